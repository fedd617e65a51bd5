package com.talretia.gps.sfgh.name;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	HttpServer switchServer;
	String switchByte;
	Activity activity;
	String heard;

	Server.GetTotalPointListener totalListener=new Server.GetTotalPointListener() {
		public void getTotalPointSuccessed(long total, String currencyName) { heard+="total "+total+";"; }
		public void getTotalPointFailed(String error) { heard+="read failed;"; }
	};
	Server.SpendPointListener spendListener=new Server.SpendPointListener() {
		public void spendPointSuccess(long total) { heard+="spent "+total+";"; }
		public void spendPointFailed(String error) { heard+="spend failed;"; }
	};

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which switch_url then carries so that Server
		// reaches this server.
		switchServer=HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		switchServer.createContext("/app/gfan/quanqiu51", exchange -> {
			exchange.sendResponseHeaders(200, switchByte.length());
			try (OutputStream out=exchange.getResponseBody()) { out.write(switchByte.getBytes()); }
		});
		switchServer.start();
		System.setProperty("switch_url", "http://127.0.0.1:"+switchServer.getAddress().getPort()+"/app/");
		activity=Robolectric.buildActivity(Activity.class).setup().get();
		heard="";
	}

	@After
	public void tearDown() {
		switchServer.stop(0);
	}

	void choose(String b) {
		switchByte=b;
		Server.getPlatFormIndex(activity);
	}

	// the chosen SDK's stand-in balance, set when points is not null
	int balance(Integer points) {
		switch(Server.curAdPlatform)
		{
		case Server.PLATFORM_DTN:
			if(points!=null) Server.dtn_appConnectInstance.balance=points;
			return Server.dtn_appConnectInstance.balance;
		case Server.PLATFORM_JUZI:
			if(points!=null) com.juzi.main.AppConnect.getInstance(activity).balance=points;
			return com.juzi.main.AppConnect.getInstance(activity).balance;
		default:
			if(points!=null) com.waps.AppConnect.getInstance(activity).balance=points;
			return com.waps.AppConnect.getInstance(activity).balance;
		}
	}

	@Test
	public void eachSwitchByteReachesItsSdk() {
		String[][] cases={{"1","DTN","spent 30;"},{"4","JUZI","spent 0;"},{"5","WAPS","spent 30;"}};
		for(String[] c:cases)
		{
			choose(c[0]);
			assertEquals(Integer.parseInt(c[0]), Server.curAdPlatform);
			balance(Server.point_need+30);
			heard="";
			Server.getTotalPoint(totalListener);
			Server.spendPoint(Server.point_need, spendListener);
			assertEquals(c[1], "total "+(Server.point_need+30)+";"+c[2], heard);
			assertEquals(c[1], 30, balance(null));
			Server.showOffers();
			assertEquals(c[1]+" offer wall", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void spendingMoreThanTheBalance() {
		// A balance of point_need-1 is one short: DTN and WAPS report a failure, JUZI still
		// reports a spend of 0, and no balance changes.
		String[][] cases={{"1","spend failed;"},{"4","spent 0;"},{"5","spend failed;"}};
		for(String[] c:cases)
		{
			choose(c[0]);
			balance(Server.point_need-1);
			heard="";
			Server.spendPoint(Server.point_need, spendListener);
			assertEquals(c[0], c[1], heard);
			assertEquals(c[0], Server.point_need-1, balance(null));
		}
	}

	@Test
	public void noSwitchServerFallsBackToWaps() {
		// Stopped before choose, so the switch read finds no server and WAPS is chosen even for
		// byte 1.
		switchServer.stop(0);
		Server.curAdPlatform=0;
		choose("1");
		assertEquals(Server.PLATFORM_WAPS, Server.curAdPlatform);
	}

	@Test
	public void anotherByteFallsBackToWaps() {
		Server.curAdPlatform=0;
		choose("7");
		balance(7);
		Server.getTotalPoint(totalListener);
		Server.showOffers();
		assertEquals("total 7;", heard);
		assertEquals("WAPS offer wall", ShadowToast.getTextOfLatestToast());
	}
}
