/*
 * Does the same work as DnsRegThread but is started from startRegistration. It does not bump
 * sendCount and has no outer catch, so an exception from RegStore or RegFactory escapes run.
 */
package unnamed;

import com.cmcc.aoe.ds.AoiPushSetting;
import com.cmcc.aoe.util.Log;
import com.leadtone.gegw.aoi.protocol.REG;
import com.leadtone.gegw.aoi.protocol.UserType;
import com.leadtone.gegw.aoi.protocol.factory.RegFactory;

final class RegThread extends Thread {

	private AoiGwInfoGetter owner;

	RegThread(AoiGwInfoGetter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {

		// A valid number produces a Mobile REG with the number; otherwise the REG is NoneNumber
		// with a null number.
		if (NetUtil.isValidNumber(NetUtil.getNumber(owner.context),
				owner.context)) {
			RegRequest request = new RegRequest();
			request.setType("dnsreg");
			request.setTime(NetUtil.getTime());
			// Earlier "dnsreg" entries are cleared before this request is added.
			RegStore.getInstance(owner.context).removeByType("dnsreg");
			RegStore.getInstance(owner.context).add(request);

			REG reg = RegFactory.getClientToAoiDNS(AoiPushSetting
					.readLid(owner.context),
					NetUtil.getNumber(owner.context));
				
			reg.setUserType(UserType.Mobile);

			try {
				// A send failure only prints a stack trace; the sender below still starts.
				owner.sendMessage(reg, -1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The old sender is interrupted and replaced, so owner.pusher refers only to the
			// newest one.
			if (owner.pusher != null) {
				owner.pusher.interrupt();
				owner.pusher = null;
			}

			owner.pusher = new RegSender(owner.context);
			owner.pusher.setRequest(request);
			owner.pusher.start();

		} else {
			RegRequest request = new RegRequest();
			request.setType("dnsreg");
			request.setTime(NetUtil.getTime());
			RegStore.getInstance(owner.context).removeByType("dnsreg");
			RegStore.getInstance(owner.context).add(request);

			REG reg = RegFactory.getClientToAoiDNS(AoiPushSetting
					.readLid(owner.context), null);
			reg.setUserType(UserType.NoneNumber);
			Log.i("AoiGwInfoGetter", "sendreginfonocard:" + reg.toString());

			try {
				owner.sendMessage(reg, -1);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (owner.pusher != null) {
				owner.pusher.interrupt();
				owner.pusher = null;
			}

			owner.pusher = new RegSender(owner.context);
			owner.pusher.setRequest(request);
			owner.pusher.start();
		}
	}
}
