/*
 * Drives each channel adapter through the manager the way the game does, with a local platform
 * server recording every request. Each test starts an adapter by its class name and often logs in
 * by firing the channel's login listener by hand. It then checks what the game's Calls and the
 * platform saw. setUp clears static user ids and recorded calls that would otherwise carry over
 * between tests.
 */
package cn.draritro.commonsdk.huawei;

import static cn.draritro.commonsdk.Harness.adapter;
import static cn.draritro.commonsdk.Harness.await;
import static cn.draritro.commonsdk.Harness.channel;
import static cn.draritro.commonsdk.Harness.find;
import static cn.draritro.commonsdk.Harness.meta;
import static cn.draritro.commonsdk.Harness.reportThreadsLive;
import static cn.draritro.commonsdk.Harness.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.Harness.Calls;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.util.SdkLog;

import com.anfeng.pay.AnFanLogin;
import com.anfeng.pay.AnFanPayMainFx;
import com.anfeng.pay.AnFanUserInfo;
import com.content.DevSDK;
import com.content.WinAdsSDK;
import com.xdwan.gamesdk.XDwanGameSdk;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platformapi.PlatformApiServer;

/** The channel adapters, through CommonSdkManger as the game joins it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
	/**
	 * The manager is a process-wide singleton, so each start below replaces its adapter.
	 */
	final CommonSdkManger manager = CommonSdkManger.getInstance();
	final Calls game = new Calls();
	Activity activity;
	PlatformApiServer platform;
	XDwanGameSdk youle;

	@Before
	public void setUp() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Stopped in tearDown; Harness.find reads the requests it recorded.
		platform = new PlatformApiServer(18090);
		youle = XDwanGameSdk.getInstance(activity);
		AnFanSdk.userId = null;
		DdleSdk.userId = "";
		YouleSdk.userId = "";
		AnFanPayMainFx.calls.clear();
		AnFanPayMainFx.pay = null;
		youle.payment = null;
	}

	@After
	public void tearDown() throws Exception {
		platform.stop();
		// Each report thread ends once its report is sent.
		await(() -> !reportThreadsLive());
	}

	void start(String adapter) {
		channel(adapter);
		manager.initCommonSdk(activity, new CommonSdkInitInfo(), game);
	}

	static String ddleLogin(String userId) {
		// A login answer with every field the adapter reads; gameuserid becomes the user id the
		// game gets.
		return "{\"access_token\":\"t\",\"expire_time\":\"1\",\"sessionid\":\"s\",\"appid\":\"a\","
				+ "\"game_id\":\"g\",\"game_package_id\":\"p\",\"gameuserid\":\"" + userId
				+ "\",\"username\":\"n\"}";
	}

	/** Starts the adapter and logs the player in, answering as the channel would. */
	void login(String adapter, String userId) {
		start(adapter);
		manager.showLoginView(activity, null, game);
		if (adapter.equals("AnFanSdk")) {
			// Each branch fires that channel's login callback as the channel would after a
			// successful login.
			AnFanLogin.onLoginSuc.onLoginSuc(userId, "", "");
		} else if (adapter.equals("DdleSdk")) {
			WinAdsSDK.getInstance().loginListener.onFinish(ddleLogin(userId));
		} else {
			youle.loginListener.callback(1, "http://login.example//uid=" + userId + "&token=abc");
		}
		assertTrue(game.last().startsWith("0 ") && game.last().contains("\"userId\":\"" + userId + "\""));
	}

	static CommonSdkChargeInfo order(int amount) {
		CommonSdkChargeInfo info = new CommonSdkChargeInfo();
		info.setAmount(amount);
		info.setServerId("7");
		info.setRoleName("Hero");
		info.setRoleLevel("12");
		info.setRate(10);
		info.setProductName("元宝");
		return info;
	}

	static CommonSdkExtendData role() {
		CommonSdkExtendData data = new CommonSdkExtendData();
		data.setServceId("7");
		data.setRoleName("Hero");
		data.setRoleLevel("12");
		return data;
	}

	@Test
	public void initHandsEachChannelItsSettings() {
		start("AnFanSdk");
		assertEquals("demo-app-key", AnFanUserInfo.getInstance().privateKey);
		start("DdleSdk");
		assertSame(activity, WinAdsSDK.activity);
		start("YouleSdk");
		assertEquals(1002, youle.gameParams.gameId);
		assertEquals(14, youle.gameParams.channelId);
		assertEquals(Arrays.asList("0 初始化成功", "0 初始化成功"), game.got);
	}

	@Test
	public void youleInitCodesAndMissingIds() {
		start("YouleSdk");
		youle.initListener.callback(1, "ok");
		youle.initListener.callback(0, "failed");
		youle.initListener.callback(3, "other");
		// A game id of 0 counts as missing, so the second start fails at once with 缺少参数.
		meta("COMMONSDK_GAME_ID", "0");
		start("YouleSdk");
		assertEquals(Arrays.asList("0 初始化成功", "-1 初始化失败", "-1 初始化失败，缺少参数"), game.got);
	}

	@Test
	public void loginReachesGameAndPlatform() throws Exception {
		login("AnFanSdk", "u100");
		assertEquals("u100", request(platform, "login", "anfan").get("uid"));
		login("DdleSdk", "g200");
		login("YouleSdk", "300");
		assertEquals("300", request(platform, "login", "0").get("uid"));
	}

	@Test
	public void failedLoginsGiveNoUser() {
		start("YouleSdk");
		manager.showLoginView(activity, null, game);
		youle.loginListener.callback(2, "");
		// Code 2 reaches the game unchanged, while code 5 becomes -1; both come with a JSON body.
		assertTrue(game.last().startsWith("2 {"));
		youle.loginListener.callback(5, "");
		assertTrue(game.last().startsWith("-1 {"));
		start("DdleSdk");
		manager.showLoginView(activity, null, game);
		// Without gameuserid the login is ignored, so the last thing the game heard is still
		// DdleSdk's init result.
		WinAdsSDK.getInstance().loginListener.onFinish("{\"access_token\":\"t\"}");
		assertEquals("0 初始化成功", game.last());
	}

	@Test
	public void payOpensWithThePlatformsOrder() throws Exception {
		login("AnFanSdk", "u100");
		manager.showChargeView(activity, order(650), game);
		// Waits for the pay screen, which opens only after the order round trip and the
		// main-looper step.
		await(() -> AnFanPayMainFx.pay != null);
		Map<String, String> made = request(platform, "order", "anfan");
		assertEquals("u100", made.get("uid"));
		assertEquals("650", made.get("amount"));
		// 650 hundredths is shown as 6.50, and 6.50 at rate 10 gives 65元宝.
		assertEquals("6.50", AnFanPayMainFx.pay[0]);
		assertEquals("65元宝", AnFanPayMainFx.pay[4]);
		// The channel pays against the order id that the platform issued.
		assertEquals(made.get("order_id"), AnFanPayMainFx.pay[2]);

		login("YouleSdk", "300");
		manager.showChargeView(activity, order(600), game);
		await(() -> youle.payment != null);
		assertEquals("300", request(platform, "order", "youle").get("uid"));
		// The string roleLevel "12" reaches this channel as the number 12.
		assertEquals(12, youle.payment.roleLevel);
	}

	@Test
	public void ddlePayAndItsExitReportsStatus() throws Exception {
		login("DdleSdk", "g200");
		DevSDK sdk = WinAdsSDK.getInstance();
		manager.showChargeView(activity, order(650), game);
		await(() -> sdk.pay != null);
		Map<String, String> made = request(platform, "order", "ddle");
		assertEquals("g200", made.get("uid"));
		assertEquals(made.get("order_id"), sdk.pay[0]);
		assertEquals("6.50", sdk.pay[1]);
		// Closing the pay screen yields code -2, which the manager reports to the platform before
		// the game sees it.
		sdk.payListener.onFinish("closed");
		assertTrue(game.last().startsWith("-2 "));
		assertEquals("-2", request(platform, "status", "ddle").get("status"));
	}

	@Test
	public void noOrderNoPayScreen() throws Exception {
		start("AnFanSdk");
		manager.showChargeView(activity, order(600), game);
		// Two results: the init success and the failed order.
		await(() -> game.got.size() == 2);
		assertTrue(game.last().startsWith("-1 "));
		// Without a logged-in user, no order request reaches the platform.
		assertNull(find(platform, "order", "anfan"));
		login("AnFanSdk", "u100");
		int answered = game.got.size();
		// After login a zero amount does reach the platform, which issues no order id, so the game
		// gets -1 and no pay screen opens.
		manager.showChargeView(activity, order(0), game);
		await(() -> game.got.size() > answered);
		assertTrue(game.last().startsWith("-1 "));
		assertNull(request(platform, "order", "anfan").get("order_id"));
		assertNull(AnFanPayMainFx.pay);
	}

	@Test
	public void roleDataWithSecondsSinceLogin() throws Exception {
		for (String adapter : new String[] {"AnFanSdk", "DdleSdk", "YouleSdk"}) {
			login(adapter, "u1");
			// Moving every login time 5000 ms back makes each report say 5 seconds.
			AnFanSdk.loginTime = DdleSdk.loginTime = YouleSdk.loginTime = System.currentTimeMillis() - 5000;
			manager.sendExtendData(activity, role());
		}
		for (String channel : new String[] {"anfan", "ddle", "youle"}) {
			Map<String, String> got = request(platform, "extend", channel);
			assertEquals("u1 Hero 5", got.get("uid") + " " + got.get("role_name") + " " + got.get("online_time"));
		}
		// YouleSdk also hands the role to its channel, with server id "7" as the number 7.
		await(() -> youle.serInfo != null && youle.serInfo.serverId == 7);
		assertEquals("Hero", youle.serInfo.gameRole);
	}

	@Test
	public void ddleRoleDataBeforeLoginSendsNothing() throws Exception {
		start("DdleSdk");
		manager.sendExtendData(activity, role());
		// With no result to await, a fixed pause gives any report thread time to post before the
		// check.
		Thread.sleep(300);
		assertNull(find(platform, "extend", "ddle"));
	}

	@Test
	public void statusReachesPlatform() throws Exception {
		start("AnFanSdk");
		// Called directly here; the manager normally makes this call for each pay result.
		adapter().reportStatus(1);
		assertEquals("1", request(platform, "status", "anfan").get("status"));
		start("YouleSdk");
		adapter().reportStatus(1);
		assertEquals("1", request(platform, "status", "youle").get("status"));
	}

	@Test
	public void switchAccount() {
		Calls relogin = new Calls();
		manager.setCommonReloginLisentener(relogin);
		start("AnFanSdk");
		manager.showReLogionView(activity, null, game);
		// AnFanSdk switches account by quitting and then logging in again.
		assertEquals(Arrays.asList("anfanQuit", "anfanLogin"), AnFanPayMainFx.calls);
		start("DdleSdk");
		manager.showReLogionView(activity, null, game);
		assertEquals(Arrays.asList("hdLogin"), WinAdsSDK.getInstance().calls);
		assertEquals("0 账号切换", game.last());
		// The relogin listener hears both switches, once per showReLogionView.
		assertEquals(2, relogin.got.size());
	}

	@Test
	public void logout() {
		start("AnFanSdk");
		adapter().logout(activity, game);
		assertEquals(Arrays.asList("anfanQuit"), AnFanPayMainFx.calls);
		assertEquals("0 注销成功", game.last());
		start("DdleSdk");
		adapter().logout(activity, game);
		assertEquals("0 注销登陆", game.last());
	}

	@Test
	public void ddlePersonalCenter() {
		start("DdleSdk");
		adapter().openPersonalCenter(activity, game);
		assertTrue(WinAdsSDK.getInstance().centerListener instanceof DdleCenterListener);
	}

	@Test
	public void debugMode() {
		for (String adapter : new String[] {"AnFanSdk", "DdleSdk"}) {
			start(adapter);
			// On either adapter, setDebugMode sets SdkLog.debug directly.
			adapter().setDebugMode(true);
			assertTrue(SdkLog.debug);
			adapter().setDebugMode(false);
			assertFalse(SdkLog.debug);
		}
	}
}
