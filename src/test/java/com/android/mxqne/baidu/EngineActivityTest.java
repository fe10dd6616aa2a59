/*
 * Drives EngineActivity under Robolectric with a channel adapter chosen per test, then checks the
 * native calls appended to ENGINE_LOG, one per line, and what the channel SDK classes and
 * PlatformApiServer recorded. setUp must run before each launch: it starts a fresh server, empties
 * the log and resets statics that would otherwise carry over from an earlier test. XDwanGameSdk
 * keeps one static instance across tests, so youlePayOpensWithRoleLevel clears its payment itself.
 */
package com.android.mxqne.baidu;

import static cn.draritro.commonsdk.Harness.await;
import static cn.draritro.commonsdk.Harness.channel;
import static cn.draritro.commonsdk.Harness.find;
import static cn.draritro.commonsdk.Harness.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.draritro.commonsdk.huawei.YouleSdk;

import com.anfeng.pay.AnFanLogin;
import com.anfeng.pay.AnFanPayMainFx;
import com.anfeng.pay.AnFanUserInfo;
import com.content.WinAdsSDK;
import com.xdwan.gamesdk.XDwanGameSdk;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import platformapi.PlatformApiServer;

/**
 * The game shell: the test plays the engine, and the engine stand-in writes what it got
 * to ENGINE_LOG. This is also the program's start (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class EngineActivityTest {
	/**
	 * Read when the class loads; if the ENGINE_LOG environment variable is unset, Path.of gets
	 * null and the class fails to initialise, so every test fails.
	 */
	static final Path ENGINE_LOG = Path.of(System.getenv("ENGINE_LOG"));
	PlatformApiServer platform;
	EngineActivity activity;
	long engineMark;

	@Before
	public void setUp() throws Exception {
		// The port is fixed, so tearDown must stop this server or the next setUp cannot bind it.
		platform = new PlatformApiServer(18090);
		// Truncating the log lets engine() see only this test's lines, which the endsWith and
		// substring checks rely on.
		Files.write(ENGINE_LOG, new byte[0]);
		// Reset so results don't depend on test order; for example, isOpenInput left true would
		// make the first touch in touchesReachEngine open a dialog.
		RequestGameSDK.isInit = false;
		RequestGameSDK.isLogin = false;
		EngineActivity.isOpenInput = false;
		AnFanPayMainFx.calls.clear();
		AnFanPayMainFx.pay = null;
	}

	@After
	public void tearDown() {
		platform.stop();
	}

	/** Starts the game with the given channel adapter, as the launcher would. */
	EngineActivity launch(String adapter) {
		// The adapter is chosen before buildActivity because setup() creates, starts and resumes
		// the activity at once.
		channel(adapter);
		activity = Robolectric.buildActivity(EngineActivity.class).setup().get();
		return activity;
	}

	static String engine() throws Exception {
		return Files.readString(ENGINE_LOG);
	}

	void touch(int action, int x, int y) {
		activity.mGLView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Answers the login through the listener AnFanLogin kept, as a successful sign-in, then
	 * expects the platform to have received a login report with the same uid.
	 */
	void loginAnFan(String userId) throws Exception {
		EngineActivity.requestGameSDK.Login();
		AnFanLogin.onLoginSuc.onLoginSuc(userId, "", "");
		assertEquals(userId, request(platform, "login", "anfan").get("uid"));
	}

	@Test
	public void startShowsEngineAndInitsChannel() throws Exception {
		launch("AnFanSdk");
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof EngineGLSurfaceView);
		assertTrue(RequestGameSDK.isInit);
		assertEquals("demo-app-key", AnFanUserInfo.getInstance().privateKey);
		// Surface size 800x480 is expected to give nativeInit then nativeResize with that size,
		// and a frame to end the log with nativeDone then nativeRender.
		activity.mGLView.m_EngineRenderer.onSurfaceChanged(null, 800, 480);
		activity.mGLView.m_EngineRenderer.onDrawFrame(null);
		assertTrue(engine().contains("nativeInit(800,480)\nnativeResize(800,480)\n"));
		assertTrue(engine().endsWith("nativeDone()\nnativeRender()\n"));
	}

	@Test
	public void touchesReachEngine() throws Exception {
		launch("AnFanSdk");
		touch(MotionEvent.ACTION_DOWN, 10, 20);
		touch(MotionEvent.ACTION_MOVE, 11, 21);
		touch(MotionEvent.ACTION_UP, 12, 22);
		// Down, move and up are expected as codes 5, 4 and 6, e.g. ACTION_DOWN at (10,20) gives
		// nativeOnCauseInputEvent(5,10,20); starting at the first "nativeOn" skips lines written
		// during launch.
		assertEquals("nativeOnCauseInputEvent(5,10,20)\nnativeOnCauseInputEvent(4,11,21)\n"
				+ "nativeOnCauseInputEvent(6,12,22)\n", engine().substring(engine().indexOf("nativeOn")));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		EngineActivity.isOpenInput = true;
		touch(MotionEvent.ACTION_DOWN, 10, 20);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof EditText);
	}

	@Test
	public void typedTextReachesEngineAtNextFrame() throws Exception {
		launch("AnFanSdk");
		EngineActivity.handler.sendEmptyMessage(5);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText("龙门 hello");
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the dialog alone must not reach the engine; the text is expected at the next
		// onDrawFrame, with non-ASCII characters unchanged.
		assertFalse(engine().contains("nativeIMEDispatchSetText"));
		activity.mGLView.m_EngineRenderer.onDrawFrame(null);
		assertTrue(engine().contains("nativeIMEDispatchSetText(龙门 hello)"));
	}

	@Test
	public void loginThenRelogin() throws Exception {
		launch("AnFanSdk");
		loginAnFan("u100");
		assertTrue(engine().contains("nativeGameNetowrkLogin(u100<br>bd)"));
		// Clearing drops the startWindow from launch, so the list below holds only what the second
		// Login caused.
		AnFanPayMainFx.calls.clear();
		// Login while signed in is expected to log the engine out, quit and reopen the channel
		// login, and leave isLogin false.
		EngineActivity.requestGameSDK.Login();
		assertTrue(engine().endsWith("nativeLogOut()\n"));
		assertEquals(Arrays.asList("anfanQuit", "anfanLogin"), AnFanPayMainFx.calls);
		assertFalse(RequestGameSDK.isLogin);
	}

	@Test
	public void failedLoginReachesNoEngine() throws Exception {
		launch("YouleSdk");
		EngineActivity.requestGameSDK.Login();
		// Code 2 is expected to count as a failed login, so the engine gets no login call.
		XDwanGameSdk.getInstance(activity).loginListener.callback(2, "");
		assertFalse(engine().contains("nativeGameNetowrkLogin"));
		assertFalse(RequestGameSDK.isLogin);
	}

	@Test
	public void payOpensChannelPayWithPlatformOrder() throws Exception {
		launch("AnFanSdk");
		loginAnFan("u100");
		// Amount 6 is expected to reach the platform order as 600 and the pay screen as "6.00";
		// the pay screen's orderId must be the id the server made.
		EngineActivity.requestGameSDK.Pay(6, "127.0.0.1", 9049, "Hero", "7001");
		// The pay screen needs the server's order id, so the test polls for it instead of checking
		// at once.
		await(() -> AnFanPayMainFx.pay != null);
		Map<String, String> order = request(platform, "order", "anfan");
		assertEquals("u100 600 7 Hero 7001", order.get("uid") + " " + order.get("amount") + " "
				+ order.get("server_id") + " " + order.get("role_name") + " " + order.get("role_id"));
		assertEquals(order.get("order_id"), AnFanPayMainFx.pay[2]);
		assertEquals("6.00", AnFanPayMainFx.pay[0]);
	}

	@Test
	public void youlePayOpensWithRoleLevel() throws Exception {
		launch("YouleSdk");
		XDwanGameSdk youle = XDwanGameSdk.getInstance(activity);
		youle.payment = null;
		EngineActivity.requestGameSDK.Login();
		youle.loginListener.callback(1, "http://login.example//uid=300&token=abc");
		assertEquals("300", YouleSdk.userId);
		EngineActivity.requestGameSDK.Pay(6, "127.0.0.1", 9049, "Hero", "7001");
		await(() -> youle.payment != null);
		assertEquals("7 Hero 12", youle.payment.serverId + " " + youle.payment.gameRole + " "
				+ youle.payment.roleLevel);
	}

	/** Presses the back key and answers the exit view with the given button. */
	void back(int button) {
		launch("AnFanSdk");
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backKeyConfirmedClosesAndSendsRole() throws Exception {
		back(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		Map<String, String> role = request(platform, "extend", "anfan");
		assertEquals("7 Dragon Gate Hero 12 7001", role.get("server_id") + " " + role.get("server_name")
				+ " " + role.get("role_name") + " " + role.get("role_level") + " " + role.get("role_id"));
	}

	@Test
	public void backKeyCancelledStays() throws Exception {
		back(AlertDialog.BUTTON_NEGATIVE);
		// A check that nothing arrived cannot wait on a condition, so the test sleeps 300 ms to
		// give any background report time first.
		Thread.sleep(300);
		assertFalse(activity.isFinishing());
		assertNull(find(platform, "extend", "anfan"));
	}

	@Test
	public void floatWindowFollowsGame() {
		launch("AnFanSdk");
		assertEquals(Arrays.asList("startWindow"), AnFanPayMainFx.calls);
		RequestGameSDK.ShowWindows(false);
		RequestGameSDK.isAppOnForeground(true);
		assertEquals(Arrays.asList("startWindow", "stopWindow", "startWindow"), AnFanPayMainFx.calls);
	}

	@Test
	public void escReleasesChannel() {
		launch("DdleSdk");
		// WinAdsSDK.init makes a new DevSDK each launch, so its calls hold only this test's
		// destory.
		RequestGameSDK.Esc();
		assertEquals(Arrays.asList("destory"), WinAdsSDK.getInstance().calls);
	}
}
