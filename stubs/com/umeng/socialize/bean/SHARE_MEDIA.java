package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's share platforms (the SDK is not served; its networks are
 * not reached from here).
 */
public enum SHARE_MEDIA {
	SINA, QZONE, TENCENT, RENREN, DOUBAN
}
