package com.talretia.gps.sfgh.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	// cuts the thread's pauses short and lets the activity take its messages
	void step() throws InterruptedException {
		activity.mainActivityThread.interrupt();
		Thread.sleep(20);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void timelineWaitsForPointsThenFindsThePosition() throws Exception {
		Server.curAdPlatform=0;
		ActivityController<MainActivity> controller=Robolectric.buildActivity(MainActivity.class).setup();
		activity=controller.get();
		// Waits up to 250×20 ms for the background platform lookup started in onCreate;
		// curAdPlatform was reset to 0 so that an earlier test's value cannot pass for this
		// lookup.
		for(int i=0;i<250&&Server.curAdPlatform==0;i++)
			Thread.sleep(20);
		assertEquals(Server.PLATFORM_WAPS, Server.curAdPlatform);
		com.waps.AppConnect.getInstance(activity).balance=0;

		for(int i=0;i<250&&ShadowAlertDialog.getLatestAlertDialog()==null;i++)
			step();
		String lines="";
		for(int id:MainActivity.LOG_LINES)
			lines+=activity.getString(id)+"\n";
		assertEquals(lines, activity.tv_log.getText().toString());
		AlertDialog dialog=(AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.not_enough_title), shadowOf(dialog).getTitle());
		assertTrue(activity.mainActivityThread.isAlive());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("WAPS offer wall", ShadowToast.getTextOfLatestToast());

		com.waps.AppConnect.getInstance(activity).balance=Server.point_need;
		controller.pause().resume();
		for(int i=0;i<250&&activity.mainActivityThread.isAlive();i++)
			step();
		// One more step lets the looper run the last message the thread posted before it ended.
		step();
		assertEquals(lines+activity.getString(R.string.state_found)+"\n", activity.tv_log.getText().toString());
		assertEquals(0, com.waps.AppConnect.getInstance(activity).balance);
	}
}
