/*
 * Shared setup and helpers for Robolectric tests that drive the app's pages as a user would.
 * Before each test, the singletons' instance fields are cleared, AsyncTasks run on the calling
 * thread, and the HTTP proxy properties point at a port where nothing listens. Tests may start the
 * local AppServer, then tap controls by their visible text, open the activities that pages
 * request, and read back popups, lists and toasts after running the main looper until idle.
 */
package cn.jalrovia.hcp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import cn.jalrovia.hcp.service.PreferenceStore;
import cn.jalrovia.hcp.service.StationSearchService;
import cn.jalrovia.hcp.service.TrainDataReader;
import cn.jalrovia.hcp.service.UpdateChecker;

/**
 * Each test starts from a new app: the app's singletons hold the context of the app that made
 * them, so they are dropped; background tasks run in line, and the app server is away unless a
 * test starts its stand-in. Text is measured and drawn as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

	/**
	 * Clickable frames of the four bottom tabs, indexed 0 to 3; the index also names the hosted
	 * activity, "subActivity" plus the index.
	 */
	static final int[] TAB_FRAMES = { R.id.mainbottom_item1_frame, R.id.mainbottom_item2_frame,
			R.id.mainbottom_item3_frame, R.id.mainbottom_item4_frame };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set only when a test starts a server; stopServer stops it after the test.
	 */
	AppServer server;

	@Before
	public void newApp() throws Exception {
		for (Class<?> c : new Class<?>[] { TrainDataReader.class, UpdateChecker.class, PreferenceStore.class,
				StationSearchService.class }) {
			// Each listed class must declare a static field named instance, or getDeclaredField
			// throws and every test fails in setup.
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// doInBackground runs at once on the calling thread, but the result still reaches
		// onPostExecute through the main looper, which is why the helpers call idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Binding port 0 picks a free port, and closing it at once leaves nothing listening, so
		// proxied requests fail to connect until a test starts a server.
		try (ServerSocket closed = new ServerSocket(0)) {
			pointAppServerAt(closed.getLocalPort());
		}
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * HTTP connections that honour the standard proxy properties send every request, whatever its
	 * host, to this local port.
	 */
	private static void pointAppServerAt(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** The app server stand-in, holding this version code and these settings lines. */
	File startServer(int versionCode, String... settings) throws Exception {
		// Each call gets a new folder, returned so that the test can read files there afterwards,
		// such as feedback.txt.
		File dir = folder.newFolder();
		File apk = new File(dir, "update.apk");
		// A 60,000-byte file, the three-byte text repeated 20,000 times, named by the apk line
		// below.
		Files.write(apk.toPath(), "APK".repeat(20000).getBytes(StandardCharsets.UTF_8));
		// Extra settings follow the fixed versionCode, msg and apk lines, one per line; with none,
		// the text ends in a newline.
		String lines = "versionCode=" + versionCode + "\nmsg=新版本\napk=update.apk\n" + String.join("\n", settings);
		File settingsFile = new File(dir, "appserver.properties");
		Files.write(settingsFile.toPath(), lines.getBytes(StandardCharsets.UTF_8));
		startServer(settingsFile);
		return dir;
	}

	/** The app server stand-in on this settings file. */
	void startServer(File settingsFile) throws Exception {
		// Port 0 lets the server choose a free port, read back through port() to aim the proxy at
		// it.
		server = AppServer.start(0, settingsFile);
		pointAppServerAt(server.port());
	}

	static void idle() {
		// Runs everything queued on the main looper, such as onPostExecute callbacks and posts
		// made by clicks, before the test checks the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainActivity startMain() {
		// setup() takes the activity through create, start and resume and makes it visible; idle
		// then lets the startup update check deliver its result.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T showTab(MainActivity main, int tab) {
		main.findViewById(TAB_FRAMES[tab]).performClick();
		idle();
		// Null when the click did not start that tab's page.
		return (T) main.getLocalActivityManager().getActivity("subActivity" + tab);
	}

	/** Opens the page that the activity asked for last. */
	static <T extends Activity> T openStarted(Activity from, Class<T> page) {
		// Pages may start activities through their own context or the application's, so the
		// activity's record is checked first and the application's second; each call consumes the
		// intent it returns.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		// The intent is passed on so that the new page sees the extras its caller put there.
		T activity = Robolectric.buildActivity(page, intent).setup().get();
		idle();
		return activity;
	}

	/** The rows of the suggestion or history popup shown last, while it shows. */
	static List<String> popupRows() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		List<String> rows = new ArrayList<String>();
		// Empty when no popup has been shown or the latest one is closed.
		if (popup != null && popup.isShowing()) {
			ListView list = (ListView) popup.getContentView().findViewById(R.id.search_pw_lv);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				rows.add((String) list.getAdapter().getItem(i));
			}
		}
		return rows;
	}

	static void tapPopup(int id, String row) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.search_pw_lv);
		View tapped = popup.getContentView().findViewById(id);
		// With a row, that row's view is built fresh from the adapter and the control with this id
		// inside it is clicked; without one, the control is looked up in the popup itself. The row
		// must be listed, since indexOf gives -1 otherwise.
		if (row != null) {
			tapped = list.getAdapter().getView(popupRows().indexOf(row), null, list).findViewById(id);
		}
		tapped.performClick();
		idle();
	}

	/** Taps the control of the page that shows this text. */
	static void tap(Activity page, String label) {
		ArrayList<View> found = new ArrayList<View>();
		page.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches views whose text contains the label, ignoring case; the first
		// match is tapped, and no match throws.
		found.get(0).performClick();
		idle();
	}

	static List<String> trainNumbers(ListView list) {
		List<String> numbers = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows come straight from the adapter, so items scrolled out of view are read too.
			numbers.add(text(list.getAdapter().getView(i, null, list), R.id.tv_train_no));
		}
		return numbers;
	}

	/** Taps the first train of the page's list and opens the detail page it asks for. */
	static TrainItemActivity openFirstTrain(Activity page) {
		ListView trains = (ListView) page.findViewById(R.id.train_lv);
		trains.getAdapter().getView(0, null, trains).performClick();
		return openStarted(page, TrainItemActivity.class);
	}

	/** Each text or box in the group has a width, lies inside the group and shows its text on one line. */
	static void assertShownWhole(View view, ViewGroup group) {
		// Recurses through groups and checks only text views, which include buttons and edit
		// boxes; only horizontal bounds are compared, in screen coordinates.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				assertShownWhole(((ViewGroup) view).getChildAt(i), group);
			}
		} else if (view instanceof TextView) {
			int[] at = new int[2], inside = new int[2];
			view.getLocationOnScreen(at);
			group.getLocationOnScreen(inside);
			String what = ((TextView) view).getText().toString();
			assertTrue(what, view.getWidth() > 0 && at[0] >= inside[0] && at[0] + view.getWidth() <= inside[0] + group.getWidth());
			assertEquals(what, 1, ((TextView) view).getLineCount());
		}
	}

	static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		// Reads the toast_msg text of the app's custom toast view; null when no toast has been
		// shown.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_msg)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
