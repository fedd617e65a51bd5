package com.talretia.gps.sfgh.name;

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

/**
 * The host that starts the app (mvn -q test -Dtest=AppHost): launches MainActivity, lets its
 * timeline run in real time and prints what the screen shows until the points dialog shows.
 * It gives no points.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
	@Test
	public void run() throws Exception {
		ActivityController<MainActivity> controller=Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity=controller.get();
		int shown=0;
		String toast=null;
		AlertDialog dialog=null;
		// the timeline takes about 51 s
		for(long end=System.currentTimeMillis()+120000;dialog==null&&System.currentTimeMillis()<end;)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			String log=activity.tv_log.getText().toString();
			System.out.print(log.substring(shown));
			shown=log.length();
			String latest=ShadowToast.getTextOfLatestToast();
			if(latest!=null&&!latest.equals(toast))
				System.out.println("Toast: "+(toast=latest));
			dialog=(AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
		}
		if(dialog!=null)
			System.out.println("Dialog: "+shadowOf(dialog).getTitle()+"\n  "+shadowOf(dialog).getMessage()
				+"\n  ["+dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()+"] ["
				+dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText()+"]");
		controller.pause().stop().destroy();
	}
}
