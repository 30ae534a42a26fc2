/*
 * Single callback method with no arguments and no result, for callers to implement.
 */
package com.talbeRia;

public interface IFCallbackFunction {
	public void callback();
}
