/*
 * A four-tab bottom bar inside MainActivity, where each tab hosts an embedded activity. A click
 * sets currentPage to 0..3, and switchActivity then starts that tab's activity through the host's
 * LocalActivityManager under the id "subActivity"+page. It puts the activity's decor view as the
 * only child of the host's content layout, and highlightTab repaints the tabs to match.
 * currentPage is used directly as an index into activityClasses, so that array must follow the tab
 * order.
 */
package cn.jalrovia.hcp.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrovia.hcp.activity.MainActivity;
import cn.jalrovia.hcp.activity.MoreActivity;
import cn.jalrovia.hcp.activity.R;
import cn.jalrovia.hcp.activity.TrainCcActivity;
import cn.jalrovia.hcp.activity.TrainCzActivity;
import cn.jalrovia.hcp.activity.TrainZzActivity;

/**
 * 主页底部菜单
 */
public class MainGroupBottomNav extends LinearLayout implements View.OnClickListener {

	/**
	 * Starts at 0, but no tab activity is shown until onClick or setCurrentPage runs.
	 */
	private int currentPage = 0;
	private LinearLayout item1Frame, item2Frame, item3Frame, item4Frame;
	private MainActivity mainActivity;
	private LinearLayout contentLayout;
	/**
	 * Index i belongs to tab frame i+1, so reordering this array changes which activity each tab
	 * opens.
	 */
	private Class[] activityClasses = {TrainZzActivity.class,TrainCcActivity.class,TrainCzActivity.class,MoreActivity.class};//要绑定的activity
	
	public MainGroupBottomNav(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast means this view can only be inflated with a MainActivity context. Any other
		// context throws here.
		mainActivity = (MainActivity) context;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.view_mainbottom, null);
		addView(rootView, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		
		item1Frame = (LinearLayout) rootView
				.findViewById(R.id.mainbottom_item1_frame);
		item1Frame.setOnClickListener(this);
		item2Frame = (LinearLayout) rootView
				.findViewById(R.id.mainbottom_item2_frame);
		item2Frame.setOnClickListener(this);
		item3Frame = (LinearLayout) rootView
				.findViewById(R.id.mainbottom_item3_frame);
		item3Frame.setOnClickListener(this);
		item4Frame = (LinearLayout) rootView
				.findViewById(R.id.mainbottom_item4_frame);
		item4Frame.setOnClickListener(this);
		
	}

	/**
	 * 切换View
	 */
	private void switchActivity() {
		// Fetched from the host activity on first use and cached for later switches.
		if (contentLayout == null) {
			contentLayout = (LinearLayout) mainActivity
					.findViewById(R.id.act_maingroup_content_lin);
		}
		// This line is outside the try, so a currentPage outside 0..3 throws to the caller.
		Intent intent = new Intent(
				mainActivity, activityClasses[currentPage]);

 		// With the same id and this flag, LocalActivityManager reuses the tab's running activity
 		// and window instead of building a new one.
 		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		try {
			Window w = mainActivity.getLocalActivityManager().startActivity(
					"subActivity" + currentPage, intent);
			View view = w.getDecorView();
			
			// 先清除相关焦点
			View oldView = contentLayout.getChildAt(0);
			// The previous tab's view loses focus before it is detached, so focus is not left on a
			// view that is no longer shown.
			if (oldView != null)
				oldView.clearFocus();
			
			contentLayout.removeAllViews();
			contentLayout.removeView(view);

			contentLayout.addView(view, LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			// The new page takes focus so key events go to it.
			view.requestFocus();

		} catch (Exception e) {
			// On any failure, every embedded activity is destroyed and the tab is restarted with
			// CLEAR_TOP. This retry has no try, so a second failure propagates.
			e.printStackTrace();
			mainActivity.getLocalActivityManager().removeAllActivities();

			intent = new Intent(
					mainActivity, activityClasses[currentPage]);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window w = mainActivity.getLocalActivityManager().startActivity(
					"subActivity" + currentPage, intent);
			View view = w.getDecorView();
			contentLayout.removeAllViews();

			contentLayout.addView(view, LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
		}

		// Runs after both the normal path and the retry path, so the highlight always matches
		// currentPage.
		highlightTab(currentPage);
	}
	
	/**
	 * 改变选中标签颜色
	 */
	private void highlightTab(int position) {
		TextView item1TextView = (TextView) findViewById(R.id.mainbottom_item1_tv);
		TextView item2TextView = (TextView) findViewById(R.id.mainbottom_item2_tv);
		TextView item3TextView = (TextView) findViewById(R.id.mainbottom_item3_tv);
		TextView item4TextView = (TextView) findViewById(R.id.mainbottom_item4_tv);
		
		ImageView item1ImageView = (ImageView) findViewById(R.id.mainbottom_item1_iv);
		ImageView item2ImageView = (ImageView) findViewById(R.id.mainbottom_item2_iv);
		ImageView item3ImageView = (ImageView) findViewById(R.id.mainbottom_item3_iv);
		ImageView item4ImageView = (ImageView) findViewById(R.id.mainbottom_item4_iv);
		
		
		// First all four tabs are painted in the unselected style, then the switch repaints only
		// the chosen one. A position outside 0..3 leaves every tab unselected.
		item1TextView.setTextColor(getResources().getColor(
				R.color.mainboottom_tv_d));
		item1ImageView.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_mainbottom_item1_p));
		item1Frame.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_mainbottom_p));
		
		item2TextView.setTextColor(getResources().getColor(
				R.color.mainboottom_tv_d));
		item2ImageView.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_mainbottom_item2_p));
		item2Frame.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_mainbottom_p));
		
		item3TextView.setTextColor(getResources().getColor(
				R.color.mainboottom_tv_d));
		item3ImageView.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_mainbottom_item3_p));
		item3Frame.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_mainbottom_p));
		
		item4TextView.setTextColor(getResources().getColor(
				R.color.mainboottom_tv_d));
		item4ImageView.setImageDrawable(getResources().getDrawable(
				R.drawable.icon_mainbottom_item4_p));
		item4Frame.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_mainbottom_p));
		

		switch (position) {
			case 0 : {
				item1TextView.setTextColor(getResources().getColor(
						R.color.mainboottom_tv_p));
				item1ImageView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_mainbottom_item1_d));
				item1Frame.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_mainbottom_d));
				break;
			}
			case 1 : {
				item2TextView.setTextColor(getResources().getColor(
						R.color.mainboottom_tv_p));
				item2ImageView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_mainbottom_item2_d));
				item2Frame.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_mainbottom_d));
				break;
			}
			case 2 : {
				item3TextView.setTextColor(getResources().getColor(
						R.color.mainboottom_tv_p));
				item3ImageView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_mainbottom_item3_d));
				item3Frame.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_mainbottom_d));
				break;
			}
			case 3 : {
				item4TextView.setTextColor(getResources().getColor(
						R.color.mainboottom_tv_p));
				item4ImageView.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_mainbottom_item4_d));
				item4Frame.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_mainbottom_d));
				break;
			}

		}
	}
	
	/**
	 * getter/setter
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	public void onClick(View v) {
		// A view id that matches none of the frames leaves currentPage unchanged, but the current
		// tab is still reloaded below.
		switch (v.getId()) {
			case R.id.mainbottom_item1_frame :
				currentPage = 0;
				break;
			case R.id.mainbottom_item2_frame :
				currentPage = 1;
				break;
			case R.id.mainbottom_item3_frame :
				currentPage = 2;
				break;
			case R.id.mainbottom_item4_frame :
				currentPage = 3;
				break;	
		}
		switchActivity();
	}
	/**
	 * This is the programmatic way to show a tab. It has no range check, so the value must be
	 * 0..3.
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		switchActivity();
	}
	
	
}
