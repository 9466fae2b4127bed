package com.go.livewallpaper.fractalclock;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ComponentSizeChooser extends ConfigChooserBase {

	private int[] valueBuf = new int[1];
	
    public ComponentSizeChooser() {
        super(new int[] {
        			EGL10.EGL_RED_SIZE, 4,
        			EGL10.EGL_GREEN_SIZE, 4,
        			EGL10.EGL_BLUE_SIZE, 4,
        			EGL10.EGL_ALPHA_SIZE, 0,
        			EGL10.EGL_DEPTH_SIZE, 16,
        			EGL10.EGL_STENCIL_SIZE, 0,
        			EGL10.EGL_NONE});
    }

	protected int redSize = 4;
	protected int greenSize = 4;
	protected int blueSize = 4;
	private int alphaSize = 0;
	private int depthSize = 16;
	private int stencilSize = 0;
    
    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig eglconfig, int attr) {
        return egl.eglGetConfigAttrib(display, eglconfig, attr, valueBuf)?valueBuf[0]:0;
    }
    
    @Override
    public final EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] aeglconfig) {
        EGLConfig eglconfig = null;

        int maxDealt = 1000;
        int i = aeglconfig.length;
        for(int j = 0; j < i; j++) {
            EGLConfig eglconfig1 = aeglconfig[j];
            int depth = getConfigAttrib(egl, display, eglconfig1, EGL10.EGL_DEPTH_SIZE);
            int stencil = getConfigAttrib(egl, display, eglconfig1, EGL10.EGL_STENCIL_SIZE);
            if((depth < depthSize) || (stencil < stencilSize)) {
            	continue;
            }
            int r = getConfigAttrib(egl, display, eglconfig1, EGL10.EGL_RED_SIZE);
            int g = getConfigAttrib(egl, display, eglconfig1, EGL10.EGL_GREEN_SIZE);
            int b = getConfigAttrib(egl, display, eglconfig1, EGL10.EGL_BLUE_SIZE);
            int alpha = getConfigAttrib(egl, display, eglconfig1, EGL10.EGL_ALPHA_SIZE);
            int dealt = Math.abs(r - redSize) + Math.abs(g - greenSize) + Math.abs(b - blueSize) + Math.abs(alpha - alphaSize);
            if(dealt < maxDealt) {
                eglconfig = eglconfig1;
                maxDealt = dealt;
            }
        }
        return eglconfig;
    }
}
