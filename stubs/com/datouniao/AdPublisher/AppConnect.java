// Stand-in for the DTN offer-wall SDK (an ad and points service, not rebuilt here): one instance,
// a point balance that starts at 0 and that only a test sets, and a Toast in place of the wall.
package com.datouniao.AdPublisher;

import android.widget.Toast;

public class AppConnect {
	private static AppConnect instance;
	public int balance;
	AppConfig config;

	public static AppConnect getInstance(AppConfig appConfig) {
		if(instance==null)
			instance=new AppConnect();
		instance.config=appConfig;
		return instance;
	}

	public void ShowAdsOffers() {
		Toast.makeText(config.ctx, "DTN offer wall", Toast.LENGTH_SHORT).show();
	}

	public void GetAmount(GetAmountNotifier notifier) {
		notifier.GetAmountResponse("points", balance);
	}

	public void SpendAmount(long amount, SpendNotifier notifier) {
		if(amount>balance)
		{
			notifier.GetSpendResponseFailed("not enough points");
			return;
		}
		balance-=amount;
		notifier.GetSpendResponse("points", balance);
	}

	@Override
	public void finalize() {
		instance=null;
	}
}
