/*
 * Shows a toast with the app's own layout. The success icon is set only when isSucceed is true;
 * otherwise the layout's default icon stays. The toast sits 120 px above the bottom of the screen
 * and uses the caller's duration, such as Toast.LENGTH_SHORT.
 */
package cn.jalrovia.hcp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jalrovia.hcp.activity.R;

public class ToastUtil {
	public static void showToast(Context context, CharSequence msg,
			int duration, boolean isSucceed) {
		Toast toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.custom_toast_base, null);
		if (isSucceed) {
			ImageView iconView = (ImageView) view.findViewById(R.id.toast_icon);
			iconView.setImageResource(R.drawable.e_icon_succeed);
		}

		TextView msgView = (TextView) view.findViewById(R.id.toast_msg);
		msgView.setText(msg);

		toast.setDuration(duration);
		toast.setGravity(Gravity.BOTTOM, 0, 120);
		toast.setView(view);
		toast.show();
	}
}
