/*
 * Sends ad-offer and points operations to one of three third-party ad SDKs, chosen by
 * curAdPlatform and held in static state that all methods share. getPlatFormIndex downloads a
 * one-byte selector, falls back to waps on an error or an unknown value, and then calls
 * initAdPlatform. That must happen before showOffers, getTotalPoint, spendPoint or end, which
 * switch on the same value and use the stored act. Each SDK's answer is passed on through the
 * GetTotalPointListener or SpendPointListener callbacks, asynchronously for DTN and waps and
 * synchronously for juzi.
 */
package com.talretia.gps.sfgh.name;

import android.app.Activity;

import com.datouniao.AdPublisher.AppConfig;
import com.datouniao.AdPublisher.AppConnect;
import com.datouniao.AdPublisher.GetAmountNotifier;
import com.datouniao.AdPublisher.SpendNotifier;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Server {
		/**
		 * Set only when initAdPlatform runs with DTN selected.
		 */
		static AppConnect dtn_appConnectInstance;
	
		   /**
		    * For DTN and waps, a failure calls getTotalPointFailed and then
		    * getTotalPointSuccessed(0, "").
		    */
		   interface GetTotalPointListener{
			   void getTotalPointSuccessed(long total,String currencyName);
			   void getTotalPointFailed(String error);
		   }
		   
		   /**
		    * The value given to spendPointSuccess depends on the platform: the rounded DTN amount,
		    * 0 for juzi, or the waps points value from its callback.
		    */
		   interface SpendPointListener{
			   void spendPointSuccess(long total);
			   void spendPointFailed(String error);
		   }
	/**
	 * Starts at 0, which matches no case, so every switch does nothing until getPlatFormIndex sets
	 * it to 1, 4 or 5.
	 */
	static int curAdPlatform;
	final static int PLATFORM_DTN=1;
	
	final static int PLATFORM_JUZI=4;
	final static int PLATFORM_WAPS=5;
	/**
	 * Used when the downloaded value can't be read or isn't one of the three known indexes.
	 */
	final static int PLATFORM_DEFAULT_INDEX=PLATFORM_WAPS;
	
	final static String DTN_APP_ID="YOUR_DTN_APP_ID";
	final static String DTN_SECRET_KEY="YOUR_DTN_SECRET_KEY";
	
	/**
	 * Activity passed to the juzi and waps SDK calls; both initAdPlatform and getPlatFormIndex set
	 * it.
	 */
	static Activity act;
	public static void initAdPlatform(Activity mact)
	{
		act=mact;
		switch(curAdPlatform)
		{
		case PLATFORM_DTN:
			
			AppConfig appConfig = new AppConfig();
			appConfig.setAppID(DTN_APP_ID);
			appConfig.setSecretKey(DTN_SECRET_KEY);
			appConfig.setCtx(mact);
			dtn_appConnectInstance=AppConnect.getInstance(appConfig);
			
			break;
		case PLATFORM_JUZI:
			com.juzi.main.AppConnect.getInstance(act);
			break;
		case PLATFORM_WAPS:
			com.waps.AppConnect.getInstance(act);
			break;
		}
	}
	
	public static void showOffers() {
		switch(curAdPlatform)
		{
		case PLATFORM_DTN:
			dtn_appConnectInstance.ShowAdsOffers();
			break;
		case PLATFORM_JUZI:
			com.juzi.main.AppConnect.getInstance(act).showOffers(act);
			break;
		case PLATFORM_WAPS:
			com.waps.AppConnect.getInstance(act).showOffers(act);
			break;
		}
	}

	public static void getTotalPoint(final GetTotalPointListener getTotalPointListener) {
		switch(curAdPlatform)
		{
		case PLATFORM_DTN:
			dtn_appConnectInstance.GetAmount(new GetAmountNotifier() {
				
				@Override
				public void GetAmountResponseFailed(String error) {
					if (getTotalPointListener != null){
						getTotalPointListener.getTotalPointFailed(error);
						getTotalPointListener.getTotalPointSuccessed(0,"");
					 }
				}
				
				@Override
				public void GetAmountResponse(String currencyName, float amount) {
					if (getTotalPointListener != null){
						// The float amount is rounded to the nearest whole point, so 12.5 becomes
						// 13.
						getTotalPointListener.getTotalPointSuccessed(Math.round(amount),currencyName);
					 }
				}
			});
			break;
		case PLATFORM_JUZI:
			// juzi's balance is read synchronously as a string, and the listener is called before
			// getTotalPoint returns.
			String points=com.juzi.main.AppConnect.getInstance(act).getPoints(act);
			// If the string is null or not a number, the parse throws and the listener gets this
			// 10 instead of a failure; "7.6" becomes 8.
			int curp=10;
			try{
				curp=Math.round(Float.parseFloat(points));
				}catch(Exception e){}
			if (getTotalPointListener != null){
				getTotalPointListener.getTotalPointSuccessed(curp,"");
			 }
			break;
		case PLATFORM_WAPS:
			com.waps.AppConnect.getInstance(act).getPoints(new com.waps.UpdatePointsNotifier() {
				@Override
				public void getUpdatePointsFailed(String error) {

					if (getTotalPointListener != null){
						getTotalPointListener.getTotalPointFailed(error);
						getTotalPointListener.getTotalPointSuccessed(0,"");
					 }
				}

				@Override
				public void getUpdatePoints(String currencyName, int pointTotal) {
					if (getTotalPointListener != null){
						getTotalPointListener.getTotalPointSuccessed(pointTotal,currencyName);
					 }
				}
			});
			break;
		}
	}

	public static void spendPoint(long pointsNumb,final SpendPointListener spendPointListener) {
		switch(curAdPlatform)
		{
		case PLATFORM_DTN:
			dtn_appConnectInstance.SpendAmount(pointsNumb, new SpendNotifier() {
				
				@Override
				public void GetSpendResponseFailed(String error) {
					if (spendPointListener != null){
					 	spendPointListener.spendPointFailed(error);
					 }
				}
				
				@Override
				public void GetSpendResponse(String currencyName, float amount) {
					if (spendPointListener != null){
					 	spendPointListener.spendPointSuccess(Math.round(amount));
					 }
				}
			});
			break;
		case PLATFORM_JUZI:
			// The long is cast to int, and success with 0 is reported at once, without waiting for
			// a result from the SDK.
			com.juzi.main.AppConnect.getInstance(act).spendPoints((int)pointsNumb, act);
			if (spendPointListener != null){
			 	spendPointListener.spendPointSuccess(0);
			 }
			break;
		case PLATFORM_WAPS:
			//首先花费掉，然后更新总积分
			com.waps.AppConnect.getInstance(act).spendPoints((int)pointsNumb, new com.waps.UpdatePointsNotifier() {
				@Override
				public void getUpdatePointsFailed(String error) {
					if (spendPointListener != null){
					 	spendPointListener.spendPointFailed(error);
					 }
				}

				@Override
				public void getUpdatePoints(String currencyName,final int currentPoint) {
					if (spendPointListener != null){
					 	spendPointListener.spendPointSuccess(currentPoint);
					 }

				}
			});
			break;
		}
	}

	/**
	 * Releases SDK resources: waps needs nothing here, and DTN is skipped if it was never set up.
	 */
	public static void end() {
		switch(curAdPlatform)
		{
		case PLATFORM_DTN:
			if (dtn_appConnectInstance != null){
				dtn_appConnectInstance.finalize();
			}
			break;
		case PLATFORM_JUZI:
			com.juzi.main.AppConnect.getInstance(act).finalize();
			break;
		case PLATFORM_WAPS:
			break;
		}
	}

	private static String switch_url="http://203.0.113.10/app/";
	static String platform_switch="quanqiu5";
	static String dir="gfan";
	static String file_index="1";
	
	// reads the ad platform index as a single ASCII digit from the switch file
	static void getPlatFormIndex(Activity mact)
	{
		URLConnection connection;
		 InputStream is=null ;
		act=mact;
		 try {
			  // With the defaults this is switch_url + "gfan/quanqiu51"; the system property
			  // switch_url, when set, takes the place of the default address.
			  URL u =new  URL(System.getProperty("switch_url",switch_url)+dir+"/"+platform_switch+file_index); 
		    connection = u.openConnection();
		  // getInputStream and read block the calling thread, with reads limited to 100 000 ms.
		  connection.setReadTimeout( 100000);
		 
		
		     is = connection.getInputStream();
		     byte b[]=new byte[1];
		    is.read( b);
		    // Only the first byte counts, so "5" gives 5. An empty response leaves b[0] at 0,
		    // giving -48; that, or any byte other than '1', '4' or '5', falls back to waps.
		    curAdPlatform=b[0]-'0';
		    if(curAdPlatform!=PLATFORM_DTN&&curAdPlatform!=PLATFORM_JUZI&&curAdPlatform!=PLATFORM_WAPS)
		    	curAdPlatform=PLATFORM_DEFAULT_INDEX;
		  
		} catch (   Exception e) {
			// Any failure, such as a malformed URL or a network error, selects waps.
			curAdPlatform=Server.PLATFORM_DEFAULT_INDEX;
		
		}
	
		 finally{
				try
				{
				if(is!=null)
					is.close();
				}
				catch (IOException e)
				{
					
				}
			}
		 // Runs after both success and failure, so an SDK is set up once the index is settled.
		 initAdPlatform(act);
	}
	
	/**
	 * Defaults to 120 points until setPointNeed replaces it.
	 */
	static int point_need=120;
	public static void setPointNeed(int pointNeed)
	{
		point_need=pointNeed;
	}
}
