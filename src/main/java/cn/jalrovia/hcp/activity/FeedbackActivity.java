/*
 * Collects a feedback text and an optional contact, checks the text, then hands both to a
 * background FeedbackTask while the loading dialog shows.
 */
package cn.jalrovia.hcp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalrovia.hcp.util.StringUtils;

public class FeedbackActivity extends BaseActivity {
	EditText contentEdit;
	EditText contactEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		contentEdit = (EditText) findViewById(R.id.feedback_content_edit);
		contactEdit = (EditText) findViewById(R.id.feedback_contact_edit);
		TextView tv = (TextView) findViewById(R.id.tv_back);
		tv.setOnClickListener(new FeedbackCloseListener(this));
	}

	/**
	 * Rejects an empty text or one over 200 characters with a toast and starts no task in those
	 * cases; the contact field is never checked and may be empty.
	 */
	public void sumbitFeedback(View v) {
		b.a.a.f.a(this, "feedback", "submit");
		String content = contentEdit.getText().toString();
		String connectWay = contactEdit.getText().toString();
		if (StringUtils.isEmpty(content)) {
			showToast("建议内容不能为空！");
			return;
		} else if (content.length() > 200) {
			showToast("建议内容最多200个字！");
			return;
		}
		loadingDialog.show();
		// The app name is prefixed only after the length check, so the 200 limit counts just the
		// user's words.
		content = getString(R.string.app_name) + content;
		new FeedbackTask(this).execute(content, connectWay);
	}
}
