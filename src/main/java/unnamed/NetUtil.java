package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM line's number and the time, for registration requests.
 */
public final class NetUtil {

	/** null when the line number can't be read. */
	public static String getNumber(Context context) {
		try {
			TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return telMgr.getLine1Number();
		} catch (SecurityException e) {
			return null;
		}
	}

	/** A mainland mobile number: 11 digits starting with 1, with or without +86. */
	public static boolean isValidNumber(String number, Context context) {
		return number != null && number.replaceFirst("^\\+?86", "").matches("1\\d{10}");
	}

	public static long getTime() {
		return System.currentTimeMillis();
	}
}
