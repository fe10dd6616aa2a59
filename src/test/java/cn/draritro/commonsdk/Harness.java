/*
 * Helpers that let tests steer the SDK and watch its results. meta edits the manifest settings
 * that AppInfo reads, and await pumps the main looper while other threads work. request and find
 * search what the test platform received, and Calls records what the game was told.
 */
package cn.draritro.commonsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import platformapi.PlatformApiServer;

/** What the tests share: the manifest's settings, waiting on other threads, and the game's side. */
public class Harness {
	/** Changes one of the manifest's settings, e.g. which adapter CommonSdkManger runs. */
	public static void meta(String key, String value) {
		Application app = RuntimeEnvironment.getApplication();
		// AppInfo reads meta-data afresh on each call, so the new value applies at the next read,
		// for example at the next initCommonSdk.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString(key, value);
	}

	public static void channel(String adapter) {
		// Turns a simple adapter name into its full class name in the adapters' package.
		meta("COMMONSDK_CHANNEL_SDK", "cn.draritro.commonsdk.huawei." + adapter);
	}

	/** The adapter that CommonSdkManger created. */
	public static ChannelSdk adapter() {
		return CommonSdkManger.getInstance().channelSdk;
	}

	/** Runs the main looper until done holds, for at most five seconds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Runs tasks posted to the main looper, such as the runOnUiThread step in
			// showChargeView, which would otherwise never run in the test.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** True while a thread is still inside one of the adapters' report tasks. */
	public static boolean reportThreadsLive() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				// Matches any class in the adapters' package whose name ends in Task, such as
				// DdleStatusTask.
				if (frame.getClassName().matches("cn\\.draritro\\.commonsdk\\.huawei\\.\\w+Task")) {
					return true;
				}
			}
		}
		return false;
	}

	/** The last request with this ac and channel that the platform got, waiting for it. */
	public static Map<String, String> request(PlatformApiServer platform, String ac, String channel)
			throws InterruptedException {
		await(() -> find(platform, ac, channel) != null);
		return find(platform, ac, channel);
	}

	public static Map<String, String> find(PlatformApiServer platform, String ac, String channel) {
		Map<String, String> found = null;
		for (Map<String, String> request : platform.requests) {
			// Later matches overwrite earlier ones, so the newest matching request is returned.
			if (ac.equals(request.get("ac")) && channel.equals(request.get("channel"))) {
				found = request;
			}
		}
		return found;
	}

	/** The game's callback: each result as "code result". */
	public static class Calls implements CommonSdkCallBack {
		/**
		 * A copy-on-write list, so the test thread can read it while another thread appends.
		 */
		public final List<String> got = new CopyOnWriteArrayList<String>();

		@Override
		public void onFinish(String result, int code) {
			got.add(code + " " + result);
		}

		public String last() {
			return got.isEmpty() ? "" : got.get(got.size() - 1);
		}
	}
}
