package standin;

import android.util.Log;

import com.talbeRia.SDKInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library (the engine's, not rebuilt), as a Robolectric shadow:
 * each native method of SDKInterface logs what the game receives under one tag, and the SMS flags
 * answer what was last sent.
 */
@Implements(SDKInterface.class)
public class ShadowSDKInterface {
	public static final String TAG = "GameNative";
	private boolean canUseSmsMM;
	private boolean canUseUnicom;

	@Implementation
	protected void UpdateUserPurchaseFromGame(boolean bCancel) {
		Log.i(TAG, "UpdateUserPurchaseFromGame(" + bCancel + ")");
	}

	@Implementation
	protected void SetAccessFlag(boolean bFlag) {
		Log.i(TAG, "SetAccessFlag(" + bFlag + ")");
	}

	@Implementation
	protected void SetChannelIdtoGame(String channelId) {
		Log.i(TAG, "SetChannelIdtoGame(" + channelId + ")");
	}

	@Implementation
	protected void IncreasedEnergy(String sNum) {
		Log.i(TAG, "IncreasedEnergy(" + sNum + ")");
	}

	@Implementation
	protected void SetLCtoGame(String strLc, String account) {
		Log.i(TAG, "SetLCtoGame(" + strLc + "," + account + ")");
	}

	@Implementation
	protected void sendCanUseSmsMM(boolean bCanUse) {
		canUseSmsMM = bCanUse;
	}

	@Implementation
	protected boolean getCanUseSmsMM() {
		return canUseSmsMM;
	}

	@Implementation
	protected void sendCanUseSmsUNICOM(boolean bCanUse, int i) {
		canUseUnicom = bCanUse;
	}

	@Implementation
	protected boolean getCanUseUNICOM() {
		return canUseUnicom;
	}
}
