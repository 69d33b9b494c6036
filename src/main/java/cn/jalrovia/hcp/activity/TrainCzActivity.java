/*
 * Station lookup screen: the user types a station name, query() remembers it and starts a
 * TrainCzLoadTask, and filterTrains() turns the activity's trains list into the rows the
 * TrainCzListAdapter shows. Every check box routes through onCheckedChanged to filterTrains, which
 * rebuilds the visible list from trains each time, so filters can be toggled in any order. Picking
 * a suggestion calls selectTrainName, which fills the input and queries again.
 */
package cn.jalrovia.hcp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import b.a.a.f;
import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.util.StringUtils;
import cn.jalrovia.hcp.widget.SearchPopup;
import cn.jalrovia.hcp.widget.TrainCzListAdapter;

/**
 * 车站查询
 */
public class TrainCzActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    ListView trainListView;
    private EditText startInput;

    private Button queryButton;
    String queryText;
    /**
     * 弹出提示
     */
    SearchPopup suggestPopup;
    /**
     * 车次类型选择
     */
    private CheckBox checkD;
    private CheckBox checkZ;
    private CheckBox checkT;
    private CheckBox checkK;
    private CheckBox checkOther;
    private CheckBox checkS;
    /**
     * 按时间排序选择
     */
    private CheckBox checkTime;
    private ImageView backButton;
    /**
     * 筛选条件布局
     */
    LinearLayout filterLayout;

    boolean enabled = true;

    List trains = new ArrayList();

    public void filterTrains() {

        TrainCzListAdapter adapter = (TrainCzListAdapter) trainListView.getAdapter();

        // 已选车次类型的首字母
        StringBuilder sb = new StringBuilder();
        // The collected letters are matched against the first character of each train number:
        // checkD admits D, G and C, and checkOther admits L.
        if (checkD.isChecked()) {
            sb.append("DGC");
        }
        if (checkZ.isChecked()) {
            sb.append("Z");
        }
        if (checkT.isChecked()) {
            sb.append("T");
        }
        if (checkK.isChecked()) {
            sb.append("K");
        }
        if (checkOther.isChecked()) {
            sb.append("L");
        }

        Map trainMap = new HashMap();
        for (Train train : (List<Train>) trains) {

            String typeStr = train.getTrainNo().substring(0, 1);

            boolean containsType = false;

            // A train number starting with an uppercase letter is kept only if that letter was
            // collected above, so a letter no box covers, such as Y, is always dropped; any other
            // first character, a digit for example, is kept only while checkOther is ticked.
            // Example: with only checkD ticked, G123 stays while K45 and 1461 go.
            if (typeStr.matches("[A-Z]+")) {
                if (sb.toString().contains(typeStr)) {
                    containsType = true;
                }
            } else {
                if (checkOther.isChecked()) {
                    containsType = true;
                }
            }

            if (!containsType) {
                // Excluded trains are collected by train number, so every entry sharing a number
                // with an excluded one is dropped too.
                trainMap.put(train.getTrainNo(), train);
            }

            // 有效出发车次筛选
            if (checkS.isChecked()) {
                // With checkS ticked, only trains whose start equals the queried station survive,
                // on top of the type filter.
                if (!train.getStart().equals(queryText)) {
                    trainMap.put(train.getTrainNo(), train);
                }
            }
        }

        List sortedTrains = new ArrayList();
        // The second pass keeps the original order of trains; sorting then works on this fresh
        // list, so trains itself keeps its order.
        for (Train train : (List<Train>) trains) {
            if (trainMap.get(train.getTrainNo()) != null) {
                continue;
            }
            sortedTrains.add(train);
        }

        if (checkTime.isChecked()) {
            Collections.sort(sortedTrains, new TrainCzDurationComparator(this));
        } else {
            Collections.sort(sortedTrains, new TrainCzStartTimeComparator(this));
        }

        adapter.setData(sortedTrains, null, null, queryText);
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择车次名
     */
    public void selectTrainName(String station) {
        // The popup is closed before querying so the chosen name runs straight into a new search.
        startInput.setText(station);
        if (suggestPopup != null) {
            suggestPopup.dismiss();
        }
        query();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        filterTrains();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_cz);
        f.a(this, "train_cz", "create");

        trainListView = (ListView) findViewById(R.id.train_lv);
        trainListView.setAdapter(new TrainCzListAdapter(this));

        queryButton = (Button) findViewById(R.id.tv_query);
        startInput = (EditText) findViewById(R.id.et_start);

        String startStr = historyService.getString("query_trainName");
        if (StringUtils.isNotEmpty(startStr)) {
            // The last queried name is restored before the text watcher is attached, so restoring
            // it does not trigger a suggestion search.
            startInput.setText(startStr);
        }

        LinearLayout queryLayout = (LinearLayout) findViewById(R.id.ll_query);
        filterLayout = (LinearLayout) findViewById(R.id.ll_filter);

        checkD = (CheckBox) findViewById(R.id.check_box_d);
        checkZ = (CheckBox) findViewById(R.id.check_box_z);
        checkT = (CheckBox) findViewById(R.id.check_box_t);
        checkK = (CheckBox) findViewById(R.id.check_box_k);
        checkOther = (CheckBox) findViewById(R.id.check_box_other);
        checkS = (CheckBox) findViewById(R.id.check_box_s);
        checkTime = (CheckBox) findViewById(R.id.check_box_time);

        // All type boxes start ticked, and they are ticked before listeners are registered so
        // setup does not run filterTrains on an empty list.
        checkD.setChecked(true);
        checkZ.setChecked(true);
        checkT.setChecked(true);
        checkK.setChecked(true);
        checkOther.setChecked(true);

        checkD.setOnCheckedChangeListener(this);
        checkZ.setOnCheckedChangeListener(this);
        checkT.setOnCheckedChangeListener(this);
        checkK.setOnCheckedChangeListener(this);
        checkOther.setOnCheckedChangeListener(this);

        checkS.setOnCheckedChangeListener(this);
        checkTime.setOnCheckedChangeListener(this);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new TrainCzBackListener(this));

        queryButton.setFocusable(true);
        queryButton.requestFocus();
        queryButton.setFocusableInTouchMode(true);

        // 查询车站
        query();

        suggestPopup = new SearchPopup(this);

        startInput.addTextChangedListener(new TrainCzSearchWatcher(this, queryLayout));
    }

    public void query() {

        queryText = startInput.getText().toString();

        // An empty name shows a prompt and starts no task; a non-empty one is saved under
        // query_trainName, which onCreate reads back next time, before the loading dialog and the
        // load task start.
        if (StringUtils.isNotEmpty(queryText)) {

            Map histories = new HashMap();
            histories.put("query_trainName", queryText);
            historyService.saveAll(histories);

            loadingDialog.show();
            TrainCzLoadTask task = new TrainCzLoadTask(this);
            String params[] = { queryText };
            task.execute(params);
        } else {
            showToast("请输入车站名称！");
            return;
        }
    }

    /**
     * View-taking form for a click handler; it moves focus to the query button before querying.
     */
    public void query(View view) {
        f.a(this, "train_cz", "query");
        queryButton.requestFocus();
        query();
    }
}
