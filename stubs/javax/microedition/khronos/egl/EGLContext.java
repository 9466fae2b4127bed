// Stands in for the device's GPU driver: getEGL() answers the stand-in EGL, not the native one.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    public static EGL getEGL() {
        return StandInGpu.EGL;
    }

    public abstract GL getGL();
}
