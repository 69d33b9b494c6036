package cn.jalrovia.hcp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import cn.jalrovia.hcp.service.PreferenceStore;

public class TrainZzTest extends AppTest {

	private TrainZzActivity page;
	private ListView list;

	@Before
	public void open() {
		page = (TrainZzActivity) startMain().getLocalActivityManager().getActivity("subActivity0");
		list = (ListView) page.findViewById(R.id.train_lv);
	}

	private void query(String from, String to) {
		((EditText) page.findViewById(R.id.et_start)).setText(from);
		((EditText) page.findViewById(R.id.et_reach)).setText(to);
		page.findViewById(R.id.tv_query).performClick();
		idle();
	}

	private List<String> check(int box, boolean checked) {
		((CheckBox) page.findViewById(box)).setChecked(checked);
		return trainNumbers(list);
	}

	@Test
	public void queryBetweenTwoStationsFromThePage() {
		((EditText) page.findViewById(R.id.et_start)).setText("北");
		assertEquals(List.of("北京"), popupRows());
		tapPopup(R.id.tv_search_ll, "北京");
		((EditText) page.findViewById(R.id.et_reach)).setText("南");
		tapPopup(R.id.tv_search_ll, "南京");
		assertEquals("北京", text(page, R.id.et_start));
		assertEquals("南京", text(page, R.id.et_reach));
		tap(page, "查询");

		assertEquals(List.of("G1", "Z7"), trainNumbers(list));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("北京", text(row, R.id.tv_train_from));
		assertEquals("20:00", text(row, R.id.tv_start_time));
		assertEquals("南京", text(row, R.id.tv_train_to));
		assertEquals("03:40", text(row, R.id.tv_reach_time));
		assertEquals("7:40", text(row, R.id.tv_lishi));
		assertEquals("上海", text(row, R.id.tv_train_reach));
		assertEquals(View.VISIBLE, page.filterLayout.getVisibility());
		assertEquals(List.of("北京-南京"), PreferenceStore.getInstance(page).getStringList("history_q_city"));

		// the next time the page opens it shows the same route again
		TrainZzActivity again = (TrainZzActivity) startMain().getLocalActivityManager().getActivity("subActivity0");
		assertEquals("北京", text(again, R.id.et_start));
		assertEquals(List.of("G1", "Z7"), trainNumbers((ListView) again.findViewById(R.id.train_lv)));
	}

	@Test
	public void swapAndTheRouteHistory() {
		query("北京", "南京");
		query("南京", "上海");
		tap(page, "换");
		assertEquals("上海", text(page, R.id.et_start));
		assertEquals(List.of("1461", "G2", "T9"), trainNumbers(list));

		tap(page, "历史");
		assertEquals(List.of("上海-南京", "南京-上海", "北京-南京"), popupRows());
		tapPopup(R.id.tv_search_ll, "北京-南京");
		assertEquals(List.of("G1", "Z7"), trainNumbers(list));
		// suggestions come back after a route from the history
		((EditText) page.findViewById(R.id.et_start)).setText("北");
		assertEquals(List.of("北京"), popupRows());

		tap(page, "历史");
		tapPopup(R.id.search_pw_clear, null);
		assertTrue(PreferenceStore.getInstance(page).getStringList("history_q_city").isEmpty());
	}

	@Test
	public void filtersOrdersAndTheEmptyField() {
		// 南京 to 上海 or 上海虹桥, by departure: Z7 03:46, D5 07:10, G1 11:42, K11 16:15
		query("南京", "上海");
		assertEquals(List.of("Z7", "D5", "G1", "K11"), trainNumbers(list));
		assertShownWhole(page.filterLayout, page.filterLayout);
		assertEquals(List.of("G1", "D5", "Z7", "K11"), check(R.id.check_box_time, true));
		assertEquals(List.of("Z7", "D5", "G1", "K11"), check(R.id.check_box_time, false));
		assertEquals(List.of("Z7", "K11"), check(R.id.check_box_d, false));
		assertEquals(List.of("Z7", "D5", "G1", "K11"), check(R.id.check_box_d, true));
		assertEquals(List.of("D5", "G1", "K11"), check(R.id.check_box_z, false));
		check(R.id.check_box_z, true);
		assertEquals(List.of("D5"), check(R.id.check_box_s, true));
		check(R.id.check_box_s, false);
		// 经过 wants the two stations themselves: G1 ends at 上海虹桥
		assertEquals(List.of("Z7", "D5", "K11"), check(R.id.check_box_j, true));
		check(R.id.check_box_j, false);

		query("上海", "北京");
		assertEquals(List.of("G2", "T9"), check(R.id.check_box_other, false));
		assertEquals(List.of("G2"), check(R.id.check_box_t, false));

		query("南京", "");
		assertEquals("请输入车站名称！", lastToast());
	}
}
