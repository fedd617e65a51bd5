/*
 * Runs the visible side of a timeline that MainActivityThread drives: onCreate starts a background
 * platform lookup through Server and the thread, whose messages the main-looper handler turns into
 * log lines. Step 14 starts a points check, and waitingPoints keeps it pending across the offer
 * wall, since onResume repeats the check until Server.spendPoint succeeds and wakeUp(true) lets
 * the thread go on. A short read or a failed spend opens a dialog that leads either to the offer
 * wall or to closing the activity.
 */
package com.talretia.gps.sfgh.name;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows the timeline that MainActivityThread posts; at its step 14 the points check spends
 * Server.point_need points before the thread may post state_found.
 */
public class MainActivity extends Activity {
	// the line that each of the steps 2 to 13 adds
	final static int[] LOG_LINES={R.string.log_0,R.string.log_1,R.string.log_2,R.string.log_3,
		R.string.log_4,R.string.log_5,R.string.log_6,R.string.log_7,R.string.log_8,
		R.string.log_slow,R.string.log_do1,R.string.log_do2};
	MainActivityThread mainActivityThread;
	TextView tv_log;
	// true from step 14 until the points are spent
	boolean waitingPoints=false;

	Handler mHandler=new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			// Only the low five bits pick the step, so what=35 gives 35&31=3 and appends
			// LOG_LINES[1]; steps 0, 1 and 16 to 31 are ignored.
			int step=msg.what&31;
			if(step>=2&&step<=13)
				tv_log.append(getString(LOG_LINES[step-2])+"\n");
			else if(step==14)
			{
				waitingPoints=true;
				checkPoints();
			}
			else if(step==15)
				tv_log.append(getString(R.string.state_found)+"\n");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		tv_log=findViewById(R.id.tv_log);
		new Thread(){
			@Override
			public void run() {
				Server.getPlatFormIndex(MainActivity.this);
			}
		}.start();
		mainActivityThread=new MainActivityThread(this,1);
		mainActivityThread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// back from the offer wall
		if(waitingPoints)
			checkPoints();
	}

	void checkPoints()
	{
		Server.getTotalPoint(new Server.GetTotalPointListener() {
			@Override
			public void getTotalPointSuccessed(long total, String currencyName) {
				// Spending is tried only when the read covers point_need, so a balance one point
				// short never reaches spendPoint.
				if(total<Server.point_need)
				{
					showNotEnough();
					return;
				}
				Server.spendPoint(Server.point_need, new Server.SpendPointListener() {
					@Override
					public void spendPointSuccess(long total) {
						// Cleared before wakeUp so that a later onResume does not charge
						// point_need a second time.
						waitingPoints=false;
						mainActivityThread.wakeUp(true);
					}

					@Override
					public void spendPointFailed(String error) {
						showNotEnough();
					}
				});
			}

			@Override
			public void getTotalPointFailed(String error) {
				// waitingPoints stays true here, so coming back to the activity repeats the read.
				Toast.makeText(MainActivity.this, error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	void showNotEnough()
	{
		new AlertDialog.Builder(this)
			.setTitle(R.string.not_enough_title)
			.setMessage(R.string.not_enough_content)
			.setPositiveButton(R.string.jifen_yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Server.showOffers();
				}
			})
			.setNegativeButton(R.string.jifen_no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			})
			.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Server.end();
	}
}
