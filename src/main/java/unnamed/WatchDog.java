/*
 * Static registry of watched threads that CheckerThread scans on a timer. register adds an entry,
 * and setListener installs the listener and restarts the checker. checkThreads tells the listener
 * about an error state, removes finished threads, and drops entries whose tick expired or whose
 * timeout is set, calling notifyTimeout for the latter. The threads monitor guards the list and
 * lock guards the listener.
 */
package unnamed;

import com.cmcc.aoe.util.Log;

import java.util.Vector;

public final class WatchDog {

	static WatchDogListener listener;
	static Vector threads = new Vector(); // 线程列表
	static Object lock = new Object();
	private static CheckerThread checker = null;

	/**
	 * 把线程加入看门狗
	 */
	public static WatchedThread register(Thread target, ThreadKind kind) {
		WatchedThread wd;
		synchronized (threads) {
			wd = new WatchedThread(target, kind, -1L);
			threads.add(wd);
		}
		return wd;
	}

	/**
	 * The three gateway kinds report a socket disconnect to ErrorReporter; up-message and
	 * heartbeat kinds call the listener; any other kind does nothing.
	 */
	private static void notifyTimeout(WatchedThread wd) {
		if (wd.kind == ThreadKind.EAoiGwConnection) {
			ErrorReporter.instance.report(ErrorType.AOE_SOCK_DISCONNECTED, ErrorCode.AOE_SOCK_IO_EXCEPTION);
		} else if (wd.kind == ThreadKind.EAoiGwInfoGetter) {
			ErrorReporter.instance.report(ErrorType.AOE_SOCK_DISCONNECTED, ErrorCode.AOE_SOCK_IO_EXCEPTION);
		} else if (wd.kind == ThreadKind.EAoiGwPasskeyGetter) {
			ErrorReporter.instance.report(ErrorType.AOE_SOCK_DISCONNECTED, ErrorCode.AOE_SOCK_IO_EXCEPTION);
		} else if (wd.kind == ThreadKind.EAoeUpMsgSender) {
			synchronized (lock) {
				if (listener != null) {
					listener.onUpMsgSenderTimeout();
				}
			}
			return;
		} else if (wd.kind == ThreadKind.EHeartBeater) {
			synchronized (lock) {
				if (listener != null)
					listener.onHeartBeatTimeout();
			}
			return;
		}
	}

	/**
	 * 设置事件监听器
	 */
	public static void setListener(WatchDogListener listener) {
		// Stops the old checker before starting a new one. The checker is a daemon, so it does not
		// keep the process alive.
		synchronized (lock) {
			WatchDog.listener = listener;
			if (checker != null) {
				checker.stopChecking();
			}
			// 打開
			checker = new CheckerThread();
			checker.setDaemon(true);
			checker.start();
		}
	}

	/**
	 * 由CheckerThread定时调用
	 */
	static void checkThreads() {
		// A state of zero or below notifies the listener on every pass.
		if (ErrorReporter.instance.getState() <= 0) {
			synchronized (lock) {
				if (listener != null)
					listener.onWatchDogError();
			}
		}

		// 检查超时线程
		int size;
		// Size is read once. After a removal, i-- and size-- keep the scan on the element that
		// shifted into slot i; for example, removing index 2 of 5 checks the new index 2 next,
		// with size 4.
		synchronized (threads) {
			size = threads.size();
		}
		for (int i = 0; i < size; i++) {
			WatchedThread wd;
			synchronized (threads) {
				wd = ((WatchedThread) threads.get(i));
			}

			// 线程已经结束 移除
			if (wd.thread.getState() == Thread.State.TERMINATED) {
				synchronized (threads) {
					threads.remove(i);
					i--;
					size--;
				}
				continue;
			}

			// An expired entry is only logged and removed; the finally removes it even if logging
			// throws.
			if (wd.isTickExpired()) {
				try {
					Log.i("AoeWatchDog", "Thread tick expire: " + wd.kind);
				} catch (Exception e) {
					synchronized (lock) {
						if (listener != null)
							listener.onWatchDogError();
					}
				} finally {
					synchronized (threads) {
						threads.remove(i);
						i--;
						size--;
					}
				}
			
				continue;
			} else if(wd.timeout != null){
				try {
					notifyTimeout(wd);
				} catch (Exception e) {
					synchronized (lock) {
						if (listener != null)
							listener.onWatchDogError();
					}
				} finally {
					synchronized (threads) {
						threads.remove(i);
						i--;
						size--;
					}
				}
			
				continue;
			}
		}
	}
}
