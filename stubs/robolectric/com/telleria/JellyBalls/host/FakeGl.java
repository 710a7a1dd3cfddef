/*
 * Host stand-in, not game code: the stand-in for the device's GL driver (used by the stand-in for
 * GLSurfaceView's GL thread, GlSurfaceViewShadow), for running the game under Robolectric.
 */
package com.telleria.JellyBalls.host;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL10Ext;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

/**
 * One GL context. {@link #gl} implements the interfaces a device's GL object implements (GL10,
 * GL10Ext, GL11, GL11Ext, GL11ExtensionPack). Only what a test can see on screen is kept:
 * <ul>
 * <li>glGenTextures hands out non-zero names, never the same twice (also across contexts);
 * glDeleteTextures and glIsTexture follow them;</li>
 * <li>glBindTexture(GL_TEXTURE_2D, ...) and glColor4f/4x/4ub set the state a draw uses;</li>
 * <li>glDrawTexfOES/iOES/sOES/xOES add a {@link GlFrame.Draw} to the screen;
 * glClear(GL_COLOR_BUFFER_BIT) empties it. The screen keeps its content across swaps until it is
 * cleared.</li>
 * </ul>
 * Every other call does nothing and returns 0, false or null (glGetError: GL_NO_ERROR). Pixels
 * are not drawn. Only the GL thread uses an instance.
 */
final class FakeGl implements InvocationHandler {

    private static final AtomicInteger lastTextureName = new AtomicInteger();

    final GL10 gl;

    private final Set<Integer> liveTextures = new HashSet<>();
    private final List<GlFrame.Draw> screen = new ArrayList<>();
    private int boundTexture;
    private float red = 1f, green = 1f, blue = 1f, alpha = 1f;

    FakeGl() {
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] {GL10.class, GL10Ext.class, GL11.class, GL11Ext.class,
                        GL11ExtensionPack.class},
                this);
    }

    /** Texture names start again at 1 (between tests). */
    static void resetTextureNames() {
        lastTextureName.set(0);
    }

    /** What is on screen now. */
    List<GlFrame.Draw> screen() {
        return List.copyOf(screen);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "glGenTextures":
                genTextures(args);
                return null;
            case "glDeleteTextures":
                deleteTextures(args);
                return null;
            case "glIsTexture":
                return liveTextures.contains((Integer) args[0]);
            case "glBindTexture":
                if ((Integer) args[0] == GL10.GL_TEXTURE_2D) {
                    boundTexture = (Integer) args[1];
                }
                return null;
            case "glColor4f":
                setColour(f(args[0]), f(args[1]), f(args[2]), f(args[3]));
                return null;
            case "glColor4x":
                setColour(fixed(args[0]), fixed(args[1]), fixed(args[2]), fixed(args[3]));
                return null;
            case "glColor4ub":
                setColour(ub(args[0]), ub(args[1]), ub(args[2]), ub(args[3]));
                return null;
            case "glClear":
                if (((Integer) args[0] & GL10.GL_COLOR_BUFFER_BIT) != 0) {
                    screen.clear();
                }
                return null;
            case "glDrawTexfOES":
            case "glDrawTexiOES":
            case "glDrawTexsOES":
                draw(f(args[0]), f(args[1]), f(args[2]), f(args[3]), f(args[4]));
                return null;
            case "glDrawTexxOES":
                draw(fixed(args[0]), fixed(args[1]), fixed(args[2]), fixed(args[3]), fixed(args[4]));
                return null;
            case "glGetString":
                return string((Integer) args[0]);
            case "hashCode":
                if (args == null) {
                    return System.identityHashCode(proxy);
                }
                break;
            case "equals":
                if (args != null && args.length == 1 && method.getParameterTypes()[0] == Object.class) {
                    return proxy == args[0];
                }
                break;
            case "toString":
                if (args == null) {
                    return "FakeGl@" + Integer.toHexString(System.identityHashCode(proxy));
                }
                break;
            default:
                break;
        }
        return defaultValue(method.getReturnType());
    }

    private void genTextures(Object[] args) {
        int n = (Integer) args[0];
        for (int i = 0; i < n; i++) {
            int name = lastTextureName.incrementAndGet();
            liveTextures.add(name);
            if (args[1] instanceof int[]) {
                ((int[]) args[1])[(Integer) args[2] + i] = name;
            } else {
                IntBuffer buffer = (IntBuffer) args[1];
                buffer.put(buffer.position() + i, name);
            }
        }
    }

    private void deleteTextures(Object[] args) {
        int n = (Integer) args[0];
        for (int i = 0; i < n; i++) {
            int name;
            if (args[1] instanceof int[]) {
                name = ((int[]) args[1])[(Integer) args[2] + i];
            } else {
                IntBuffer buffer = (IntBuffer) args[1];
                name = buffer.get(buffer.position() + i);
            }
            liveTextures.remove(name);
            if (name == boundTexture) {
                boundTexture = 0;
            }
        }
    }

    private void setColour(float r, float g, float b, float a) {
        red = r;
        green = g;
        blue = b;
        alpha = a;
    }

    private void draw(float x, float y, float z, float w, float h) {
        screen.add(new GlFrame.Draw(boundTexture, x, y, z, w, h, red, green, blue, alpha));
    }

    private static String string(int name) {
        switch (name) {
            case GL10.GL_VENDOR:
                return "host stand-in";
            case GL10.GL_RENDERER:
                return "FakeGl";
            case GL10.GL_VERSION:
                return "OpenGL ES-CM 1.1";
            case GL10.GL_EXTENSIONS:
                return "GL_OES_draw_texture";
            default:
                return null;
        }
    }

    private static float f(Object number) {
        return ((Number) number).floatValue();
    }

    /** 16.16 fixed point. */
    private static float fixed(Object number) {
        return ((Number) number).intValue() / 65536f;
    }

    private static float ub(Object number) {
        return (((Number) number).intValue() & 0xff) / 255f;
    }

    private static Object defaultValue(Class<?> type) {
        if (type == void.class || !type.isPrimitive()) {
            return null;
        }
        return Array.get(Array.newInstance(type, 1), 0);
    }
}
