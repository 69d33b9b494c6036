package cn.jalrovia.hcp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.bean.TrainItem;
import cn.jalrovia.hcp.util.DateUtils;

public class TrainItemTest extends AppTest {

	private static int background(View row) {
		return ((ColorDrawable) row.findViewById(R.id.ll_train_number_item).getBackground()).getColor();
	}

	@Test
	public void aSegmentRowOpensItsStopsAndPrices() {
		TrainZzActivity zz = (TrainZzActivity) startMain().getLocalActivityManager().getActivity("subActivity0");
		((EditText) zz.findViewById(R.id.et_start)).setText("北京");
		((EditText) zz.findViewById(R.id.et_reach)).setText("南京");
		tap(zz, "查询");
		TrainItemActivity page = openFirstTrain(zz);

		assertEquals("G1(北京-上海虹桥)", text(page, R.id.tv_back));
		assertEquals("高速动车", text(page, R.id.tv_train_type));
		assertEquals("北京", text(page, R.id.tv_train_start));
		assertEquals("南京", text(page, R.id.tv_train_reach));
		assertEquals("08:00", text(page, R.id.tv_start_time));
		assertEquals("11:40", text(page, R.id.tv_reach_time));
		assertEquals("历时 3:40", text(page, R.id.tv_lishi));
		assertEquals("商务座:1500.0 一等座:750.0 二等座:450.0", text(page, R.id.tv_price).trim());

		ListView stops = (ListView) page.findViewById(R.id.list_view_tn);
		assertEquals(5, stops.getAdapter().getCount());
		View tianjin = stops.getAdapter().getView(1, null, stops);
		assertEquals("天津", text(tianjin, R.id.tv_train_station));
		assertEquals("08:35", text(tianjin, R.id.tv_reach_time));
		assertEquals("08:37", text(tianjin, R.id.tv_start_time));
		assertEquals("2分", text(tianjin, R.id.tv_stop_time));
		int marked = page.getResources().getColor(R.color.lightsalmon);
		assertEquals(marked, background(stops.getAdapter().getView(0, null, stops)));
		assertEquals(marked, background(stops.getAdapter().getView(3, null, stops)));
		assertEquals(page.getResources().getColor(DateUtils.isNearNow("08:35") ? R.color.darkorange : R.color.white),
				background(tianjin));

		// the station the page was asked for, a stop the train reaches about now, a stop over midnight
		page.trainName = "天津";
		assertEquals(page.getResources().getColor(R.color.bg_common_top_green), background(stops.getAdapter().getView(1, null, stops)));
		TrainItem jinan = (TrainItem) page.stops.get(2);
		jinan.setReachTime(new SimpleDateFormat("HH:mm").format(new Date()));
		assertEquals(page.getResources().getColor(R.color.darkorange), background(stops.getAdapter().getView(2, null, stops)));
		jinan.setReachTime("23:58");
		jinan.setStartTime("00:03");
		assertEquals("5分", text(stops.getAdapter().getView(2, null, stops), R.id.tv_stop_time));

		tap(page, "G1(北京-上海虹桥)");
		assertEquals(true, page.isFinishing());
	}

	@Test
	public void theWholeRouteAndATrainWithoutStops() throws Exception {
		startServer(1, "isShowAd2=true");
		TrainCcActivity cc = showTab(startMain(), 1);
		((EditText) cc.findViewById(R.id.et_train_no)).setText("K11");
		tap(cc, "查询");
		TrainItemActivity page = openFirstTrain(cc);
		assertEquals("天津", text(page, R.id.tv_train_start));
		assertEquals("上海", text(page, R.id.tv_train_reach));
		assertEquals("历时 13:40", text(page, R.id.tv_lishi));
		// in seat-type order, whatever the order of the data
		assertEquals("软卧:354.0 硬卧:236.0 硬座:118.0 无座:118.0", text(page, R.id.tv_price).trim());
		assertEquals(1, ((LinearLayout) page.findViewById(R.id.llAd)).getChildCount());

		Train lost = new Train();
		lost.setTrainNo("K99");
		lost.setStart("天津");
		lost.setReach("上海");
		lost.setStatus(2);
		lost.setSequence(99);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainItemActivity.class).putExtra("train", lost);
		TrainItemActivity none = Robolectric.buildActivity(TrainItemActivity.class, intent).setup().get();
		idle();
		assertEquals("无该车次信息！", text(none, R.id.tv_header));
		assertEquals(View.VISIBLE, none.rootLayout.getVisibility());
	}
}
