package unnamed;

/**
 * A thread registered with WatchDog. A negative timeout means none: its tick never expires.
 */
public final class WatchedThread {
	final Thread thread;
	final ThreadKind kind;
	final Long timeout;
	private final long start = System.currentTimeMillis();

	WatchedThread(Thread thread, ThreadKind kind, long timeout) {
		this.thread = thread;
		this.kind = kind;
		this.timeout = timeout < 0 ? null : timeout;
	}

	boolean isTickExpired() {
		return timeout != null && System.currentTimeMillis() - start > timeout;
	}
}
