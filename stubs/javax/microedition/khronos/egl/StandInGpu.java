// Stands in for the device's GPU driver: an EGL with one RGB565 config, contexts whose GL10
// records the calls of the frame being drawn, and window surfaces whose swaps are counted.
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class StandInGpu implements EGL10 {
    static final StandInGpu EGL = new StandInGpu();

    private static final EGLConfig CONFIG = new EGLConfig() { };
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, new Recorder());

    private static List<Object[]> frame = new ArrayList<>();
    private static List<Object[]> lastFrame = new ArrayList<>();
    private static int swaps;
    private static int textureNames;

    private StandInGpu() {
    }

    static EGLContext context(GL10 gl) {
        return new EGLContext() {
            @Override
            public GL10 getGL() {
                return gl;
            }
        };
    }

    /** Swaps so far, over all surfaces. */
    public static synchronized int swaps() {
        return swaps;
    }

    /** Waits until there have been count swaps; false when timeoutMillis pass first. */
    public static synchronized boolean awaitSwaps(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (swaps < count && System.currentTimeMillis() < end) {
            StandInGpu.class.wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return swaps >= count;
    }

    /** The vertices that the last swapped frame drew with glDrawArrays in the given mode. */
    public static synchronized int drawn(int mode) {
        int vertices = 0;
        for (Object[] call : lastFrame) {
            if (call[0].equals("glDrawArrays") && call[1].equals(mode)) {
                vertices += (Integer) call[3];
            }
        }
        return vertices;
    }

    private static final class Recorder implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "GL10";
            }
            Object[] call = new Object[1 + (args == null ? 0 : args.length)];
            call[0] = method.getName();
            if (args != null) {
                System.arraycopy(args, 0, call, 1, args.length);
            }
            synchronized (StandInGpu.class) {
                frame.add(call);
                if (method.getName().equals("glGenTextures")) {
                    int[] names = (int[]) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++) {
                        names[(Integer) args[2] + i] = ++textureNames;
                    }
                }
            }
            return method.getReturnType() == int.class ? (Object) 0 : null;
        }
    }

    @Override
    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return new EGLDisplay() { };
    }

    @Override
    public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        majorMinor[0] = 1;
        majorMinor[1] = 0;
        return true;
    }

    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
        numConfig[0] = 1;
        if (configs != null && configSize > 0) {
            configs[0] = CONFIG;
        }
        return true;
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        switch (attribute) {
            case EGL_RED_SIZE:
            case EGL_BLUE_SIZE:
                value[0] = 5;
                return true;
            case EGL_GREEN_SIZE:
                value[0] = 6;
                return true;
            case EGL_DEPTH_SIZE:
                value[0] = 16;
                return true;
            case EGL_ALPHA_SIZE:
            case EGL_STENCIL_SIZE:
                value[0] = 0;
                return true;
            default:
                return false;
        }
    }

    @Override
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
        return context(GL);
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return true;
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
        return new EGLSurface() { };
    }

    @Override
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        return true;
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        synchronized (StandInGpu.class) {
            lastFrame = frame;
            frame = new ArrayList<>();
            swaps++;
            StandInGpu.class.notifyAll();
        }
        return true;
    }

    @Override
    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }
}
