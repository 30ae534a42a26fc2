package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Umeng social SDK's config: the single-sign-on handlers and the platforms of
 * the share board, in order.
 */
public class SocializeConfig {
	public final List<UMSsoHandler> ssoHandlers = new ArrayList<UMSsoHandler>();
	public final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.add(handler);
	}

	public void setPlatformOrder(SHARE_MEDIA... order) {
		platforms.removeAll(Arrays.asList(order));
		platforms.addAll(0, Arrays.asList(order));
	}

	public void removePlatform(SHARE_MEDIA... removed) {
		platforms.removeAll(Arrays.asList(removed));
	}
}
