/*
 * Station-to-station search screen. query() reads the two inputs, records them and the route
 * history in historyService, resets every filter box and starts a TrainZzQueryTask; filterTrains()
 * then rebuilds the shown list from the adapter's allItems whenever a box changes. Routes can come
 * from typing with suggestions, from the history popup through selectRoute, or from change(),
 * which swaps the stations. suggestEnabled is cleared around each programmatic text change so
 * those changes do not open suggestions.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import b.a.a.f;
import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.bean.TrainItem;
import cn.jalrovia.hcp.util.DebugLog;
import cn.jalrovia.hcp.util.StringUtils;
import cn.jalrovia.hcp.widget.SearchPopup;
import cn.jalrovia.hcp.widget.TrainListAdapter;

/**
 * 站站查询
 */
public class TrainZzActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    ListView trainListView;
    private EditText startInput;
    private EditText reachInput;

    private Button queryButton;
    /**
     * Stations of the last query() call, not the live input text; filterTrains and change() use
     * them.
     */
    String fromStation;
    String toStation;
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
    private CheckBox checkJ;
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

    /**
     * suggest是否可用，true可用
     */
    boolean suggestEnabled = true;
    /**
     * 查询布局
     */
    LinearLayout queryLayout;

    public void filterTrains() {

        TrainListAdapter adapter = (TrainListAdapter) trainListView.getAdapter();

        DebugLog.debug(tag, "adpater.trainsOld size:" + adapter.allItems.size());

        // 已选车次类型的首字母
        StringBuilder sb = new StringBuilder();
        // The collected letters are compared with the first character of each train number; checkD
        // covers D, G and C and checkOther covers L.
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
        for (Train train : (List<Train>) adapter.allItems) {

            String typeStr = train.getTrainNo().substring(0, 1);

            boolean containsType = false;

            // An uppercase first letter survives only if collected above, so letters no box covers
            // are always dropped; any other first character survives only while checkOther is
            // ticked. Example: with checkZ alone ticked, Z19 stays while T110 and 2601 go.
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
                // Exclusions are keyed by train number, so every entry sharing a number with an
                // excluded one is dropped as well.
                trainMap.put(train.getTrainNo(), train);
            }

            // 有效出发车次筛选
            if (checkS.isChecked()) {
                // With checkS ticked only trains that start at the queried departure station
                // remain.
                if (!train.getStart().equals(fromStation)) {
                    trainMap.put(train.getTrainNo(), train);
                }
            }

            // 经过车次筛选
            if (checkJ.isChecked()) {
                // With checkJ ticked a train remains only if toStation appears after fromStation
                // among its items; items before the departure are skipped. Example: from A to B,
                // items [X, A, Y, B] stay, [B, A] go, and a train without A goes too.
                List trainItems = train.getTrainItems();
                boolean hasStart = false;
                boolean hasReach = false;
                for (Iterator iterator = trainItems.iterator(); iterator.hasNext();) {
                    TrainItem item = (TrainItem) iterator.next();
                    if (!hasStart) {
                        if (item.getTrainName().equals(fromStation)) {
                            hasStart = true;
                        }
                        continue;
                    }
                    if (item.getTrainName().equals(toStation)) {
                        hasReach = true;
                    }
                }
                if (!hasReach) {
                    trainMap.put(train.getTrainNo(), train);
                }
            }
        }

        List sortedTrains = new ArrayList();
        for (Train train : (List<Train>) adapter.allItems) {
            if (trainMap.get(train.getTrainNo()) != null) {
                continue;
            }
            sortedTrains.add(train);
        }

        if (checkTime.isChecked()) {
            Collections.sort(sortedTrains, new TrainZzDurationComparator(this));
        } else {
            Collections.sort(sortedTrains, new TrainZzStartTimeComparator(this));
        }

        adapter.setData(sortedTrains, fromStation, toStation);

        adapter.notifyDataSetChanged();
    }

    /**
     * 选择车站
     */
    public void setFromStation(String station) {
        // Unlike selectRoute, this leaves suggestEnabled on and starts no query.
        startInput.setText(station);
        if (suggestPopup != null) {
            suggestPopup.dismiss();
        }
    }

    /**
     * 选择车站
     */
    public void setToStation(String station) {
        reachInput.setText(station);
        if (suggestPopup != null) {
            suggestPopup.dismiss();
        }
    }

    /**
     * Swaps using the last queried stations, so unsent edits to the inputs are discarded.
     * onTextChanged runs inside setText, which is why turning suggestEnabled off and back on
     * around these calls is enough to keep suggestions closed.
     */
    public void change(View view) {
        f.a(this, "train_zz", "change");
        suggestEnabled = false;
        queryButton.requestFocus();
        startInput.setText(toStation);
        reachInput.setText(fromStation);
        query();
        suggestEnabled = true;
    }

    /**
     * 选择线路
     */
    public void selectRoute(String route) {
        suggestEnabled = false;

        queryButton.requestFocus();
        if (suggestPopup != null) {
            suggestPopup.dismiss();
        }

        // A route is the from-to string that query() stores, for example Beijing-Shanghai gives
        // Beijing and Shanghai; it must contain a dash.
        String stations[] = route.split("-");

        startInput.setText(stations[0]);
        reachInput.setText(stations[1]);

        query();
        suggestEnabled = true;
    }

    public void history(View view) {
        f.a(this, "train_zz", "history");
        List citys = historyService.getStringList("history_q_city");
        // query() appends each route at the end, so reversing puts the newest first.
        Collections.reverse(citys);
        // Mode 2 here, where the departure text watcher uses 0.
        suggestPopup.showResults(this, queryLayout, citys, 2);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        filterTrains();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_zz);
        f.a(this, "train_zz", "create");
        trainListView = (ListView) findViewById(R.id.train_lv);
        trainListView.setAdapter(new TrainListAdapter(this));
        queryButton = (Button) findViewById(R.id.tv_query);
        startInput = (EditText) findViewById(R.id.et_start);
        reachInput = (EditText) findViewById(R.id.et_reach);

        queryLayout = (LinearLayout) findViewById(R.id.ll_query);
        filterLayout = (LinearLayout) findViewById(R.id.ll_filter);

        checkD = (CheckBox) findViewById(R.id.check_box_d);
        checkZ = (CheckBox) findViewById(R.id.check_box_z);
        checkT = (CheckBox) findViewById(R.id.check_box_t);
        checkK = (CheckBox) findViewById(R.id.check_box_k);
        checkOther = (CheckBox) findViewById(R.id.check_box_other);
        checkJ = (CheckBox) findViewById(R.id.check_box_j);
        checkS = (CheckBox) findViewById(R.id.check_box_s);
        checkTime = (CheckBox) findViewById(R.id.check_box_time);

        // The type boxes start ticked and are ticked before the listeners are attached, so setup
        // does not filter.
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
        checkJ.setOnCheckedChangeListener(this);

        checkTime.setOnCheckedChangeListener(this);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));

        queryButton.setFocusable(true);
        queryButton.requestFocus();
        queryButton.setFocusableInTouchMode(true);

        suggestPopup = new SearchPopup(this);

        startInput.addTextChangedListener(new SuggestTextWatcher(this));

        reachInput.addTextChangedListener(new TrainZzSearchWatcher(this));

        String startStr = historyService.getString("history_from");
        String reachStr = historyService.getString("history_to");

        // Restored values are also copied into the station fields, though query() below overwrites
        // them from the inputs.
        fromStation = startStr;
        toStation = reachStr;

        // The watchers are already attached, so restoring a station goes through onTextChanged
        // like typed input.
        if (StringUtils.isNotEmpty(startStr)) {
            startInput.setText(startStr);
        }
        if (StringUtils.isNotEmpty(reachStr)) {
            reachInput.setText(reachStr);
        }

        // 查询车次
        query();
    }

    public void query() {

        // Every query starts from the default filter state. Listeners are attached, so each box
        // whose state really changes here runs filterTrains once more over the previous results.
        checkD.setChecked(true);
        checkZ.setChecked(true);
        checkT.setChecked(true);
        checkK.setChecked(true);
        checkOther.setChecked(true);
        checkS.setChecked(false);
        checkJ.setChecked(false);
        checkTime.setChecked(false);

        fromStation = startInput.getText().toString();
        toStation = reachInput.getText().toString();

        // Both names are required; otherwise a prompt is shown and nothing is saved or loaded.
        if (StringUtils.isNotEmpty(fromStation) && StringUtils.isNotEmpty(toStation)) {

            Map histories = new HashMap();
            histories.put("history_from", fromStation);
            histories.put("history_to", toStation);
            // These keys are what onCreate reads back to prefill the inputs.
            historyService.saveAll(histories);

            loadingDialog.show();

            List citys = historyService.getStringList("history_q_city");
            List temp = new ArrayList();

            String currRoute = fromStation + "-" + toStation;
            // The route list is kept free of duplicates with the newest last: an existing equal
            // entry is dropped and the route appended. Example: [A-B, C-D] queried with A-B
            // becomes [C-D, A-B].
            for (Iterator iterator = citys.iterator(); iterator.hasNext();) {
                String cityStr = (String) iterator.next();
                if (cityStr.equals(currRoute)) {
                    continue;
                }
                temp.add(cityStr);
            }
            temp.add(currRoute);
            Map toSave = new HashMap();
            toSave.put("history_q_city", temp);

            historyService.saveAll(toSave);

            TrainZzQueryTask task = new TrainZzQueryTask(this);
            String params[] = { fromStation, toStation };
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
        f.a(this, "train_zz", "query");
        queryButton.requestFocus();
        query();
    }
}
