// Stand-in for the JUZI offer-wall SDK (an ad and points service, not rebuilt here): one instance,
// a point balance that starts at 0 and that only a test sets, and a Toast in place of the wall.
package com.juzi.main;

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
		Toast.makeText(context, "JUZI offer wall", Toast.LENGTH_SHORT).show();
	}

	public String getPoints(Context context) {
		return String.valueOf(balance);
	}

	// Has no callback: a spend that the balance does not cover leaves it as it is.
	public void spendPoints(int amount, Context context) {
		if(amount<=balance)
			balance-=amount;
	}

	@Override
	public void finalize() {
		instance=null;
	}
}
