/*
 * Checks app start against the server's shipped settings: the update prompt appears with its
 * message, the first tab's page is shown, and each tab then swaps in its own page. It also checks
 * that the package check rejects a different package.
 */
package cn.jalrovia.hcp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.jalrovia.hcp.util.StringUtils;

public class StartTest extends AppTest {

	private static final int[] TAB_TEXTS = { R.id.mainbottom_item1_tv, R.id.mainbottom_item2_tv,
			R.id.mainbottom_item3_tv, R.id.mainbottom_item4_tv };

	/**
	 * A tab counts as shown when its hosted activity has the expected class, that activity's decor
	 * view is the first child of the content area, and only that tab's label uses the pressed
	 * color.
	 */
	private static void assertShown(MainActivity main, int tab, Class<?> page) {
		Activity shown = main.getLocalActivityManager().getActivity("subActivity" + tab);
		assertTrue(page.isInstance(shown));
		LinearLayout content = (LinearLayout) main.findViewById(R.id.act_maingroup_content_lin);
		assertSame(shown.getWindow().getDecorView(), content.getChildAt(0));
		for (int i = 0; i < TAB_TEXTS.length; i++) {
			int color = main.getResources().getColor(i == tab ? R.color.mainboottom_tv_p : R.color.mainboottom_tv_d);
			assertEquals(color, ((TextView) main.findViewById(TAB_TEXTS[i])).getCurrentTextColor());
		}
	}

	/** The README's start: the app, answered by the app server stand-in on its shipped settings. */
	@Test
	public void startShowsTheFirstPageAndEachTabShowsItsPage() throws Exception {
		// The path is relative, so the test must run from the directory that holds stubs/server.
		startServer(new File("stubs/server/appserver/appserver.properties"));
		MainActivity main = startMain();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals("新版本1.1：更新了列车时刻数据", text(prompt.getWindow().getDecorView(), R.id.update_dialog_msg));
		// Cancel dismisses the prompt without downloading, leaving the first tab as it started.
		prompt.findViewById(R.id.update_dialog_cancel).performClick();
		assertShown(main, 0, TrainZzActivity.class);
		Class<?>[] pages = { TrainZzActivity.class, TrainCcActivity.class, TrainCzActivity.class, MoreActivity.class };
		// The cycle ends on tab 0 again, so returning to a page that has already been started is
		// checked too.
		for (int tab : new int[] { 1, 2, 3, 0 }) {
			showTab(main, tab);
			assertShown(main, tab, pages[tab]);
		}
	}

	@Test(expected = IllegalStateException.class)
	public void thePackageCheckRefusesAnotherPackage() {
		StringUtils.checkPackage("cn.example.other", "com.huochepiao.activity");
	}
}
