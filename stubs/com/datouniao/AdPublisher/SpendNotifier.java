// Stand-in for the DTN offer-wall SDK's callback of a points spend.
package com.datouniao.AdPublisher;

public interface SpendNotifier {
	void GetSpendResponse(String currencyName, float amount);
	void GetSpendResponseFailed(String error);
}
