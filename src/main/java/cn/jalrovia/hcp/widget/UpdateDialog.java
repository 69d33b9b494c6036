/*
 * Two-button prompt built from the update dialog layout. The constructor fills the title, message
 * and button labels and routes both buttons to this dialog's onClick, which forwards confirm or
 * cancel to the registered listener. The dialog never dismisses itself; the listener does.
 */
package cn.jalrovia.hcp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jalrovia.hcp.activity.R;

/**
 * 更新提示框
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

	public interface OnDialogClickListener {
		void onConfirm();

		void onCancel();
	}

	private OnDialogClickListener listener;

	public UpdateDialog(Context context, int theme, String title, String message, String cancelText,
			String okText) {
		super(context, theme);
		setContentView(R.layout.layout_update_dialog);
		((TextView) findViewById(R.id.update_dialog_title)).setText(title);
		((TextView) findViewById(R.id.update_dialog_msg)).setText(message);
		Button cancelButton = (Button) findViewById(R.id.update_dialog_cancel);
		cancelButton.setText(cancelText);
		cancelButton.setOnClickListener(this);
		Button okButton = (Button) findViewById(R.id.update_dialog_ok);
		okButton.setText(okText);
		okButton.setOnClickListener(this);
	}

	public void setOnDialogClickListener(OnDialogClickListener listener) {
		this.listener = listener;
	}

	/**
	 * The listener must be set before a button is tapped. Any click other than on the OK button
	 * counts as cancel.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.update_dialog_ok) {
			listener.onConfirm();
		} else {
			listener.onCancel();
		}
	}
}
