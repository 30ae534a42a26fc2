package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Alipay SDK's pay call (billing is not rebuilt). pay answers unpaid unless a
 * test's own call to setPaid(true) says otherwise; the result string has the SDK's
 * resultStatus={...};memo={...};result={...} form.
 */
public class PayTask {
	private static final String TAG = "AlipayPayTask";
	public static final String STATUS_PAID = "9000";
	public static final String STATUS_UNPAID = "6001";
	private static boolean paid = false;

	public PayTask(Activity activity) {
	}

	/** Only a test calls this. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public String pay(String orderInfo, boolean showLoading) {
		Log.i(TAG, "pay " + orderInfo);
		String status = paid ? STATUS_PAID : STATUS_UNPAID;
		return "resultStatus={" + status + "};memo={};result={" + (paid ? orderInfo : "") + "}";
	}
}
