/*
 * Hosts the engine's GL rendering and forwards touch input to native code. The constructor needs
 * an EngineActivity context, builds an EngineRenderer from it and installs it. Each touch is
 * passed on with its coordinates truncated to whole pixels.
 */
package com.android.mxqne.baidu;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class EngineGLSurfaceView extends GLSurfaceView {
	public EngineRenderer m_EngineRenderer;
	EngineActivity mid;
	public EngineGLSurfaceView(Context context) {
		super(context);
		mid = (EngineActivity)context;
		m_EngineRenderer = new EngineRenderer(mid);
		setRenderer(m_EngineRenderer);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int Action = event.getAction();
		int x = (int)event.getX();
		int y = (int)event.getY();
		// Move, down and up become codes 4, 5 and 6. Any other action is passed on with its raw
		// MotionEvent value.
		switch (Action) {
		case MotionEvent.ACTION_MOVE:
			Action = 4;
			break;
		case MotionEvent.ACTION_DOWN:
			Action = 5;
			if(EngineActivity.isOpenInput)
				EngineActivity.handler.sendEmptyMessage(5);
			break;
		case MotionEvent.ACTION_UP:
			Action = 6;
			break;
		default:
			break;
		}
		nativeOnCauseInputEvent(Action, x, y);
		return true;
	}
	private static native void nativeOnCauseInputEvent(int Action, int x, int y);
}
