/*
 * Drives the More screen: onCreate shows the version name, a recommendation row and a buy link
 * from the shared update config, wires the feedback and rating actions, and runs MoreUpdateTask.
 * checkUpdate and showRecommend take a ConfigBean and update the views. The updating flag, set by
 * the update click, decides whether checkUpdate only marks the version text or opens a download
 * dialog.
 */
package cn.jalrovia.hcp.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrovia.hcp.bean.ConfigBean;
import cn.jalrovia.hcp.util.StringUtils;
import cn.jalrovia.hcp.widget.UpdateDialog;

public class MoreActivity extends BaseActivity {
	private TextView updateText;
	private LinearLayout reLayout;
	private TextView reMsgText;
	private ImageView reDownloadIcon;
	private String versionName;
	private TextView buyText;
	private TextView feedbackText;
	/**
	 * True only between an update click and the next checkUpdate call.
	 */
	private boolean updating = false;

	/**
	 * Hides the row unless a recommendation message exists; the download icon shows only when a
	 * recommendation URL is also set.
	 */
	public void showRecommend(ConfigBean updateInfo) {
		if (updateInfo != null && StringUtils.isNotEmpty(updateInfo.getReMsg())) {
			reLayout.setVisibility(View.VISIBLE);
			reMsgText.setText(updateInfo.getReMsg());
			if (StringUtils.isNotEmpty(updateInfo.getReUrl())) {
				reDownloadIcon.setVisibility(View.VISIBLE);
				reDownloadIcon.setOnClickListener(new MoreUpdateListener(this,
						updateInfo));
			} else {
				reDownloadIcon.setVisibility(View.GONE);
			}
		} else {
			reLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Acts only when an update is flagged and a download URL exists. Example: after onCreate's
	 * check updating is false, so the version text turns red; after update(View) it is true, so
	 * the dialog opens. The flag is reset on every call, even for a null config.
	 */
	public void checkUpdate(ConfigBean updateInfo) {
		if (updateInfo != null) {
			if (updateInfo.isUpdate()) {
				final String downloadUrl = updateInfo.getUrl();
				String msg = updateInfo.getMsg();
				if (StringUtils.isEmpty(msg)) {
					msg = "有新版，需要更新吗？";
				}
				if (StringUtils.isNotEmpty(downloadUrl)) {
					if (!updating) {
						updateText.setText(Html
										.fromHtml("<font color='red'>有新版本啦！点击更新！</font>"));
					} else {
						UpdateDialog updateDialog = new UpdateDialog(
								MoreActivity.this, R.style.UpdateDialog, "提示",
								msg, "取消", "立即下载");
						updateDialog
								.setOnDialogClickListener(new MoreDownloadListener(
										MoreActivity.this, downloadUrl,
										updateDialog));
						updateDialog.show();
					}
				} 
			}
		}
		updating = false;
	}

	/**
	 * Null or empty names give false; otherwise a NameNotFoundException from the lookup means the
	 * package is absent.
	 */
	public boolean isAppInstalled(String packagename) {
		if (packagename == null || "".equals(packagename)) {
			return false;
		}
		try {
			getPackageManager().getApplicationInfo(packagename,
					PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		b.a.a.f.a(this, "more", "create");
		updateText = (TextView) findViewById(R.id.tv_update);
		reLayout = (LinearLayout) findViewById(R.id.ll_re);
		reMsgText = (TextView) findViewById(R.id.tv_re_msg);
		reDownloadIcon = (ImageView) findViewById(R.id.iv_re_download);
		ConfigBean updateInfo = configService.updateInfo;
		buyText = (TextView) findViewById(R.id.tv_buy);
		if (updateInfo.isD()) {
			buyText.setVisibility(View.VISIBLE);
			buyText.setOnClickListener(new MoreBuyClickListener(this,
					updateInfo));
		} else {
			buyText.setVisibility(View.GONE);
		}
		feedbackText = (TextView) findViewById(R.id.tv_feedback);
		feedbackText.setOnClickListener(new MoreFeedbackListener(this));
		TextView tv = (TextView) findViewById(R.id.tv_r);
		tv.setOnClickListener(new MoreEvaluateListener(this, this));
		try {
			versionName = getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
			// If the lookup fails, the text keeps its layout value and versionName stays null.
			updateText.setText("当前版本:" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		showRecommend(configService.updateInfo);
		// 加载更新
		MoreUpdateTask updateTask = new MoreUpdateTask(this);
		updateTask.execute();
	}

	public void update(View v) {
		b.a.a.f.a(this, "more", "update_click");
		// Set before the task starts, so a later checkUpdate call shows the download dialog
		// instead of only the red text.
		updating = true;
		loadingDialog.show();
		MoreUpdateTask updateTask = new MoreUpdateTask(this);
		updateTask.execute();
	}

}
