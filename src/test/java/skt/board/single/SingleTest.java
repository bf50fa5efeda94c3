/*
 * Robolectric tests of the Single game activity: the start-up view, operator detection and start
 * record, Weixin sharing, the data strings it hands out, links, exit dialogs, and analytics on
 * pause and resume. start sets the SIM operator and device id before building the activity, so
 * Single's start-up reads them. The tests read the last Weixin request from WXAPIFactory.lastReq.
 */
package skt.board.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import channel.Channel;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tools.EncryptUtils;

@RunWith(RobolectricTestRunner.class)
public class SingleTest {

	private final TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);

	private ActivityController<Single> start(String simOperator, Intent intent) {
		shadowOf(telephony).setSimOperator(simOperator);
		shadowOf(telephony).setDeviceId("860000000000001");
		return Robolectric.buildActivity(Single.class, intent).setup();
	}

	@Test
	public void startShowsEngineViewPicksOperatorAndSendsStartRecord() throws Exception {
		BlockingQueue<String> records = new LinkedBlockingQueue<String>();
		// Port 0 lets the system choose a free port; the handler queues each request body so the
		// test can wait for the record StatisticsLog sends from its own thread.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			records.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		String logUrl = System.getProperty("statistics.log.url");
		// Pointing statistics.log.url at the local server overrides the url Single passes to
		// StatisticsLog.init; the finally block puts the old value back.
		System.setProperty("statistics.log.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/fishLog/newLog");
		try {
			Single single = start("46003", null).get();
			assertTrue(((ViewGroup) single.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
			assertEquals("TELECOM", Channel.curOperator);
			assertEquals("1000000001", Channel.LoadMMSonChannelID(single));
			// Waits up to ten seconds for the background send, whose body carries the son channel
			// id and the device id set in start.
			assertEquals("sonChannelId=1000000001&IMEI=860000000000001", records.poll(10, TimeUnit.SECONDS));
		} finally {
			System.setProperty("statistics.log.url", logUrl);
			server.stop(0);
		}
	}

	@Test
	public void shareSendsWebpageToMomentsAndWeixinAnswerShowsToast() throws Exception {
		// An errCode extra on the starting intent is handled as a Weixin answer and produces a
		// toast.
		start("46003", new Intent().putExtra("errCode", 0));
		assertEquals("微信分享已返回", ShadowToast.getTextOfLatestToast());

		Single.shareWeixin(1);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
		// shareWeixin(1) sends to the timeline scene, with a webpage object, a title and a
		// 32-pixel-wide thumbnail.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("http://www.game.example/act72.html", req.message.mediaObject.webpageUrl);
		assertEquals("一起来玩吧", req.message.title);
		assertEquals(32, BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length).getWidth());
	}

	@Test
	public void dataCallsCarryDeviceChannelAndSignedKey() throws Exception {
		shadowOf(telephony).setNetworkOperator("46003");
		start("46003", null);
		String info = Single.getTJNeedInfo();
		// The time value changes on every call, so it is cut out of the string and used to rebuild
		// the expected key.
		String time = info.replaceAll(".*&time=(\\d+)&.*", "$1");
		// uId and IMEI are both the device id, pId is the network operator set above, and key is
		// MD5Encrypt of app id, app key and time joined together.
		assertEquals("&uId=860000000000001&appId=300008720540&pId=46003&sonChannelId=1000000001&IMEI=860000000000001&time=" + time
				+ "&key=" + EncryptUtils.MD5Encrypt("300008720540YOUR_MM_APP_KEY" + time) + "&version=1", info);
		assertEquals("TELECOM,1.0,100,消除游戏", Single.getAndroidData());
		assertNotNull(Single.getMacID());
	}

	private static String opened(Single single) {
		return shadowOf(single).getNextStartedActivity().getDataString();
	}

	@Test
	public void linksAndMoreGamesOpenTheirPages() {
		Single single = start("46003", null).get();
		Single.openURL();
		assertEquals("http://play.cn/", opened(single));
		// Before any Channel.init, moreGame opens default pages for indexes 0 and 1.
		Channel.moreGame(0);
		assertEquals("http://ad.adhost.example/", opened(single));
		Channel.moreGame(1);
		assertEquals("http://m.gamehub.example/", opened(single));
		Channel.getInstance().showToast("你好");
		assertEquals("你好", ShadowToast.getTextOfLatestToast());

		// Each init switches one channel on, after which Single.moreGame opens that channel's page
		// instead.
		Channel.getInstance().init(single, false, false, false, true, false, false);
		Single.moreGame(0);
		assertEquals("http://ad.plat56.com/", opened(single));
		Single.moreGame(1);
		assertEquals("http://m.uugames.cn/", opened(single));
		Channel.getInstance().init(single, false, true, false, false, false, false);
		Single.moreGame(0);
		assertEquals("http://egame.example/more", opened(single));
		Channel.getInstance().init(single, false, false, false, false, false, true);
		Single.moreGame(0);
		assertEquals("http://andgame.example/more", opened(single));
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exitAsksOnTelecomAndAndGameElseFinishes() {
		Single single = start("46003", null).get();
		Channel.getInstance().init(single, false, true, false, false, false, false);
		// With the Telecom channel, exit asks first; the negative button keeps the game running
		// and the positive one finishes it.
		Single.exitGame();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(single.isFinishing());
		Single.exitGame();
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(single.isFinishing());

		single = start("46003", null).get();
		Channel.getInstance().init(single, false, false, false, false, false, true);
		// The AndGame channel also asks, and shows a toast when the exit is cancelled.
		Single.exitGame();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(single.isFinishing());

		single = start("46003", null).get();
		// A fresh start with no channel switched on finishes at once, without a dialog.
		Single.exitGame();
		assertTrue(single.isFinishing());
	}

	@Test
	public void pauseAndResumeReachTheOpenChannelsAnalytics() {
		ActivityController<Single> controller = start("46003", null);
		// Nothing reaches EgameAgent before the Telecom channel is switched on.
		assertTrue(ShadowLog.getLogsForTag("EgameAgent").isEmpty());
		// The Mobile and Telecom flags are both on while the SIM stays 46003.
		Channel.getInstance().init(controller.get(), true, true, false, false, false, false);
		controller.pause().resume();
		assertEquals("onPause", ShadowLog.getLogsForTag("EgameAgent").get(0).msg);
		assertEquals("onResume", ShadowLog.getLogsForTag("EgameAgent").get(1).msg);
		// MobileAgent only with a China Mobile SIM
		assertTrue(ShadowLog.getLogsForTag("MobileAgent").isEmpty());
	}
}
