/*
 * A dialog holding an animated image and a message line, built once in the constructor. Cancelling
 * it restores the default loading text so the next showing starts clean. The back key dismisses
 * it.
 */
package cn.jalrovia.hcp.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrovia.hcp.activity.R;

public class LoadingDialog extends Dialog {
	private TextView messageView;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(R.layout.custom_loading_progress, null);
		ImageView imageView = (ImageView) contentView.findViewById(R.id.custom_loading_iv);
		AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
		// The animation starts as soon as the dialog is built, not when it is shown.
		anim.start();
		messageView = (TextView) contentView.findViewById(R.id.loading_msg);
		setContentView(contentView);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void cancel() {
		super.cancel();
		// The reset runs only on cancel(). The back-key path calls dismiss(), so it keeps whatever
		// text was last set.
		if (messageView != null)
			messageView.setText(getContext().getResources().getString(R.string.loading_text));
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event){
         if(keyCode==KeyEvent.KEYCODE_BACK) {
             dismiss();
         }
         // Returning true consumes every key, not just back. Keys pressed while the dialog is open
         // never reach the activity.
         return true;
     }
}
