/*
 * Manages the offline map data for one fixed city: starting, pausing and resuming the download,
 * deleting the data, and showing progress. initData creates the offline-map engine with this
 * activity as its listener and resolves the city's id into cityidStr, from which all later actions
 * parse the id. initView depends on mOffline and cityidStr set there, so initData must run first;
 * it then fills in the size and any progress already stored locally. The start button toggles
 * between downloading and paused through mCurBtnType, while onGetOfflineMapState updates the bar,
 * text and size label. onPause pauses an active download, and the delete dialog removes the data
 * and resets the screen.
 */
package com.lanlatro.epark.near.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.Environments;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.PromptDialog;

import java.util.ArrayList;

/**
 * 离线地图
 */
public class OfflineMapActivity extends BasisActivity implements View.OnClickListener, MKOfflineMapListener {
    /**
     * Offline-map engine, created and initialized in initData and destroyed in onDestroy; every
     * download action goes through it.
     */
    private MKOfflineMap mOffline;
    private TextView startBtn;
    private TextView deleteBtn, updateBtn;
    private TextView progressTx2, sizeTx;
    private ProgressBar progressBar;

	/**
     * 下载按键状态
     */
	private enum E_BUTTON_TYPE {
        START, // 开始下载
        PAUSE, // 暂停下载
        FINISH // 完成下载
	}

    /**
     * Decides what the start button does next: START begins or resumes a download, PAUSE pauses
     * it; pausing, onPause and the delete dialog set it back to START.
     */
    private E_BUTTON_TYPE mCurBtnType;
    /**
     * The city's offline id as a string, or null when the search did not return exactly one match;
     * start, stop, remove and onPause do nothing without it, and start also shows a message.
     */
    private String cityidStr = null;
    /**
     * Formatted total size of the city package; setTextSize uses it as the total while the server
     * size is still zero.
     */
    private String citySize = null;
    private ArrayList<MKOLUpdateElement> localMapList = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_map;
    }

    @Override
    protected void initData() {
        // sizeTx must be assigned before searchCityForId runs, because that method hides it when
        // the city cannot be resolved.
        TextView sizeTxt = (TextView) findViewById(R.id.download_size_tx);
        sizeTx = sizeTxt;
        mOffline = new MKOfflineMap();
        // init registers this activity as the MKOfflineMapListener, so download progress arrives
        // in onGetOfflineMapState.
        mOffline.init(this);
        cityidStr = searchCityForId(getCity2Search());
        // The button starts in the START state, so the first tap begins a download.
        mCurBtnType = E_BUTTON_TYPE.START;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("离线地图下载", OfflineMapActivity.this, true, null);

        TextView cityName = (TextView) findViewById(R.id.tx_offline_city_name);
        cityName.setText(getCity2Show());

        progressTx2 = (TextView) findViewById(R.id.progress_details);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        startBtn = (TextView) findViewById(R.id.start_btn);
        startBtn.setOnClickListener(this);
        deleteBtn = (TextView) findViewById(R.id.button_delete);
        deleteBtn.setOnClickListener(this);
        updateBtn = (TextView) findViewById(R.id.button_update);
        updateBtn.setOnClickListener(this);
        // 获取热门城市列表
        ArrayList<MKOLSearchRecord> records = mOffline.getHotCityList();
        // 获取支持离线地图的城市列表
        mOffline.getOfflineCityList();
        // When the hot-city list is present, the record whose cityID matches cityidStr overrides
        // citySize; nothing changes if cityidStr is null or no record matches.
        if (records != null) {
            for (MKOLSearchRecord mkolSearchRecord : records) {
                if (!TextUtils.isEmpty(cityidStr) && cityidStr.equals(String.valueOf(mkolSearchRecord.cityID))) {
                    citySize = formatDataSize(mkolSearchRecord.size);
                }
            }
        }
        // Shows zero downloaded against the known total before any stored progress is applied.
        setTextSize(0, 0);
        // 获取已下过的离线地图信息
        localMapList = mOffline.getAllUpdateInfo();
        // Each stored package whose city name contains the searched name restores its sizes, ratio
        // and progress bar; a ratio of 100 hides the start button and shows the remove controls.
        if (localMapList != null) {
            for (int i = 0; i < localMapList.size(); i++) {
                MKOLUpdateElement update = localMapList.get(i);
                String cityName2Search = getCity2Search();
                if (update.cityName.contains(cityName2Search)) {
                    setTextSize(update.size, update.serversize);
                    progressTx2.setText(update.ratio + "%");
                    progressBar.setProgress(update.ratio);
                    if (update.ratio == 100) {
                        startBtn.setVisibility(View.INVISIBLE);
                        findViewById(R.id.remove_view).setVisibility(View.VISIBLE);
                        progressTx2.setText("已完成!");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_btn:
                // The storage check comes first, so without usable external storage neither the
                // state nor the label changes.
                if (!Environments.isSDEnable()) {
                    showMsg("请检查SD卡是否可用!");
                    return;
                }
                // The button state only advances when start or stop returns true, that is, when
                // cityidStr is set; otherwise the label and state stay as they are.
                if (mCurBtnType == E_BUTTON_TYPE.START) {
                    if (start()) {
                        UMAnalyzer.onEvent(mContext, "Me_offlinemap_start");
                        startBtn.setText("暂停");
                        mCurBtnType = E_BUTTON_TYPE.PAUSE;
                    }
                } else if (mCurBtnType == E_BUTTON_TYPE.PAUSE) {
                    if (stop()) {
                        startBtn.setText("继续");
                        mCurBtnType = E_BUTTON_TYPE.START;
                    }
                }
                break;
            case R.id.button_delete:
                showRemoveDialog();
                break;
            case R.id.button_update:
                showUpdateDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            // For download updates, state is passed to getUpdateInfo as the city id to fetch that
            // city's current progress; a null element is ignored.
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
                MKOLUpdateElement update = mOffline.getUpdateInfo(state);
                if (update != null) {
                    TagUtil.showLogDebug(update.cityName + " : " + update.ratio);
                    progressTx2.setText(update.ratio + "%");
                    progressBar.setProgress(update.ratio);
                    setTextSize(update.size, update.serversize);
                    // At 100 percent the same finished layout as in initView is applied.
                    if (update.ratio == 100) {
                        startBtn.setVisibility(View.INVISIBLE);
                        findViewById(R.id.remove_view).setVisibility(View.VISIBLE);
                        progressTx2.setText("已完成!");
                    }
                }
            }
            break;
            // New-package notices are only logged, with state as the count.
            case MKOfflineMap.TYPE_NEW_OFFLINE:
                TagUtil.showLogDebug(String.format("add offlinemap num:%d", state));
                break;
        }
    }

    /**
     * 按城市名查找离线地图城市ID，仅唯一匹配时返回
     */
    private String searchCityForId(String cityName) {
        // Accepts the search only when exactly one record matches, and then also sets citySize
        // from that record. Zero or several matches hide the size label and return null, which
        // disables every download action.
        ArrayList<MKOLSearchRecord> records = mOffline.searchCity(cityName);
        if (records == null || records.size() != 1) {
            sizeTx.setVisibility(View.GONE);
            return null;
        }
        citySize = formatDataSize(records.get(0).size);
        return String.valueOf(records.get(0).cityID);
    }

    /**
     * Returns true only when a city id is known; it then shows the size label and starts or
     * continues the download for that id.
     */
    public boolean start() {
        if (cityidStr == null) {
            showMsg("离线地图开发中");
            return false;
        }
        sizeTx.setVisibility(View.VISIBLE);
        int cityid = Integer.parseInt(cityidStr);
        mOffline.start(cityid);
        showMsg("开始下载离线地图");
        return true;
    }

    /**
     * Pauses the download of the known city; when no id is known it returns false and changes
     * nothing.
     */
    public boolean stop() {
        if (cityidStr == null) {
            return false;
        }
        int cityID = Integer.parseInt(cityidStr);
        mOffline.pause(cityID);
        showMsg("暂停下载离线地图");
        return true;
    }

    /**
     * Deletes the city's offline data when an id is known; the delete dialog resets the screen
     * whether or not anything was removed.
     */
    public void remove() {
        if (cityidStr == null) {
            return;
        }
        int cityID = Integer.parseInt(cityidStr);
        mOffline.remove(cityID);
        showMsg("您已删除离线地图");
    }

    /**
     * 导入离线地图
     */
    public void importFromSDCard() {
        // importOfflineData returns the number of packages imported; zero gives the explanatory
        // message, and any other count is put into the success text.
        int num = mOffline.importOfflineData();
        String msg = "";
        if (num == 0) {
            msg = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
        } else {
            msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
        }
        showMsg(msg);
    }

    @Override
    protected void onPause() {
        // Leaving the screen pauses a download that is running and sets the button back to START
        // with the continue label, so the next tap resumes it.
        if (cityidStr != null) {
            int cityID = Integer.parseInt(cityidStr);
            MKOLUpdateElement updateElement = mOffline.getUpdateInfo(cityID);
            if (updateElement != null && updateElement.status == MKOLUpdateElement.DOWNLOADING) {
                mOffline.pause(cityID);
                startBtn.setText("继续");
                mCurBtnType = E_BUTTON_TYPE.START;
            }
        }
        super.onPause();

    }

    /**
     * Sizes under 1024*1024 are shown as whole kilobytes using integer division, and larger sizes
     * as megabytes with one decimal: 524288 gives "512K" and 1572864 gives "1.5M".
     */
    public String formatDataSize(int size) {
        String ret = "";
        if (size < (1024 * 1024)) {
            ret = String.format("%dK", size / 1024);
        } else {
            ret = String.format("%.1fM", size / (1024 * 1024.0));
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        // The engine is destroyed after the superclass teardown, and only if initData created it.
        super.onDestroy();
        if (mOffline != null) {
            mOffline.destroy();
        }
    }

	/**
	 * Shows a one-button notice: the prompt_cal button is hidden, and the dialog's button listener
	 * only dismisses it; no update check runs.
	 */
	private void showUpdateDialog() {
        final PromptDialog promptdialog = new PromptDialog(this);
        promptdialog.show();
        promptdialog.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
            }
        });
        Button cancle = (Button) promptdialog.findViewById(R.id.prompt_cal);
        Button sure = (Button) promptdialog.findViewById(R.id.prompt_sub);
        sure.setBackgroundResource(R.drawable.pub_btn_submit_selector);
        cancle.setVisibility(View.GONE);
        TextView msg = (TextView) promptdialog.findViewById(R.id.prompt_text);
        msg.setText("您的地图数据已是最新!");
    }

	/**
	 * The dialog's button listener sets the button back to START, removes the data, zeroes the
	 * size label, progress text and bar, hides the remove controls and shows the start button
	 * again; prompt_cal only dismisses the dialog.
	 */
	private void showRemoveDialog() {
        final PromptDialog promptdialog = new PromptDialog(this);
        promptdialog.show();
        promptdialog.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurBtnType = E_BUTTON_TYPE.START;
                startBtn.setText("开始");
                remove();
                setTextSize(0, 0);
                findViewById(R.id.remove_view).setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                progressTx2.setText("0%");
                progressBar.setProgress(0);
                promptdialog.dismiss();
            }
        });
        Button cancle = (Button) promptdialog.findViewById(R.id.prompt_cal);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
            }
        });
        TextView msg = (TextView) promptdialog.findViewById(R.id.prompt_text);
        msg.setText("确定删除离线地图数据？");
    }

    /**
     * 显示已下载大小/总大小
     */
    private void setTextSize(int size, int serverSize) {
        // The total comes from serverSize when it is nonzero, otherwise from citySize, otherwise
        // from a fixed fallback text. For example, size 2097152 with serverSize 0 and citySize
        // "12.3M" gives "( 2.0M/12.3M )".
        String sSize = serverSize == 0 ? (this.citySize == null ? "11.7M" : this.citySize)
                : String.valueOf(formatDataSize(serverSize));
        String serverSizeText = formatDataSize(size);
        sizeTx.setText("( " + serverSizeText + "/" + sSize + " )");
    }

	/*
     * 需要搜索的城市名字
	 */
    private String getCity2Search() {
        // The search name and the display name both come from getCityName, so they are the same
        // fixed city name.
        return getCityName();
    }

	/*
     * 显示在页面上的城市
	 */
    private String getCity2Show() {
        return getCityName();
    }

    private String getCityName() {
        return "景德镇";
    }
}
