// Stand-in for the DTN offer-wall SDK's callback of a points read.
package com.datouniao.AdPublisher;

public interface GetAmountNotifier {
	void GetAmountResponse(String currencyName, float amount);
	void GetAmountResponseFailed(String error);
}
