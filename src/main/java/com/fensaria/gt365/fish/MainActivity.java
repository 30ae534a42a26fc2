package com.fensaria.gt365.fish;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * 启动画面: the Unity player with FishMain on it, kept where the game's scripts reach it.
 */
public class MainActivity extends Activity {
	public FishMain mFishMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFishMain = new FishMain(new UnityPlayer(this), this);
	}
}
