package standin;

import android.util.Log;

import belneTix.sms.aspire.SmsPurchaseAPI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library (not rebuilt), as a Robolectric shadow: logs what the
 * game receives from SmsPurchaseAPI's native method.
 */
@Implements(SmsPurchaseAPI.class)
public class ShadowSmsPurchaseAPI {
	@Implementation
	protected void sendMMPurchaseToServerCN(boolean isSuccess, String msg, String lastItemID) {
		Log.i(ShadowSDKInterface.TAG, "sendMMPurchaseToServerCN(" + isSuccess + "," + msg + "," + lastItemID + ")");
	}
}
