/*
 * Hosts the tabbed main screen as an ActivityGroup: onCreate inflates the layout, selects a page
 * on the bottom navigation, gets the UpdateChecker instance and starts MainAdLoadTask. A new
 * intent for the running activity reselects a page through onNewIntent, and showUpdateDialog turns
 * a ConfigBean into a prompt.
 */
package cn.jalrovia.hcp.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;

import cn.jalrovia.hcp.bean.ConfigBean;
import cn.jalrovia.hcp.service.UpdateChecker;
import cn.jalrovia.hcp.util.StringUtils;
import cn.jalrovia.hcp.widget.MainGroupBottomNav;
import cn.jalrovia.hcp.widget.UpdateDialog;

public class MainActivity extends ActivityGroup {
	private MainGroupBottomNav bottomNav;
	LinearLayout container;
	UpdateChecker configService;
	cn.domob.android.ads.v adView;

	/**
	 * Ignores the intent and returns 0, so every page chosen through it is page 0.
	 */
	private int getPageFromIntent(Intent intent) {
		return 0;
	}

	private void initBottomNav() {
		bottomNav = (MainGroupBottomNav) findViewById(R.id.act_maingroup_nav_mainbottom);
		int currentPage = getPageFromIntent(getIntent());
		bottomNav.setCurrentPage(currentPage);
	}

	public void showPage(int pageNum) {
		bottomNav.setCurrentPage(pageNum);
	}

	/**
	 * Shows a dialog only for a non-null config with its update flag set. A blank message falls
	 * back to a default prompt, and with no download URL the confirm button reads 确定 instead of
	 * 立即下载.
	 */
	public void showUpdateDialog(ConfigBean config) {
		if (config != null) {
			if (config.isUpdate()) {
				final String downloadUrl = config.getUrl();
				String msg = config.getMsg();
				if (StringUtils.isEmpty(msg)) {
					msg = "有新版，需要更新吗？";
				} 
				String okStr = "立即下载";
				if (StringUtils.isEmpty(downloadUrl)) {
					okStr = "确定";
				}
				UpdateDialog updateDialog = new UpdateDialog(MainActivity.this,
						R.style.UpdateDialog, "提示", msg, "取消", okStr);
				updateDialog.setOnDialogClickListener(new UpdateDownloadListener(MainActivity.this,
						downloadUrl, updateDialog));
				updateDialog.show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_maingroup);
		configService = UpdateChecker.getInstance(this);
		initBottomNav();
		new MainAdLoadTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		// Defaults to 1 when the extra is missing. Only -1 skips the page change; any other value
		// is replaced by getPageFromIntent's 0.
		int pageNum = intent.getIntExtra("intent_page", 1);
		if (pageNum != -1) {
			pageNum = getPageFromIntent(intent);
			showPage(pageNum);
		}
	}

}
