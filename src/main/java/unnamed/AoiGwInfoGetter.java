/*
 * Gateway connection that opens a socket through openConnection and sends REG registrations on
 * separate threads. RegThread starts when the base class calls startRegistration, and DnsRegThread
 * starts when a caller invokes startDnsRegister. Both threads store their RegSender in pusher,
 * replacing the previous one. The connection thread registers itself with WatchDog as
 * EAoiGwInfoGetter.
 */
package unnamed;

import android.content.Context;

/**
 * Aoi Gw Info Getter
 * 获取GateWay操作类
 */
public final class AoiGwInfoGetter extends GwConnectionBase {
	RegSender pusher;
	Context context;
	/**
	 * Static, so it is shared by every instance; each DnsRegThread run adds one.
	 */
	public static int sendCount = 0;

	public AoiGwInfoGetter(AoiConfig config, Context context) {
		super(config, context);
		connection = new GwConnection(this);
		this.context = context;
	}

	public final boolean connect(String serverAddress, int port) {
		return openConnection(serverAddress, port, false);
	}

	@Override
	protected final void registerWatchdog() {
		WatchDog
				.register(Thread.currentThread(), ThreadKind.EAoiGwInfoGetter);
	}

	@Override
	protected final void onIdle() {
	}

	@Override
	protected final void startRegistration() {
		Thread t = new RegThread(this);
		t.start();
	}

	public final void startDnsRegister() {
		Thread t = new DnsRegThread(this);
		t.start();
	}

	@Override
	public final void onClose() {
		super.onClose();
	}
}
