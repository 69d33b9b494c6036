/*
 * Asks a remote endpoint whether a newer build exists and returns its answer as a ConfigBean.
 * checkUpdate sends the app's download channel, version code and package name as query parameters.
 * It then copies each field present in the JSON reply into a fresh bean, which it also keeps in
 * the public updateInfo field.
 */
package cn.jalrovia.hcp.service;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

import cn.jalrovia.hcp.bean.ConfigBean;
import cn.jalrovia.hcp.util.DebugLog;
import cn.jalrovia.hcp.util.HttpUtils;

public class UpdateChecker {
	private Context context;
	private static UpdateChecker instance;
	public ConfigBean updateInfo = new ConfigBean();

	public UpdateChecker(Context context) {
		this.context = context;
	}

	/**
	 * Lazily creates one shared checker tied to the first Context passed.
	 */
	public static UpdateChecker getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateChecker(context);
		}
		return instance;
	}

	public ConfigBean checkUpdate() {
		try {
			updateInfo = new ConfigBean();
			// The channel comes from the DOWNLOAD_CHANNEL manifest meta-data. Appending "" turns a
			// missing entry into the text null, while missing meta-data as a whole throws and is
			// handled by the catch below.
			String channel = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getSerializable("DOWNLOAD_CHANNEL")+"";
			Integer versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			String packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
			String url = "http://appserver.example/api/update_skb.php?channel="+channel+"&versionCode="+versionCode+"&packageName="+packageName;
			String text = HttpUtils.requestText(url, null, false, "appserver.example", null, null);
			JSONObject json = new JSONObject(text);
			// Only keys present with a non-null value are copied, so absent keys keep the bean's
			// defaults.
			if (!json.isNull("msg")) {
				String msg = json.getString("msg");
				updateInfo.setMsg(msg);
			}
			if (!json.isNull("url")) {
				String downloadUrl = json.getString("url");
				updateInfo.setUrl(downloadUrl);
			}
			if (!json.isNull("isUpdate")) {
				boolean isUpdate = json.getBoolean("isUpdate");
				updateInfo.setUpdate(isUpdate);
			}
			if (!json.isNull("reMsg")) {
				String reMsg = json.getString("reMsg");
				updateInfo.setReMsg(reMsg);
			}
			if (!json.isNull("reUrl")) {
				String reUrl = json.getString("reUrl");
				updateInfo.setReUrl(reUrl);
			}
			if (!json.isNull("isShowAd1")) {
				boolean isShowAd1 = json.getBoolean("isShowAd1");
				updateInfo.setShowAd1(isShowAd1);
			}
			if (!json.isNull("isShowAd2")) {
				boolean isShowAd2 = json.getBoolean("isShowAd2");
				updateInfo.setShowAd2(isShowAd2);
			}
			if (!json.isNull("isD")) {
				boolean isD = json.getBoolean("isD");
				updateInfo.setD(isD);
			}
			if (!json.isNull("dUrl")) {
				String dUrl = json.getString("dUrl");
				updateInfo.setDUrl(dUrl);
			}
		} catch (Exception e) {
			DebugLog.error("UpdateChecker", e.getMessage(), e);
			// Replacing the bean drops any fields set before the failure, so callers get either
			// the parsed answer or an empty bean, never null.
			updateInfo = new ConfigBean();
		}
		return updateInfo;
	}
}
