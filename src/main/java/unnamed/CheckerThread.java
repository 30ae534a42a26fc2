/*
 * Daemon loop that calls WatchDog.checkThreads about every ten seconds until stopChecking clears
 * the flag.
 */
package unnamed;

final class CheckerThread extends Thread {
	private boolean running = true;

	public final void stopChecking() {
		synchronized (this) {
			running = false;
		}
	}

	@Override
	public final void run() {
		boolean running;
		synchronized (this) {
			running = this.running;
		}

		while (running) {
			// 休眠10秒
			for (int i = 0; i < 10; i++) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
				}

				synchronized (this) {
					running = this.running;
				}
				if (!running)
					return;
			}

			try {
				WatchDog.checkThreads();
			} catch (Exception e) {
			}
		}
	}
}
