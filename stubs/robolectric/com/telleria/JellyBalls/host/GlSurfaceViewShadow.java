/*
 * Host stand-in, not game code: the stand-in for GLSurfaceView's GL thread (and, through FakeGl,
 * for the device's GL driver), for running the game under Robolectric. Robolectric's own
 * GLSurfaceView shadow never calls the renderer.
 */
package com.telleria.JellyBalls.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Shadow of {@link GLSurfaceView} that plays the device's GL thread. Register it with
 * {@code @Config(shadows = GlSurfaceViewShadow.class)} or {@code shadows=...} in
 * robolectric.properties; it then replaces Robolectric's ShadowGLSurfaceView.
 *
 * <p>As on a device: setRenderer starts a thread named "GLThread n" (render mode CONTINUOUSLY,
 * not paused). The surface exists while the view is attached to a window (default size
 * {@value #SURFACE_WIDTH}x{@value #SURFACE_HEIGHT}; surfaceChanged from the holder changes it).
 * While the view is not paused and has a surface the thread makes a GL context if it has none
 * (renderer.onSurfaceCreated(gl, null)), then onSurfaceChanged(gl, w, h) after each new surface
 * or size, then onDrawFrame: after a new context or surface, on each requestRender (requests made
 * while a frame is drawn give one more frame), and every {@value #CONTINUOUS_FRAME_MS} ms in
 * RENDERMODE_CONTINUOUSLY. onPause drops the surface and the context (unless
 * setPreserveEGLContextOnPause(true)), so onResume leads to onSurfaceCreated, onSurfaceChanged and
 * a frame. queueEvent runnables run on the thread. Detaching the view ends the thread.
 *
 * <p>Differences: callers never wait for the thread (onPause and onResume on a device wait for
 * it to acknowledge; here a pause followed at once by a resume is still seen as a pause); the
 * EGLConfig passed to onSurfaceCreated is null; renderer exceptions do not kill the process but
 * are rethrown by the await methods.
 *
 * <p>Test API (static; frames come from any live GL thread, normally the one view;
 * isResumed is about the view whose renderer was set last): {@link #lastFrame()},
 * {@link #frameCount()}, {@link #awaitFrames(int, long)}, {@link #awaitFrame(Predicate, long)},
 * {@link #isResumed()}, {@link #reset()}. To wait for the frame an action causes, read
 * frameCount() before the action: {@code long n = frameCount(); act();
 * awaitFrame(f -> f.number() > n, 5000)} (the frame may be drawn before awaitFrames is called). Robolectric does not call @Resetter of a shadow it did
 * not generate, so a test calls reset() itself (e.g. in @After) to end GL threads.
 */
@Implements(GLSurfaceView.class)
public class GlSurfaceViewShadow extends ShadowSurfaceView {

    public static final int SURFACE_WIDTH = 320;
    public static final int SURFACE_HEIGHT = 480;
    public static final long CONTINUOUS_FRAME_MS = 16;

    private static final AtomicInteger threadNumbers = new AtomicInteger();
    private static final Set<GlThread> liveThreads = ConcurrentHashMap.newKeySet();
    private static final Object frameLock = new Object();
    private static GlFrame lastFrame;          // guarded by frameLock
    private static long frameCount;            // guarded by frameLock
    private static Throwable failure;          // guarded by frameLock
    private static volatile GlSurfaceViewShadow current;

    @RealObject
    private GLSurfaceView realView;

    private volatile GlThread glThread;

    // ---------------------------------------------------------------- test API

    /** The last completed frame, or null if none was drawn since reset(). */
    public static GlFrame lastFrame() {
        synchronized (frameLock) {
            return lastFrame;
        }
    }

    /** Frames completed since reset(). */
    public static long frameCount() {
        synchronized (frameLock) {
            return frameCount;
        }
    }

    /**
     * Waits until n more frames have been completed after this call (frames drawn before the call
     * do not count) and returns the last one.
     *
     * @throws AssertionError on timeout, or if the renderer threw on the GL thread
     */
    public static GlFrame awaitFrames(int n, long timeoutMs) {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        synchronized (frameLock) {
            long target = frameCount + n;
            while (frameCount < target) {
                waitForFrame(deadline, "waiting for " + n + " frames");
            }
            return lastFrame;
        }
    }

    /**
     * Returns the last completed frame once the predicate holds for it (tested on the current
     * frame first, then on each new one).
     *
     * @throws AssertionError on timeout, or if the renderer threw on the GL thread
     */
    public static GlFrame awaitFrame(Predicate<GlFrame> condition, long timeoutMs) {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        GlFrame frame;
        synchronized (frameLock) {
            throwFailure();
            frame = lastFrame;
        }
        while (frame == null || !condition.test(frame)) {
            synchronized (frameLock) {
                long seen = frame == null ? 0 : frame.number();
                while (frameCount == seen) {
                    waitForFrame(deadline, "waiting for a frame that matches");
                }
                frame = lastFrame;
            }
        }
        return frame;
    }

    /** Whether the current view is not paused (as on a device, true before any onResume). */
    public static boolean isResumed() {
        GlSurfaceViewShadow view = current;
        GlThread thread = view == null ? null : view.glThread;
        return thread != null && thread.isResumed();
    }

    /** Ends every GL thread and forgets frames and texture names. */
    @Resetter
    public static void reset() {
        for (GlThread thread : liveThreads) {
            thread.requestExit();
        }
        for (GlThread thread : liveThreads) {
            if (thread != Thread.currentThread()) {
                joinOrInterrupt(thread);
            }
        }
        liveThreads.clear();
        current = null;
        synchronized (frameLock) {
            lastFrame = null;
            frameCount = 0;
            failure = null;
        }
        FakeGl.resetTextureNames();
    }

    // ---------------------------------------------------------------- GLSurfaceView

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        if (glThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        startThread(renderer, GLSurfaceView.RENDERMODE_CONTINUOUSLY, realView.isAttachedToWindow());
        current = this;
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
        if (renderMode < GLSurfaceView.RENDERMODE_WHEN_DIRTY
                || renderMode > GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
            throw new IllegalArgumentException("renderMode");
        }
        thread().setRenderMode(renderMode);
    }

    @Implementation
    protected int getRenderMode() {
        return thread().getRenderMode();
    }

    @Implementation
    protected void requestRender() {
        thread().requestRender();
    }

    @Implementation
    protected void onPause() {
        thread().onPause(!realView.getPreserveEGLContextOnPause());
    }

    @Implementation
    protected void onResume() {
        thread().onResume();
    }

    @Implementation
    protected void queueEvent(Runnable event) {
        if (event == null) {
            throw new IllegalArgumentException("r must not be null");
        }
        thread().queueEvent(event);
    }

    @Implementation
    protected void surfaceCreated(SurfaceHolder holder) {
        thread().setSurface(true, 0, 0);
    }

    @Implementation
    protected void surfaceDestroyed(SurfaceHolder holder) {
        thread().setSurface(false, 0, 0);
    }

    @Implementation
    protected void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        thread().setSurface(true, w, h);
    }

    @Implementation
    protected void surfaceRedrawNeeded(SurfaceHolder holder) {
        thread().requestRender();
    }

    @Implementation
    protected void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        thread().requestRender();
        thread().queueEvent(finishDrawing);
    }

    /**
     * The window gives the view a surface (Robolectric's SurfaceView never makes one). The real
     * GLSurfaceView.onAttachedToWindow is not run: with no renderer set in the real object it would
     * only call SurfaceView.onAttachedToWindow, which ShadowSurfaceView makes a no-op.
     */
    @Override
    @Implementation
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GlThread thread = glThread;
        if (thread == null) {
            return;
        }
        if (thread.exitRequested()) {
            // Attached again after a detach: a device starts a new GL thread, not paused.
            startThread(thread.renderer, thread.getRenderMode(), true);
        } else {
            thread.setSurface(true, 0, 0);
        }
    }

    /**
     * The surface goes and the GL thread ends (the caller waits for it, as on a device). Then
     * SurfaceView.onDetachedFromWindow runs, as the real GLSurfaceView's would call it.
     */
    @Implementation
    protected void onDetachedFromWindow() {
        GlThread thread = glThread;
        if (thread != null) {
            thread.requestExit();
            if (thread != Thread.currentThread()) {
                joinOrInterrupt(thread);
            }
        }
        reflector(SurfaceViewReflector.class, realView).onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- internals

    private GlThread thread() {
        GlThread thread = glThread;
        if (thread == null) {
            // A device throws a NullPointerException here.
            throw new IllegalStateException("GLSurfaceView: setRenderer has not been called");
        }
        return thread;
    }

    private void startThread(GLSurfaceView.Renderer renderer, int renderMode, boolean hasSurface) {
        GlThread thread = new GlThread(renderer, renderMode, hasSurface);
        glThread = thread;
        liveThreads.add(thread);
        thread.start();
    }

    private static void joinOrInterrupt(Thread thread) {
        try {
            thread.join(2000);
            if (thread.isAlive()) {
                thread.interrupt();
                thread.join(1000);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void publish(List<GlFrame.Draw> screen) {
        synchronized (frameLock) {
            frameCount++;
            lastFrame = new GlFrame(frameCount, screen);
            frameLock.notifyAll();
        }
    }

    private static void fail(Throwable t) {
        synchronized (frameLock) {
            if (failure == null) {
                failure = t;
            }
            frameLock.notifyAll();
        }
    }

    /** Caller holds frameLock. */
    private static void waitForFrame(long deadline, String what) {
        throwFailure();
        long remaining = deadline - System.nanoTime();
        if (remaining <= 0) {
            GlSurfaceViewShadow view = current;
            GlThread thread = view == null ? null : view.glThread;
            throw new AssertionError("GL stand-in: timed out " + what + "; frames so far "
                    + frameCount + ", " + (thread == null ? "no renderer set" : thread.describe()));
        }
        try {
            TimeUnit.NANOSECONDS.timedWait(frameLock, remaining);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError("GL stand-in: interrupted " + what, e);
        }
        throwFailure();
    }

    /** Caller holds frameLock. */
    private static void throwFailure() {
        if (failure != null) {
            throw new AssertionError("GL stand-in: the renderer threw on the GL thread", failure);
        }
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        void onDetachedFromWindow();
    }

    /**
     * The GL thread. Callers only change the fields below under the thread's monitor and notify;
     * the renderer is called on this thread only, never with the monitor held.
     */
    private static final class GlThread extends Thread {
        final GLSurfaceView.Renderer renderer;

        // guarded by this
        private final ArrayDeque<Runnable> events = new ArrayDeque<>();
        private int renderMode;
        private boolean requestRender = true;
        private boolean paused;
        private int pauseCount;
        private int seenPauseCount;
        private boolean releaseContextOnPause = true;
        private boolean hasSurface;
        private int width = SURFACE_WIDTH;
        private int height = SURFACE_HEIGHT;
        private boolean sizeChanged = true;
        private boolean exit;

        // GL thread only
        private FakeGl context;
        private boolean haveEglSurface;
        private long lastFrameEnd;

        GlThread(GLSurfaceView.Renderer renderer, int renderMode, boolean hasSurface) {
            super("GLThread " + threadNumbers.incrementAndGet());
            this.renderer = renderer;
            this.renderMode = renderMode;
            this.hasSurface = hasSurface;
            setDaemon(true);
        }

        synchronized void setRenderMode(int mode) {
            renderMode = mode;
            notifyAll();
        }

        synchronized int getRenderMode() {
            return renderMode;
        }

        synchronized void requestRender() {
            requestRender = true;
            notifyAll();
        }

        synchronized void onPause(boolean releaseContext) {
            paused = true;
            pauseCount++;
            releaseContextOnPause = releaseContext;
            notifyAll();
        }

        synchronized void onResume() {
            paused = false;
            requestRender = true;
            notifyAll();
        }

        synchronized boolean isResumed() {
            return !paused;
        }

        synchronized void queueEvent(Runnable event) {
            events.add(event);
            notifyAll();
        }

        synchronized void setSurface(boolean present, int w, int h) {
            if (present && !hasSurface) {
                sizeChanged = true;
            }
            hasSurface = present;
            if (w > 0 && h > 0 && (w != width || h != height)) {
                width = w;
                height = h;
                sizeChanged = true;
            }
            requestRender = true;
            notifyAll();
        }

        synchronized void requestExit() {
            exit = true;
            notifyAll();
        }

        synchronized boolean exitRequested() {
            return exit;
        }

        synchronized String describe() {
            return getName() + (paused ? " paused" : " resumed")
                    + (hasSurface ? ", surface " + width + "x" + height : ", no surface")
                    + (renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY ? ", continuously"
                            : ", when dirty") + (requestRender ? ", render requested" : "")
                    + (isAlive() ? "" : ", ended");
        }

        @Override
        public void run() {
            try {
                loop();
            } catch (InterruptedException e) {
                // reset() or detach gave up waiting for a frame to end.
            } catch (Throwable t) {
                System.err.println("GL stand-in: FATAL EXCEPTION on " + getName());
                t.printStackTrace();
                fail(t);
            } finally {
                liveThreads.remove(this);
            }
        }

        private void loop() throws InterruptedException {
            while (true) {
                Runnable event = null;
                boolean createContext = false;
                boolean changeSize = false;
                int w;
                int h;
                synchronized (this) {
                    while (true) {
                        if (exit) {
                            return;
                        }
                        if (!events.isEmpty()) {
                            event = events.poll();
                            w = h = 0;
                            break;
                        }
                        if (paused || pauseCount != seenPauseCount) {
                            // Also for a pause already followed by a resume.
                            seenPauseCount = pauseCount;
                            haveEglSurface = false;
                            if (releaseContextOnPause) {
                                context = null;
                            }
                        }
                        if (!hasSurface) {
                            haveEglSurface = false;
                        }
                        if (paused || !hasSurface) {
                            wait();
                            continue;
                        }
                        if (context == null) {
                            context = new FakeGl();
                            createContext = true;
                            haveEglSurface = false;
                        }
                        if (!haveEglSurface) {
                            haveEglSurface = true;
                            sizeChanged = true;
                        }
                        if (sizeChanged) {
                            sizeChanged = false;
                            changeSize = true;
                        }
                        boolean draw = requestRender || createContext || changeSize;
                        if (!draw && renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY) {
                            long waitMs = CONTINUOUS_FRAME_MS
                                    - TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - lastFrameEnd);
                            if (waitMs > 0) {
                                wait(waitMs);
                                continue;
                            }
                            draw = true;
                        }
                        if (draw) {
                            requestRender = false;
                            w = width;
                            h = height;
                            break;
                        }
                        wait();
                    }
                }
                if (event != null) {
                    event.run();
                    continue;
                }
                FakeGl gl = context;
                if (createContext) {
                    renderer.onSurfaceCreated(gl.gl, null);
                }
                if (changeSize) {
                    renderer.onSurfaceChanged(gl.gl, w, h);
                }
                renderer.onDrawFrame(gl.gl);
                if (!liveThreads.contains(this)) {
                    return; // reset() gave up on this thread; its frame is not counted
                }
                publish(gl.screen());
                lastFrameEnd = System.nanoTime();
            }
        }
    }
}
