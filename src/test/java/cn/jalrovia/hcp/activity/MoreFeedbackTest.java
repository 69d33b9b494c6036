/*
 * Covers the More page's feedback and link entries end to end: feedback sent to a running server
 * and stored there, the rating and purchase intents, and the feedback page's input checks and its
 * failure path when no server listens.
 */
package cn.jalrovia.hcp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class MoreFeedbackTest extends AppTest {

	/**
	 * Fills both fields and taps submit; tap already idles the looper, so the outcome is on screen
	 * when this returns.
	 */
	private static FeedbackActivity submit(FeedbackActivity page, String content, String contact) {
		((EditText) page.findViewById(R.id.feedback_content_edit)).setText(content);
		((EditText) page.findViewById(R.id.feedback_contact_edit)).setText(contact);
		tap(page, "提交");
		return page;
	}

	private static Intent nextStarted(MoreActivity more) {
		Intent intent = shadowOf(more).getNextStartedActivity();
		return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void feedbackReachesTheServer() throws Exception {
		File dir = startServer(1);
		MoreActivity more = showTab(startMain(), 3);
		tap(more, "意见反馈");
		FeedbackActivity page = submit(openStarted(more, FeedbackActivity.class), "时刻很准", "me@example.com");
		assertEquals("感谢您的反馈！", lastToast());
		assertTrue(page.isFinishing());
		String kept = new String(Files.readAllBytes(new File(dir, "feedback.txt").toPath()), "UTF-8");
		// The server keeps contact and content tab-separated, and the stored content starts with
		// 火车时刻表 ahead of what was typed.
		assertTrue(kept.contains("contact=me@example.com\tcontent=火车时刻表时刻很准"));

		// A page started without an intent still closes from its back control.
		FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		tap(again, "返回");
		assertTrue(again.isFinishing());
	}

	@Test
	public void theRatingAndBuyLinks() throws Exception {
		// With isD=true the buy entry is shown, and dUrl is the link it opens.
		startServer(1, "isD=true", "dUrl=http://127.0.0.1/buy");
		MoreActivity more = showTab(startMain(), 3);
		tap(more, "给我们评分");
		assertEquals("market://details?id=com.huochepiao.activity", nextStarted(more).getDataString());
		assertEquals(View.VISIBLE, more.findViewById(R.id.tv_buy).getVisibility());
		tap(more, "购买");
		Intent buy = nextStarted(more);
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals("http://127.0.0.1/buy", buy.getDataString());
	}

	@Test
	public void contentChecksAndNoServer() {
		FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		submit(page, "", "");
		assertEquals("建议内容不能为空！", lastToast());
		// 201 characters are refused before any request. Exactly 200 passes the check, but with
		// nothing listening on the proxy port the send fails, so the page stays open.
		submit(page, "好".repeat(201), "");
		assertEquals("建议内容最多200个字！", lastToast());
		submit(page, "好".repeat(200), "");
		assertEquals("提交失败，请稍后再试！", lastToast());
		assertFalse(page.isFinishing());
	}
}
