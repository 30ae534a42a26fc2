package com.fensaria.gt365.fish;

import static com.fensaria.gt365.fish.AppHarness.*;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.PayServer;

/**
 * The README's example, not a test: starts the app under Robolectric, does what the Unity scripts
 * do (SetNecessaryData, Pay, a channel, an item) and prints what the screen shows and what reached
 * Unity. Run it with: mvn -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() throws Exception {
		PayServer server = new PayServer();
		System.setProperty("fish.payserver", server.address());
		FishMain fish = Robolectric.buildActivity(MainActivity.class).setup().get().mFishMain;

		fish.SetNecessaryData("Alipay/CaiFuTong/ChinaMobile", "http://news.game.example/fish", "FISH");
		fish.Pay("crystals", "1001", true, 0);
		BillingMainInterface channels = ReflectionHelpers.getField(fish, "mBillingMainInterface");
		System.out.println("channel screen (no China Mobile SIM in this device):");
		for (int id : new int[] { R.id.ImgBtn1, R.id.ImgBtn2, R.id.ImgBtn3, R.id.ImgBtn4 })
			if (fish.mBillingMainView.findViewById(id).getVisibility() == View.VISIBLE)
				System.out.println("  button " + channels.GetBillingNameByBtnID(id));

		fish.mBillingMainView.findViewById(R.id.ImgBtn1).performClick();
		System.out.println("Alipay items:");
		Billing_item_Adapter items = (Billing_item_Adapter) fish.mBillingListView.getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			View row = items.getView(i, null, fish.mBillingListView);
			System.out.println("  " + ((TextView) row.findViewById(R.id.billing_item_Name)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.billing_item_Desc)).getText());
		}

		fish.mBillingListView.performItemClick(null, 2, 2);
		await(() -> alertMessage() != null);
		System.out.println("pay server got: " + server.requests);
		System.out.println("dialog: " + alertMessage());
		System.out.println("reached Unity: " + unity());
		server.stop();
	}
}
