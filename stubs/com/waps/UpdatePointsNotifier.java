// Stand-in for the WAPS offer-wall SDK's callback of a points read or spend.
package com.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);
	void getUpdatePointsFailed(String error);
}
