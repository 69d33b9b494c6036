/*
 * Detail screen for one train. onCreate takes the Train and an optional trainName from the
 * launching intent, fills the header with the train's type, stations, times and duration, may add
 * an extra view when the update info allows it, and then starts a TrainStopLoadTask behind the
 * loading dialog. The stops list and the startStation and reachStation fields are shared with
 * TrainPriceTask, which writes the two station fields and reads stops to look up the fare that
 * priceView shows.
 */
package cn.jalrovia.hcp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import b.a.a.f;
import cn.jalrovia.hcp.bean.Train;
import cn.jalrovia.hcp.bean.TrainType;
import cn.jalrovia.hcp.util.DebugLog;
import cn.jalrovia.hcp.util.StringUtils;

/**
 * 车次详情
 */
public class TrainItemActivity extends BaseActivity {

    String trainName;

    Train train;
    private ListView stopsListView;
    TrainStopAdapter stopsAdapter;

    private TextView typeView;
    private TextView startStationView;
    private TextView reachStationView;
    private TextView startTimeView;
    private TextView reachTimeView;
    private TextView durationView;
    TextView priceView;
    private ImageView startIcon;
    private ImageView reachIcon;
    TextView headerView;
    LinearLayout rootLayout;
    LinearLayout contentLayout;
    /**
     * 广告布局
     */
    private LinearLayout adLayout;

    /**
     * Stop items of this train; TrainPriceTask matches their names against startStation and
     * reachStation to get sequence numbers.
     */
    List stops = new ArrayList();
    /**
     * 出发站
     */
    String startStation;
    /**
     * 到达站
     */
    String reachStation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_train_number);
        f.a(this, "train_item", "create");

        Intent intent = getIntent();
        // The intent must carry a Train under the train key, since its toString is called right
        // away.
        train = (Train) intent.getSerializableExtra("train");
        trainName = intent.getStringExtra("trainName");

        DebugLog.debug(tag, train.toString());

        adLayout = (LinearLayout) findViewById(R.id.llAd);
        contentLayout = (LinearLayout) findViewById(R.id.ll);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        headerView = (TextView) findViewById(R.id.tv_header);
        typeView = (TextView) findViewById(R.id.tv_train_type);
        reachStationView = (TextView) findViewById(R.id.tv_train_reach);
        startStationView = (TextView) findViewById(R.id.tv_train_start);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        reachTimeView = (TextView) findViewById(R.id.tv_reach_time);
        durationView = (TextView) findViewById(R.id.tv_lishi);
        priceView = (TextView) findViewById(R.id.tv_price);
        startIcon = (ImageView) findViewById(R.id.iv_s);
        reachIcon = (ImageView) findViewById(R.id.iv_r);

        stopsListView = (ListView) findViewById(R.id.list_view_tn);
        stopsAdapter = new TrainStopAdapter(this, this);
        stopsListView.setAdapter(stopsAdapter);

        // The type label comes from the train number alone.
        typeView.setText(TrainType.fromTrainNo(train.getTrainNo()).getDescription());

        // A non-empty trainName, or a train without a startCode, shows the train's own start,
        // reach, times and lishi; otherwise the startCode and reachCode pair is shown, with the
        // name and class fields in the time and duration views.
        if (StringUtils.isEmpty(trainName)) {
            if (StringUtils.isEmpty(train.getStartCode())) {
                startStationView.setText(train.getStart());
                reachStationView.setText(train.getReach());
                reachTimeView.setText(train.getReachTime());
                startTimeView.setText(train.getStartTime());
                durationView.setText("历时 " + train.getLishi());
            } else {
                startStationView.setText(train.getStartCode());
                reachStationView.setText(train.getReachCode());
                reachTimeView.setText(train.getReachName());
                startTimeView.setText(train.getStartName());
                durationView.setText("历时 " + train.getTrainClass());

                // When startCode equals the train's start, the start icon gets icon_s and is made
                // visible; otherwise icon_j is set and visibility is left as the layout has it.
                // The reach icon follows the same rule with icon_r.
                if (train.getStartCode().equals(train.getStart())) {
                    startIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_s));
                    startIcon.setVisibility(View.VISIBLE);
                } else {
                    startIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_j));
                }

                if (train.getReachCode().equals(train.getReach())) {
                    reachIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_r));
                    reachIcon.setVisibility(View.VISIBLE);
                } else {
                    reachIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_j));
                }
            }
        } else {
            startStationView.setText(train.getStart());
            reachStationView.setText(train.getReach());
            reachTimeView.setText(train.getReachTime());
            startTimeView.setText(train.getStartTime());
            durationView.setText("历时 " + train.getLishi());
        }
        TextView tvBack = (TextView) findViewById(R.id.tv_back);
        // The back label names the train and its full run, for example G1(Beijing-Shanghai).
        tvBack.setText(train.getTrainNo() + "(" + train.getStart() + "-" + train.getReach() + ")");
        tvBack.setOnClickListener(new TrainItemBackListener(this));

        // 广告
        if (configService.updateInfo.isShowAd2()) {
            cn.domob.android.ads.v adView = new cn.domob.android.ads.v(this, "YOUR_PUBLISHER_ID",
                    "YOUR_PLACEMENT_ID");
            adView.setAdEventListener(new DomobAdListener(this));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adView.setLayoutParams(layoutParams);
            adLayout.addView(adView);
        }

        // The loading dialog is shown before the stop task starts; the task gets an empty
        // parameter array.
        loadingDialog.show();
        TrainStopLoadTask task = new TrainStopLoadTask(this);
        task.execute(new String[0]);

    }

}
