package com.leadtone.gegw.aoi.protocol;

/**
 * Stand-in for the gateway protocol's user types: with a phone number, or without one.
 */
public enum UserType {
	Mobile, NoneNumber
}
