package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cmcc.aoe.util.Log;

/**
 * The pusher: after a short wait, hands its request on to the device's push service as a broadcast
 * of the app, unless it is interrupted first because a newer request replaced it.
 */
final class RegSender extends Thread {
	public static final String ACTION_REGISTER = "aoi.intent.action.REGISTER";
	static final long DELAY = 1000L;
	private final Context context;
	private RegRequest request;

	RegSender(Context context) {
		this.context = context;
	}

	void setRequest(RegRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(DELAY);
		} catch (InterruptedException e) {
			Log.i("RegSender", "replaced: " + request.getType());
			return;
		}
		Intent intent = new Intent(ACTION_REGISTER);
		intent.putExtra("package", context.getPackageName());
		intent.putExtra("type", request.getType());
		intent.putExtra("time", request.getTime());
		context.sendBroadcast(intent);
	}
}
