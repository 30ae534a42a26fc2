package com.leadtone.gegw.aoi.protocol.factory;

import com.leadtone.gegw.aoi.protocol.REG;

/**
 * Stand-in for the gateway protocol's message factory: the registration a client sends to the
 * gateway's DNS service.
 */
public class RegFactory {
	public static REG getClientToAoiDNS(String lid, String number) {
		return new REG(lid, number);
	}
}
