/*
 * One-shot thread that records a "dnsreg" RegRequest in RegStore, sends a DNS REG message through
 * its owner, and then starts a new RegSender for that request. Any exception is caught and
 * printed, so a failed run ends the thread quietly.
 */
package unnamed;

import com.cmcc.aoe.ds.AoiPushSetting;
import com.cmcc.aoe.util.Log;
import com.leadtone.gegw.aoi.protocol.REG;
import com.leadtone.gegw.aoi.protocol.UserType;
import com.leadtone.gegw.aoi.protocol.factory.RegFactory;

final class DnsRegThread extends Thread {

	private AoiGwInfoGetter owner;

	DnsRegThread(AoiGwInfoGetter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			// Incremented before anything else, so runs that fail later are counted too.
			AoiGwInfoGetter.sendCount++;
			// With a valid phone number the REG carries that number and UserType.Mobile; without
			// one it carries null and UserType.NoneNumber.
			if (NetUtil.isValidNumber(NetUtil.getNumber(owner.context),
					owner.context)) {
				RegRequest request = new RegRequest();
				request.setType("dnsreg");
				request.setTime(NetUtil.getTime());
				// Earlier "dnsreg" entries are removed before the new request is added.
				RegStore.getInstance(owner.context).removeByType("dnsreg");
				RegStore.getInstance(owner.context).add(request);

				REG reg = RegFactory.getClientToAoiDNS(AoiPushSetting
						.readLid(owner.context),
						NetUtil.getNumber(owner.context));
				reg.setUserType(UserType.Mobile);

				try {
					// A send failure is caught here, so the RegSender below still starts.
					owner.sendMessage(reg, -1);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The previous sender is interrupted and dropped before the new one is stored in
				// owner.pusher.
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
