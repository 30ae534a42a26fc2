package com.umeng.socialize.controller;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng social SDK's service. The networks are not reached: a share is logged
 * with its platform, text and image and reported to its listener as started, then done (200); the
 * share board's opening is logged with its text and image.
 */
public class UMSocialService {
	public static final String TAG = "UMSocial";
	public static final int OK = 200;

	private final SocializeEntity entity;
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent = "";
	private UMImage shareMedia;

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage media) {
		shareMedia = media;
	}

	public void shareTo(Activity activity, String content, UMImage media) {
		Log.i(TAG, "share to=" + config.platforms + " text=" + content + " image=" + media);
	}

	public void postShare(Activity activity, SHARE_MEDIA platform, SnsPostListener listener) {
		directShare(activity, platform, listener);
	}

	public void directShare(Activity activity, SHARE_MEDIA platform, SnsPostListener listener) {
		listener.onStart();
		Log.i(TAG, "share to=" + platform + " text=" + shareContent + " image=" + shareMedia);
		listener.onComplete(platform, OK, entity);
	}

	public void openShare(Activity activity, boolean forceSso) {
		Log.i(TAG, "share board " + config.platforms + " text=" + shareContent + " image=" + shareMedia);
	}
}
