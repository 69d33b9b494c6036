package cn.jalrovia.hcp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import cn.jalrovia.hcp.service.UpdateService;
import cn.jalrovia.hcp.util.HttpUtils;
import cn.jalrovia.hcp.widget.UpdateDialog;

public class UpdateTest extends AppTest {

	private static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	@Test
	public void theStartPromptDownloadsTheNewVersion() throws Exception {
		File dir = startServer(2, "isShowAd1=true");
		MainActivity main = startMain();
		Dialog dialog = shownDialog();
		assertTrue(dialog instanceof UpdateDialog);
		assertEquals("提示", text(dialog.getWindow().getDecorView(), R.id.update_dialog_title));
		assertEquals("新版本", text(dialog.getWindow().getDecorView(), R.id.update_dialog_msg));
		assertEquals("取消", text(dialog.getWindow().getDecorView(), R.id.update_dialog_cancel));
		assertShownWhole(dialog.getWindow().getDecorView(), (ViewGroup) dialog.getWindow().getDecorView());
		assertEquals(1, ((LinearLayout) main.findViewById(R.id.act_maingroup_ad_lin)).getChildCount());

		dialog.findViewById(R.id.update_dialog_ok).performClick();
		assertFalse(dialog.isShowing());
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
		assertEquals("http://127.0.0.1:" + server.port() + "/update.apk", started.getStringExtra("url"));

		Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(notifications).getNotification(1234).contentIntent);

		Intent install = null;
		for (long end = System.currentTimeMillis() + 20000; install == null && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
			idle();
			install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("kuaida", apk.getParentFile().getName());
		assertArrayEquals(Files.readAllBytes(new File(dir, "update.apk").toPath()), Files.readAllBytes(apk.toPath()));
		assertNull(shadowOf(notifications).getNotification(1234));

		// the system restarts the killed service without its intent
		UpdateService restarted = Robolectric.buildService(UpdateService.class).create().get();
		restarted.onStartCommand(null, 0, 2);
		assertTrue(shadowOf(restarted).isStoppedBySelf());
	}

	@Test
	public void twoRequestsAtOnceEachReadTheirOwnAnswer() throws Exception {
		CountDownLatch firstAsked = new CountDownLatch(1), secondAsked = new CountDownLatch(1);
		HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		local.setExecutor(Executors.newCachedThreadPool());
		local.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/first")) {
				firstAsked.countDown();
				try {
					secondAsked.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
			} else {
				secondAsked.countDown();
			}
			exchange.sendResponseHeaders(200, path.length());
			exchange.getResponseBody().write(path.getBytes(StandardCharsets.UTF_8));
			exchange.close();
		});
		local.start();
		try {
			String at = "http://127.0.0.1:" + local.getAddress().getPort();
			FutureTask<String> first = new FutureTask<String>(() -> HttpUtils.requestText(at + "/first", null, false, null, null, null));
			new Thread(first).start();
			firstAsked.await(10, TimeUnit.SECONDS);
			assertEquals("/second", HttpUtils.requestText(at + "/second", null, false, null, null, null));
			assertEquals("/first", first.get(10, TimeUnit.SECONDS));
		} finally {
			local.stop(0);
		}
	}

	@Test
	public void theMorePageOffersTheNewVersionAndTheRecommendation() throws Exception {
		startServer(2, "reMsg=推荐应用", "reUrl=http://127.0.0.1/other.apk");
		MoreActivity more = showTab(startMain(), 3);
		assertEquals("有新版本啦！点击更新！", text(more, R.id.tv_update));
		assertEquals("推荐应用", text(more, R.id.tv_re_msg));
		more.findViewById(R.id.iv_re_download).performClick();
		Intent recommended = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("http://127.0.0.1/other.apk", recommended.getStringExtra("url"));

		more.findViewById(R.id.tv_update).performClick();
		idle();
		Dialog dialog = shownDialog();
		assertEquals("立即下载", text(dialog.getWindow().getDecorView(), R.id.update_dialog_ok));
		dialog.findViewById(R.id.update_dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void theSameVersionOrNoServerOffersNothing() throws Exception {
		MoreActivity more = showTab(startMain(), 3);
		assertNull(shownDialog());
		assertEquals("当前版本:1.0", text(more, R.id.tv_update));
		assertEquals(View.GONE, more.findViewById(R.id.ll_re).getVisibility());

		startServer(1);
		more = showTab(startMain(), 3);
		assertNull(shownDialog());
		assertEquals("当前版本:1.0", text(more, R.id.tv_update));
	}
}
