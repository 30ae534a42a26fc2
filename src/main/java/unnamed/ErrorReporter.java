package unnamed;

import com.cmcc.aoe.util.Log;

/**
 * Collects the client's errors. getState is 1 until an error has been reported, then 0.
 */
public final class ErrorReporter {
	public static final ErrorReporter instance = new ErrorReporter();
	private int state = 1;

	public synchronized void report(ErrorType type, ErrorCode code) {
		state = 0;
		Log.i("AoeErrorReporter", type + " " + code);
	}

	public synchronized int getState() {
		return state;
	}
}
