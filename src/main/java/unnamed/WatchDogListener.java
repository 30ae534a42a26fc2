package unnamed;

/**
 * Told by WatchDog of timeouts and errors.
 */
public interface WatchDogListener {
	void onUpMsgSenderTimeout();

	void onHeartBeatTimeout();

	void onWatchDogError();
}
