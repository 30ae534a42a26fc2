/*
 * Tests AoiGwInfoGetter's registration with a local PushGateway. Setup grants the phone-state
 * permissions, stores the LID "L42" and builds the getter. connect sends one REG line to the
 * gateway, keeps one "dnsreg" entry in RegStore.PREFS and broadcasts an intent with that type.
 * Teardown closes the getter before stopping the gateway.
 */
package unnamed;

import static com.fensaria.gt365.fish.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PushGateway;

@RunWith(RobolectricTestRunner.class)
public class AoiGwInfoGetterTest {
	private Application app;
	private PushGateway gateway;
	private AoiGwInfoGetter getter;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
		// AoiPushSetting.readLid reads key "lid" from this same preferences file, so REG lines
		// carry LID=L42.
		app.getSharedPreferences("aoi_push_setting", Context.MODE_PRIVATE).edit().putString("lid", "L42").commit();
		gateway = new PushGateway();
		getter = new AoiGwInfoGetter(new AoiConfig(), app);
	}

	@After
	public void tearDown() throws Exception {
		getter.onClose();
		gateway.stop();
	}

	private void lineNumber(String number) {
		// The line number sets the REG form: "+8613800138000" gives MSISDN=+8613800138000 with
		// UserType=Mobile, while "10086" gives no MSISDN and UserType=NoneNumber.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
	}

	private List<Intent> registrations() {
		return shadowOf(app).getBroadcastIntents();
	}

	@Test
	public void connectRegistersWithTheNumber() throws Exception {
		lineNumber("+8613800138000");
		assertTrue(getter.connect("127.0.0.1", gateway.port()));
		await(() -> gateway.messages.size() == 1);
		assertEquals("REG LID=L42 MSISDN=+8613800138000 UserType=Mobile", gateway.messages.get(0));
		// Exactly one stored entry is expected, keyed "dnsreg".
		Map<String, ?> stored = app.getSharedPreferences(RegStore.PREFS, Context.MODE_PRIVATE).getAll();
		assertEquals(1, stored.size());
		assertTrue(stored.containsKey("dnsreg"));
		await(() -> registrations().size() == 1);
		assertEquals("dnsreg", registrations().get(0).getStringExtra("type"));
	}

	@Test
	public void dnsRegisterWithoutANumberAndCounted() throws Exception {
		lineNumber("10086");
		getter.connect("127.0.0.1", gateway.port());
		await(() -> gateway.messages.size() == 1);
		// sendCount is static and carries over between tests, so the check is relative to its
		// value before startDnsRegister.
		int count = AoiGwInfoGetter.sendCount;
		getter.startDnsRegister();
		await(() -> gateway.messages.size() == 2);
		assertEquals("REG LID=L42 UserType=NoneNumber", gateway.messages.get(1));
		assertEquals(count + 1, AoiGwInfoGetter.sendCount);
		// A second registration still leaves a single stored entry.
		assertEquals(1, app.getSharedPreferences(RegStore.PREFS, Context.MODE_PRIVATE).getAll().size());
	}

	@Test
	public void aSecondRegistrationInterruptsTheFirstSender() throws Exception {
		getter.connect("127.0.0.1", gateway.port());
		await(() -> getter.pusher != null);
		// startDnsRegister swaps in a new pusher. The first one logs "replaced: dnsreg", and only
		// one broadcast appears for both.
		RegSender first = getter.pusher;
		getter.startDnsRegister();
		await(() -> getter.pusher != first && getter.pusher != null);
		first.join(2000);
		assertTrue(logs("RegSender").contains("replaced: dnsreg"));
		getter.pusher.join(2000);
		await(() -> registrations().size() == 1);
	}

	@Test
	public void connectWhereNothingListensFails() throws Exception {
		// Binding port 0 and closing the socket yields a port where nothing listens. connect then
		// returns false and reports one disconnect error.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		assertFalse(getter.connect("127.0.0.1", closed.getLocalPort()));
		assertEquals(List.of("AOE_SOCK_DISCONNECTED AOE_SOCK_IO_EXCEPTION"), logs("AoeErrorReporter"));
		assertTrue(ErrorReporter.instance.getState() <= 0);
	}

	@Test
	public void watchDogDropsEndedThreadsAndReportsErrors() throws Exception {
		Thread ended = new Thread(() -> { });
		ended.start();
		ended.join();
		// The ended thread is registered twice under different kinds. checkThreads drops it but
		// keeps the live current thread.
		WatchDog.register(ended, ThreadKind.EAoiGwConnection);
		WatchDog.register(Thread.currentThread(), ThreadKind.EHeartBeater);
		WatchDog.register(ended, ThreadKind.EAoiGwInfoGetter);
		// The count is kept in an array so that the anonymous listener can change it.
		final int[] errors = { 0 };
		WatchDog.setListener(new WatchDogListener() {
			public void onUpMsgSenderTimeout() { }
			public void onHeartBeatTimeout() { }
			public void onWatchDogError() { errors[0]++; }
		});
		ErrorReporter.instance.report(ErrorType.AOE_SOCK_DISCONNECTED, ErrorCode.AOE_SOCK_IO_EXCEPTION);
		WatchDog.checkThreads();
		for (Object watched : WatchDog.threads)
			assertNotSame(ended, ((WatchedThread) watched).thread);
		assertTrue(WatchDog.threads.stream().anyMatch(w -> ((WatchedThread) w).thread == Thread.currentThread()));
		// onWatchDogError runs exactly once in this sequence.
		assertEquals(1, errors[0]);
	}
}
