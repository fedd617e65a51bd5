// Stand-in for the DTN offer-wall SDK's AppConfig (an ad and points service, not rebuilt here).
package com.datouniao.AdPublisher;

import android.content.Context;

public class AppConfig {
	String appID;
	String secretKey;
	Context ctx;
	public void setAppID(String id) {
		appID=id;
	}
	public void setSecretKey(String key) {
		secretKey=key;
	}
	public void setCtx(Context c) {
		ctx=c;
	}
}
