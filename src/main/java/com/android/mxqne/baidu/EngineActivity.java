/*
 * Hosts the native engine. The library loads with the class, onCreate builds the GL view and the
 * SDK bridge, and lifecycle and back-key events are passed on to RequestGameSDK. Text input flows
 * the other way: a main-thread message opens a dialog whose text is handed to the renderer.
 */
package com.android.mxqne.baidu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The game's activity and the program's start: it shows the engine's GL view and starts the
 * channel SDK through RequestGameSDK.
 */
public class EngineActivity extends Activity {
	static {
		// Runs when the class is first loaded, before any of the native methods below can be
		// called.
		System.loadLibrary("engine");
	}

	/**
	 * Points at the most recently created activity, for code that holds no reference of its own.
	 */
	public static EngineActivity mid;
	/** Set by the engine while a text field has focus; the next touch down opens the text input. */
	public static boolean isOpenInput = false;
	public static Handler handler;
	/** The SDK bridge that the engine calls. */
	public static RequestGameSDK requestGameSDK;
	EngineGLSurfaceView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mid = this;
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message 5 is the only one handled. The handler runs on the main thread, so
				// showInput can build its dialog there.
				if (msg.what == 5) {
					showInput();
				}
			}
		};
		mGLView = new EngineGLSurfaceView(this);
		setContentView(mGLView);
		EngineRenderer.m_bRunning = true;
		requestGameSDK = new RequestGameSDK();
	}

	/** The typed text reaches the engine at the renderer's next frame. */
	void showInput() {
		final EditText input = new EditText(this);
		new AlertDialog.Builder(this).setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mGLView.m_EngineRenderer.OnIMEDispatchSetText(input.getText().toString());
					}
				}).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so the system never finishes the activity on it;
		// RequestGameSDK decides what happens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RequestGameSDK.Key_back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		RequestGameSDK.isAppOnForeground(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGLView.onPause();
		RequestGameSDK.isAppOnForeground(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestGameSDK.Esc();
	}

	public static native void nativeGameNetowrkLogin(String info);

	public static native void nativeLogOut();

	public static native String nativeUserInfo();
}
