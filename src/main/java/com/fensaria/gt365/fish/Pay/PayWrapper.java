/*
 * Starts the game's in-app payments, and Init must run first. Init stores the FishMain that
 * successes go to and sets up the SMS purchase SDK with the app id and key. RequestDirectTrade
 * opens WebPay on a URL. RequestThirdTrade, on its own thread, fetches a JSON order from the pay
 * server with the device's mac added, then routes it by channel name to the SMS SDK or to Alipay's
 * PayTask. A success goes back to FishMain on the UI thread. A missing order, an SMS failure or
 * cancel, and an Alipay result without the paid status all show the same error dialog.
 */
package com.fensaria.gt365.fish.Pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.fensaria.gt365.common.DeviceContent;
import com.fensaria.gt365.fish.BillingItemData;
import com.fensaria.gt365.fish.DialogHelper;
import com.fensaria.gt365.fish.FishMain;
import com.fensaria.gt365.fish.R;
import com.fensaria.gt365.fish.WebPay;
import com.fensaria.normalplugin.NormalPlugIn;
import com.talbeRia.IFsetStringParams;
import com.talbeRia.SDKInterface;

import belneTix.sms.aspire.SmsPurchaseAPI;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 支付: web channels open WebPay; SMS and Alipay channels take an order from the pay server, then
 * pay it through their SDK.
 */
public class PayWrapper {
	private static final String TAG = "PayWrapper";
	// MM 计费: the app id starts every pay code in ItemDataTable; the key is a placeholder.
	private static final String MM_APP_ID = "300008041238";
	private static final String MM_APP_KEY = "YOUR_MM_APP_KEY";
	/**
	 * Alipay's result string holds this status when the payment went through; any other text
	 * counts as a failure.
	 */
	private static final String ALIPAY_PAID = "resultStatus={9000}";

	private Activity mActivity;
	private String mMac;
	private DialogHelper mDialogHelper;
	private FishMain mFishMain;

	public PayWrapper(Activity activity, String mac, DialogHelper dialogHelper)
	{
		mActivity = activity;
		mMac = mac;
		mDialogHelper = dialogHelper;
	}

	public void Init(FishMain fishMain)
	{
		mFishMain = fishMain;
		SmsPurchaseAPI smsPurchase = SmsPurchaseAPI.getInstance();
		// The SDK hands its channel id to this callback, which passes it on to SDKInterface.
		smsPurchase.setChannelId(new IFsetStringParams() {
			@Override
			public void setChannelId(String channelId) {
				SDKInterface.getInstance().setChannelId(channelId);
			}
		});
		smsPurchase.isSMSMMSupportCheck(mActivity, "CHINA_MOBILE", true);
		smsPurchase.InitSmsPurchase(MM_APP_ID, MM_APP_KEY);
	}

	public String GetSimCardType()
	{
		return DeviceContent.GetSimCardState(mActivity);
	}

	public String GetChannelID()
	{
		return SmsPurchaseAPI.LoadChannelID(mActivity);
	}

	public String GetBackstageID()
	{
		return NormalPlugIn.GetMetaData(mActivity, "BackstageID");
	}

	public void RequestDirectTrade(int titleRID, String url, String tagName, BillingItemData data)
	{
		Intent intent = new Intent(mActivity, WebPay.class);
		intent.putExtra("Url", url);
		intent.putExtra("Title", mActivity.getResources().getString(titleRID));
		mActivity.startActivity(intent);
	}

	/**
	 * Call after ShowLoading: the order is asked for off the UI thread, and the loading dialog is
	 * dismissed once the server has answered.
	 */
	public void RequestThirdTrade(final String url, final String payName, final BillingItemData data)
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject order = requestOrder(url);
				mDialogHelper.DismissLoading();
				if (order == null) {
					payFailed();
					return;
				}
				// Only these four names are handled. For any other name the thread ends with the
				// loading dialog closed and no further dialog.
				switch (payName) {
				case "ChinaMobile":
				case "Telecom":
				case "Unicom":
					// The server's order id is the trade id that the SMS SDK bills under. Failure
					// and cancel both end in the error dialog.
					SmsPurchaseAPI.getInstance().sendRequestPurchase(order.optString("OrderID"), data.PayCode,
							data.Amount, new SmsPurchaseAPI.IPurchaseListener() {
								public void onPaySuccess(int result) { paySucceeded(data); }
								public void onPayFailed(int result) { payFailed(); }
								public void onPayCanel(int result) { payFailed(); }
							});
					break;

				case "Alipay":
					// PayTask.pay blocks until Alipay answers, which is why it runs on this worker
					// thread.
					String result = new PayTask(mActivity).pay(order.optString("OrderInfo"), true);
					if (result.contains(ALIPAY_PAID))
						paySucceeded(data);
					else
						payFailed();
					break;
				}
			}
		}).start();
	}

	private JSONObject requestOrder(String url)
	{
		try {
			HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url + "&mac=" + Uri.encode(mMac)));
			if (response.getStatusLine().getStatusCode() != 200)
				return null;
			JSONObject order = new JSONObject(EntityUtils.toString(response.getEntity()));
			// A 200 response without an OrderID, or with an empty one, counts as no order. A body
			// that is not JSON throws and also returns null.
			return order.optString("OrderID").isEmpty() ? null : order;
		} catch (Exception e) {
			Log.e(TAG, "order request failed: " + e);
			return null;
		}
	}

	private void paySucceeded(final BillingItemData data)
	{
		// An Alipay success arrives on the worker thread, so the report to FishMain is moved to
		// the UI thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mFishMain.CallUmeng("PaySuccess", String.valueOf(data.Amount));
			}
		});
	}

	private void payFailed()
	{
		mDialogHelper.ShowMsgDialog(R.string.billing_string_MsgDialogNormalTitle, R.string.billing_string_error);
	}
}
