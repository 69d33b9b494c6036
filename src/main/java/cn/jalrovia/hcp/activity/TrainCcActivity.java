/*
 * Looks up a train by number. The last number queried is restored from historyService into the
 * input, and a query runs at once on creation. Each query saves the number back before starting
 * TrainCcQueryTask with the loading dialog shown. A text watcher on the input also receives the
 * query area.
 */
package cn.jalrovia.hcp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import cn.jalrovia.hcp.util.StringUtils;
import cn.jalrovia.hcp.widget.SearchPopup;
import cn.jalrovia.hcp.widget.TrainListAdapter;

public class TrainCcActivity extends BaseActivity {
	private EditText trainNoEdit;
	ListView trainList;
	SearchPopup suggestPopup;
	boolean firstLoad = true;
	private Button queryButton;
	String trainNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_cc);
		b.a.a.f.a(this, "train_cc",
				"create");
		trainList = (ListView) findViewById(R.id.train_lv);
		trainList.setAdapter(new TrainListAdapter(this));
		queryButton = (Button) findViewById(R.id.tv_query);
		trainNoEdit = (EditText) findViewById(R.id.et_train_no);
		String queryTrainNo = historyService.getString("query_trainNo");
		if(StringUtils.isNotEmpty(queryTrainNo)) {
			trainNoEdit.setText(queryTrainNo);
		}
		final LinearLayout queryLl = (LinearLayout) findViewById(R.id.ll_query);
		// Giving the button focus keeps the input field from taking focus when the screen opens.
		queryButton.setFocusable(true);
		queryButton.requestFocus();
		queryButton.setFocusableInTouchMode(true);
		query();
		suggestPopup = new SearchPopup(this);
		trainNoEdit.addTextChangedListener(new TrainNoTextWatcher(this, queryLl));
	}

	/**
	 * An empty input only shows a toast; otherwise the number is saved under query_trainNo, the
	 * key onCreate reads, before the task runs.
	 */
	public void query() {
		trainNo = trainNoEdit.getText().toString();
		if (StringUtils.isNotEmpty(trainNo)) {
			Map queryMap = new HashMap();
			queryMap.put("query_trainNo", trainNo);
			historyService.saveAll(queryMap);
			loadingDialog.show();
			new TrainCcQueryTask(this).execute(trainNo);
		} else {
			showToast("请输入车次！");
		}
	}

	public void query(View view) {
		b.a.a.f.a(this, "train_cc",
				"query");
		// Moves focus off the input before querying, as onCreate does.
		queryButton.requestFocus();
		query();
	}
}
