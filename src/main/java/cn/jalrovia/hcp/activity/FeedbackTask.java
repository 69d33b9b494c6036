/*
 * Submits feedback off the main thread and reports the outcome on the feedback page.
 * doInBackground posts the content and contact to the feedback endpoint and turns the JSON reply
 * into a MessageBean; any failure, whether network, parsing or a missing key, becomes an
 * unsuccessful bean with a retry message. onPostExecute then closes the loading dialog, shows the
 * message and finishes the page only on success.
 */
package cn.jalrovia.hcp.activity;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import cn.jalrovia.hcp.bean.MessageBean;
import cn.jalrovia.hcp.util.DebugLog;
import cn.jalrovia.hcp.util.HttpUtils;

/**
 * 提交意见反馈
 */
class FeedbackTask extends AsyncTask<String, Void, MessageBean> {

	private final FeedbackActivity activity;

	FeedbackTask(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected MessageBean doInBackground(String... params) {
		Map<String, String> query = new HashMap<String, String>();
		// params must hold the content first and the contact second; these reads sit outside the
		// try, so fewer than two values throws instead of giving the failure message.
		query.put("content", params[0]);
		query.put("contact", params[1]);
		try {
			String text = HttpUtils.requestText("http://appserver.example/api/feedback.php", query, true,
					"appserver.example", null, null);
			JSONObject json = new JSONObject(text);
			return new MessageBean(json.getBoolean("success"), json.getString("msg"));
		} catch (Exception e) {
			DebugLog.error(activity.tag, e.getMessage(), e);
			return new MessageBean(false, "提交失败，请稍后再试！");
		}
	}

	@Override
	protected void onPostExecute(MessageBean result) {
		activity.loadingDialog.cancel();
		activity.showResult(result);
		if (result.isSuccess()) {
			activity.finish();
		}
	}
}
