/*
 * Supplies a promotion image, time and rotation; SDKInterface returns defaults when no
 * implementation is set.
 */
package com.talbeRia;

public interface IFSDKPrePromotion {
	public abstract String getPromotionImage();
	public abstract float getPromotionTime();
	public abstract int getPromotionImageRotation();
}
