/*
 * Common base for the app's screens. Its onCreate drops the title bar, registers the activity with
 * AppManager, builds a loading dialog and looks up the data, update, station-search and preference
 * services, so subclasses can use these fields once super.onCreate has returned. It also gives
 * subclasses helpers for toasts and for the current network type, and makes the back key close the
 * screen.
 */
package cn.jalrovia.hcp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import b.a.a.e;
import b.a.a.f;
import cn.jalrovia.hcp.bean.MessageBean;
import cn.jalrovia.hcp.service.PreferenceStore;
import cn.jalrovia.hcp.service.StationSearchService;
import cn.jalrovia.hcp.service.TrainDataReader;
import cn.jalrovia.hcp.service.TrainDataSource;
import cn.jalrovia.hcp.service.UpdateChecker;
import cn.jalrovia.hcp.util.DebugLog;
import cn.jalrovia.hcp.util.StringUtils;
import cn.jalrovia.hcp.widget.AppManager;
import cn.jalrovia.hcp.widget.LoadingDialog;
import cn.jalrovia.hcp.widget.ToastUtil;

public class BaseActivity extends Activity {

    protected LoadingDialog loadingDialog;

    /**
     * 数据服务
     */
    protected TrainDataSource dataService;

    /**
     * 配置服务
     */
    protected UpdateChecker configService;

    /**
     * 搜索服务
     */
    protected StationSearchService stationService;

    /**
     * 历史服务
     */
    protected PreferenceStore historyService;

    /**
     * 应用名称
     */
    protected String appName;

    /**
     * log tag
     */
    protected final String tag = this.getClass().getSimpleName();

    /**
     * 获取网络类型，-1代表无网络
     */
    protected int getNetworkType() {

        // Mobile is checked before Wi-Fi, so with both up the result is TYPE_MOBILE. A CONNECTING
        // state counts as connected, and a network type the device lacks (null info) counts as
        // down, which leaves -1.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // 设备不支持某种网络时返回 null
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        int networkType = -1;
        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
            networkType = ConnectivityManager.TYPE_MOBILE;
        } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            networkType = ConnectivityManager.TYPE_WIFI;
        }
        return networkType;
    }

    /**
     * 显示返回信息
     */
    protected void showResult(MessageBean result) {

        // A null result or an empty message shows nothing; otherwise the result's success flag is
        // passed on to ToastUtil.
        if (result != null) {
            String message = result.getMessage();
            if (StringUtils.isNotEmpty(message)) {
                ToastUtil.showToast(this, message, Toast.LENGTH_SHORT, result.isSuccess());
            }
        }
    }

    /**
     * 显示提示信息
     */
    protected void showToast(String msg) {
        if (StringUtils.isNotEmpty(msg)) {
            // Plain prompts always pass false as the success flag, unlike showResult.
            ToastUtil.showToast(this, msg, Toast.LENGTH_SHORT, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before content is set, so subclasses
        // must call super.onCreate before setContentView, as the subclasses here do.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        AppManager.getInstance().addActivity(this);

        loadingDialog = new LoadingDialog(this, R.style.MyDialog);

        // Each service is fetched through its getInstance factory with this activity as the
        // context.
        dataService = TrainDataReader.getInstance(this);

        configService = UpdateChecker.getInstance(this);
        stationService = StationSearchService.getInstance(this);
        historyService = PreferenceStore.getInstance(this);
        appName = this.getResources().getString(R.string.app_name);

        getNetworkType();

        try {
            // The package name is read back from the package manager; a lookup failure is only
            // logged and leaves appPackage null.
            appPackage = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).packageName;
            StringUtils.checkPackage(appPackage, "com.huochepiao.activity");
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.error(tag, e.getMessage(), e);
        }

        f.a(this, e.APP_START, 1);

        f.a(100);
    }

    /** application package name */
    protected String appPackage;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // Back closes the screen; the method returns false for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        f.b(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        f.a(this);
    }

}
