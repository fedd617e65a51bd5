// Stand-in for the DTN offer-wall SDK's AppConfig (an ad and points service, not rebuilt here).
package com.datouniao.AdPublisher;

import android.content.Context;

public class AppConfig {
	Context ctx;
	// the stand-in has no account: the app's id and key are not used
	public void setAppID(String id) {
	}
	public void setSecretKey(String key) {
	}
	public void setCtx(Context c) {
		ctx=c;
	}
}
