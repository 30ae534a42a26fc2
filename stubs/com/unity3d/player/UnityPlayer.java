package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for Unity's player (Unity itself is not rebuilt). Its view is an empty frame; pause,
 * resume and every message for the game's scripts are logged under one tag.
 */
public class UnityPlayer extends FrameLayout {
	public static final String TAG = "UnityPlayer";

	public UnityPlayer(Activity activity) {
		super(activity);
		setBackgroundColor(0xFF0D47A1);
	}

	public View getView() {
		return this;
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	/** What the game's scripts would receive: object.method(message). */
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i(TAG, object + "." + method + "(" + message + ")");
	}
}
