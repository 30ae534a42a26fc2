package com.umeng.socialize.sso;

/**
 * Stand-in for the Umeng social SDK's single-sign-on handler of one platform.
 */
public abstract class UMSsoHandler {
}
