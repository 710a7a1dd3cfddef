// Stand-in for the discontinued OpenFeint online score service SDK, keeping only the members the
// game calls. Nothing here talks to a network; it keeps in memory what the game sent.
package com.openfeint.api;

/** The game only instantiates it with no overrides: new OpenFeintDelegate() {}. */
public abstract class OpenFeintDelegate {
}
