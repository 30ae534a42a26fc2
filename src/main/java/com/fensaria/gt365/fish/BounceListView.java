/*
 * Lets the list scroll past either end by a fixed distance. The constructor turns 100 dp into
 * pixels for this screen and turns overscroll on, and overScrollBy puts that limit in place of the
 * vertical limit the framework passes.
 */
package com.fensaria.gt365.fish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 商品列表: a ListView that lets the list bounce past its ends.
 */
public class BounceListView extends ListView {
	private static final int MAX_Y_OVERSCROLL_DP = 100;
	private int mMaxYOverscroll;

	public BounceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMaxYOverscroll = (int) (context.getResources().getDisplayMetrics().density * MAX_Y_OVERSCROLL_DP);
		setOverScrollMode(OVER_SCROLL_ALWAYS);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// Only the vertical limit is replaced. For example, on a density-2.0 screen the list can
		// pull 200 pixels past its ends.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				mMaxYOverscroll, isTouchEvent);
	}
}
