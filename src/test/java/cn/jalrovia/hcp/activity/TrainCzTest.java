package cn.jalrovia.hcp.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import java.util.List;

public class TrainCzTest extends AppTest {

	private static List<String> check(TrainCzActivity page, int box, boolean checked) {
		((CheckBox) page.findViewById(box)).setChecked(checked);
		return trainNumbers((ListView) page.findViewById(R.id.train_lv));
	}

	@Test
	public void trainsCallingAtAStation() {
		TrainCzActivity page = showTab(startMain(), 2);
		((EditText) page.findViewById(R.id.et_start)).setText("南");
		tapPopup(R.id.tv_search_ll, "南京");
		ListView list = (ListView) page.findViewById(R.id.train_lv);
		// by the time at 南京
		assertEquals(List.of("Z7", "D5", "G1", "1461", "G2", "K11", "T9"), trainNumbers(list));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("北京", text(row, R.id.tv_train_start));
		assertEquals("上海", text(row, R.id.tv_train_reach));
		assertEquals("南京", text(row, R.id.tv_train_from));
		assertEquals("03:46", text(row, R.id.tv_start_time));
		assertEquals("03:40", text(row, R.id.tv_reach_time));

		TrainItemActivity item = openFirstTrain(page);
		assertEquals("Z7(北京-上海)", text(item, R.id.tv_back));

		TrainCzActivity again = showTab(startMain(), 2);
		assertEquals("南京", text(again, R.id.et_start));
	}

	@Test
	public void filtersOrdersAndToasts() {
		TrainCzActivity page = showTab(startMain(), 2);
		assertEquals("请输入车站名称！", lastToast());
		((EditText) page.findViewById(R.id.et_start)).setText("南京");
		tap(page, "查询");
		assertShownWhole(page.filterLayout, page.filterLayout);
		assertEquals(List.of("D5"), check(page, R.id.check_box_s, true));
		check(page, R.id.check_box_s, false);
		// by the whole route's duration; G1 and G2 both take 04:50
		assertEquals(List.of("D5", "G1", "G2", "Z7", "T9", "K11", "1461"), check(page, R.id.check_box_time, true));
		check(page, R.id.check_box_time, false);
		assertEquals(List.of("Z7", "1461", "K11", "T9"), check(page, R.id.check_box_d, false));
		assertEquals(List.of("Z7", "D5", "G1", "1461", "G2", "K11", "T9"), check(page, R.id.check_box_d, true));
		assertEquals(List.of("Z7", "D5", "G1", "G2", "K11", "T9"), check(page, R.id.check_box_other, false));

		page.findViewById(R.id.iv_back).performClick();
		assertEquals(View.GONE, page.filterLayout.getVisibility());

		((EditText) page.findViewById(R.id.et_start)).setText("广州");
		tap(page, "查询");
		assertEquals("未查询到(广州)数据！", lastToast());
		// a part of a station's name is no station
		((EditText) page.findViewById(R.id.et_start)).setText("京");
		tap(page, "查询");
		assertEquals("未查询到(京)数据！", lastToast());
	}
}
