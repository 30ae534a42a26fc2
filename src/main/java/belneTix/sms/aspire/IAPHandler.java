package belneTix.sms.aspire;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Receives IAPListener's messages on the activity's main thread. Message 10000 carries the SDK's
 * init result text.
 */
public class IAPHandler extends Handler {
	private static final String TAG = "IAPHandler";
	public static final int INIT_FINISH = 10000;

	public IAPHandler(Activity activity) {
		super(activity.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			Log.d(TAG, (String) msg.obj);
		}
	}
}
