// Stand-in for the WAPS offer-wall SDK (an ad and points service, not rebuilt here): one instance,
// a point balance that starts at 0 and that only a test sets, and a Toast in place of the wall.
package com.waps;

import android.content.Context;
import android.widget.Toast;

public class AppConnect {
	private static AppConnect instance;
	public int balance;

	public static AppConnect getInstance(Context context) {
		if(instance==null)
			instance=new AppConnect();
		return instance;
	}

	public void showOffers(Context context) {
		Toast.makeText(context, "WAPS offer wall", Toast.LENGTH_SHORT).show();
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("points", balance);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if(amount>balance)
		{
			notifier.getUpdatePointsFailed("not enough points");
			return;
		}
		balance-=amount;
		notifier.getUpdatePoints("points", balance);
	}
}
