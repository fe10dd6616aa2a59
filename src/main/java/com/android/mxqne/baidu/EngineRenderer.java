/*
 * Drives the native engine from the GL thread. Nothing native runs until the static m_bRunning
 * flag is set. After that, whichever comes first, a drawn frame or a surface size change, calls
 * nativeInit once. Text from another thread is handed over through a volatile flag and string, and
 * is applied on the next drawn frame.
 */
package com.android.mxqne.baidu;

import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EngineRenderer implements GLSurfaceView.Renderer {

	public static boolean m_bRunning = false;
	protected boolean m_bInit = false;
	/**
	 * Set after m_IMEDispatchText in OnIMEDispatchSetText, so the GL thread that sees it true also
	 * sees the new text.
	 */
	public volatile boolean m_bIMEDispatch = false;
	public volatile String m_IMEDispatchText;
	public int m_nSurfaceWidth = 0;
	public int m_nSurfaceHeight = 0;
	
	public EngineRenderer(EngineActivity context)
	{
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().
		getDefaultDisplay().getMetrics(dm);
		// Display metrics are only an initial guess; onSurfaceChanged replaces them with the real
		// surface size.
		m_nSurfaceWidth = dm.widthPixels;
		m_nSurfaceHeight = dm.heightPixels;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if(m_bRunning){
			if(m_bInit==false){
				nativeInit(m_nSurfaceWidth, m_nSurfaceHeight);
				m_bInit = true;
				nativeResize(m_nSurfaceWidth, m_nSurfaceHeight);
			}
			if (m_bIMEDispatch) {
				// Cleared before the native call, so text posted during the call stays pending for
				// the next frame.
				m_bIMEDispatch = false;
				nativeIMEDispatchSetText(m_IMEDispatchText);
			}
			nativeDone();
			nativeRender();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		m_nSurfaceWidth = width;
		m_nSurfaceHeight = height;
		if(m_bRunning){
			if(m_bInit==false){
				nativeInit(m_nSurfaceWidth, m_nSurfaceHeight);
				m_bInit = true;
			}
			nativeResize(m_nSurfaceWidth, m_nSurfaceHeight);
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
	}
	
	private static native void nativeInit(int width, int height);
	private static native void nativeResize(int width, int height);
	private static native void nativeRender();
	private static native void nativeDone();
	private static native void nativeIMEDispatchSetText(String text);
    public void OnIMEDispatchSetText(String text) {
        m_IMEDispatchText = text;
        m_bIMEDispatch = true;
    }
}
