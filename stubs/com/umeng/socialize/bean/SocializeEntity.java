package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's entity, the service a share went through.
 */
public class SocializeEntity {
	public final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
