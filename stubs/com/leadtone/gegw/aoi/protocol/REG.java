package com.leadtone.gegw.aoi.protocol;

/**
 * Stand-in for the gateway protocol's registration message. toString is its wire form, one line:
 * REG LID=<lid>[ MSISDN=<number>] UserType=<type>.
 */
public class REG {
	private final String lid;
	private final String number;
	private UserType userType;

	public REG(String lid, String number) {
		this.lid = lid;
		this.number = number;
	}

	public void setUserType(UserType userType) {
		this.userType = userType;
	}

	@Override
	public String toString() {
		return "REG LID=" + lid + (number == null ? "" : " MSISDN=" + number) + " UserType=" + userType;
	}
}
