package com.fensaria.gt365.fish;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void starts() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(a.mFishMain);
		System.out.println("channel " + a.mFishMain.GetChannelID() + " backstage " + a.mFishMain.GetBackstageID());
	}
}
