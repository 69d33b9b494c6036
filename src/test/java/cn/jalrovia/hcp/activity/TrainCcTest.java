package cn.jalrovia.hcp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import java.util.List;

public class TrainCcTest extends AppTest {

	private static TrainCcActivity query(TrainCcActivity page, String trainNo) {
		((EditText) page.findViewById(R.id.et_train_no)).setText(trainNo);
		tap(page, "查询");
		return page;
	}

	@Test
	public void queryOneTrainByItsNumber() {
		MainActivity main = startMain();
		TrainCcActivity page = query(showTab(main, 1), "g1");
		ListView list = (ListView) page.findViewById(R.id.train_lv);
		assertEquals(List.of("G1"), trainNumbers(list));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("高速动车", text(row, R.id.tv_train_type));
		assertEquals("北京", text(row, R.id.tv_train_from));
		assertEquals("08:00", text(row, R.id.tv_start_time));
		assertEquals("上海虹桥", text(row, R.id.tv_train_to));
		assertEquals("12:50", text(row, R.id.tv_reach_time));
		assertEquals("04:50", text(row, R.id.tv_lishi));

		TrainItemActivity item = openFirstTrain(page);
		assertEquals("G1(北京-上海虹桥)", text(item, R.id.tv_back));

		// the page opens with the last number and its train
		TrainCcActivity again = showTab(startMain(), 1);
		assertEquals("g1", text(again, R.id.et_train_no));
		assertEquals(List.of("G1"), trainNumbers((ListView) again.findViewById(R.id.train_lv)));
	}

	@Test
	public void aNumberNoTrainHasAndAnEmptyNumber() {
		TrainCcActivity page = showTab(startMain(), 1);
		assertEquals("请输入车次！", lastToast());
		query(page, "G9999");
		assertEquals("未查询到(G9999)数据！", lastToast());
		assertTrue(trainNumbers((ListView) page.findViewById(R.id.train_lv)).isEmpty());
		query(page, "");
		assertEquals("请输入车次！", lastToast());
	}
}
