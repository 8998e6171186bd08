/*
 * Lets the user search for parking places by keyword and returns the chosen place to the map
 * screen. With an empty box it lists up to 20 stored past picks from the local database. Typed
 * text goes to the presenter together with the current position. If the first server page is
 * empty, it falls back to a Baidu POI city search. Both sources are mapped to SearchResultEntity
 * in tempList, moved into resultList, and redrawn by handlePoiData posted to a Handler.
 * Pull-to-refresh restarts at page 1, and load-more pages whichever source served last. A tapped
 * row is saved, broadcast locally, and the screen closes.
 */
package com.lanlatro.epark.near.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.SearchResultAdapter;
import com.lanlatro.epark.activity.base.BaseListView;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.db.DataBaseHelper;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.SearchKeysEntity;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.near.entity.ParkingLocation;
import com.lanlatro.epark.near.entity.ParkingLocationRes;
import com.lanlatro.epark.near.interfaces.BerthSearchContract;
import com.lanlatro.epark.near.model.BerthSearchModel;
import com.lanlatro.epark.near.presenter.BerthSearchPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.SpUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.refresh.SwipeToRefreshLayout;
import com.litesuits.orm.db.DataBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;

/**
 * Acts as its own listener for list clicks, Baidu POI results, pull-to-refresh and load-more, and
 * as the view for BerthSearchPresenter.
 */
public class SearchActivity extends BasisActivity<BerthSearchPresenter>
        implements AdapterView.OnItemClickListener, OnGetPoiSearchResultListener,
        SwipeRefreshLayout.OnRefreshListener, SwipeToRefreshLayout.OnLoadListener, BerthSearchContract.IViewSub {

    @BindView(R.id.mSwipeLayout)
    SwipeToRefreshLayout mSwipeLayout;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.pb_search_loadding)
    ProgressBar pb_search_loadding;
    @BindView(R.id.baseListView)
    BaseListView baseListView;
    @BindView(R.id.search_none_data_iv)
    View search_none_data_iv;
    @BindView(R.id.btn_delete)
    ImageView mBtnClearSearchText;

    /**
     * Static, so it outlives one instance; onDestroy resets it. The server callback compares its
     * key with this value to drop replies to older queries.
     */
    public static String lastSearch = "";
    public static String NONE_INPUTED_KEY = "请输入关键词";

    private CommonBaseAdapter baseAdapter;

    private View headerView;
    private View footerView;

    private Handler handler;
    private LayoutInflater mInflater;
    private List<SearchResultEntity> resultList;
    private List<SearchResultEntity> tempList;
    private List<SearchKeysEntity> searchKeyList;
    private int pageIndex;
    private int pageSize;
    private boolean isNeedSearch;//是否需要搜索（用户有输入的时候才需要）
    private List<String> searchHistory;
    //是否是主动搜索
    private boolean isToSearch;
    //是否第一次搜索
    private boolean isFirstSearch = true;

    //百度poi搜索
    private PoiSearch mPoiSearch = null;
    /**
     * goToNextPage reads this flag to decide whether the next page comes from the presenter or
     * from PoiSearch.
     */
    private boolean isSearchFromServer = true;//数据源来自服务器，否则百度

    private List<SearchResultEntity> keyList;
    /**
     * True while the list shows stored picks. onItemClick then reads keyList and subtracts the
     * header row; when false it reads resultList unchanged.
     */
    private boolean isSearchKey;

    private SettingPreferences mSp;//配置参数

    /**
     * Opens the screen with the same no-op animation that finish uses, so both opening and closing
     * have no visible transition.
     */
    public static void to(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.none, R.anim.none);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.none);
    }

    /**
     * isSearchKey starts true because the first list shown is the stored-pick list, which has a
     * header row that clicks must skip.
     */
    public SearchActivity() {
        isNeedSearch = false;
        isToSearch = false;
        isSearchKey = true;
    }

    private void setHintGone() {
        search_none_data_iv.setVisibility(View.GONE);
    }

    /**
     * Clears the full-data flag so load-more works again, then rebinds baseAdapter. clearSearch
     * must run first so that adapter wraps resultList.
     */
    private void gettedFirstData() {
        if (mSwipeLayout != null)
            mSwipeLayout.setIsGetedFullData(false);
        initListView();
        if (mSwipeLayout != null) {
            enableRefresh(true);
            if (baseListView != null && baseListView.getFooterViewsCount() != 0)
                baseListView.removeViewAt(0);
        }
    }

    /**
     * Clearing lastSearch here stops a stale static key from leaking into the next SearchActivity.
     * Removing queued callbacks keeps posted work off this handler after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        lastSearch = "";
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new BerthSearchPresenter(this, this, new BerthSearchModel());
    }

    /**
     * Focus is requested before the soft-input mode is set, so the keyboard that appears targets
     * the search box.
     */
    private void showKeyboardForSearch() {
        mEtSearch.requestFocus();
        //光标直接定位到编辑框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * setListViewData, reached from initView, reads keyList and resultList, and searches use
     * mPoiSearch. All of these are created here, so they must exist before those calls.
     */
    @Override
    public void initData() {
        handler = new Handler();
        pageIndex = 1;
        pageSize = 20;
        searchHistory = new ArrayList<>();
        resultList = new ArrayList<>();
        tempList = new ArrayList<>();
        keyList = new ArrayList<>();
        searchKeyList = new ArrayList<>();
        mPoiSearch = PoiSearch.newInstance();
        // Registering this activity routes Baidu city-search replies into onGetPoiResult.
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSp = SettingPreferences.getInstance();
    }

    @Override
    public void initView() {
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        btnBack.setOnClickListener(arg0 -> finish());
        if (baseListView == null)
            return;

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtSearch, 1);
        this.showKeyboardForSearch();
        baseListView.setOnItemClickListener(this);
        // Header and footer are inflated once and reused. setListViewData attaches them only while
        // stored picks exist.
        headerView = mInflater.inflate(R.layout.include_list_headview_searchkey, null);
        footerView = mInflater.inflate(R.layout.include_list_footview_searchkey, null);
        baseListView.addHeader(headerView);
        baseListView.addFooter(footerView);
        enableRefresh(false);
        // The footer deletes every stored SearchResultEntity row. It then rebuilds the now empty
        // list, removes the list from mSwipeLayout, and shows the no-data image.
        footerView.setOnClickListener(arg0 -> {
            DataBaseHelper.getInstence(getApplicationContext()).getDataBase().deleteAll(SearchResultEntity.class);
            setListViewData();
            gettedFirstData();
            baseListView.deleteHeader(headerView);
            baseListView.deleteFooter(footerView);
            mSwipeLayout.removeAllViews();
            setHintVi();
        });

        // beforeTextChanged notes whether the edit inserts characters, and afterTextChanged acts
        // on that. For example, typing "a" into an empty box gives after=1, so a search for "a"
        // starts. Deleting "b" from "ab" gives after=0, so nothing is searched and the current
        // list stays. Only a deletion that empties the box returns to stored picks.
        mEtSearch.addTextChangedListener(new TextWatcher() {

            boolean isLonger;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                TagUtil.showLogDebug("start=" + start + "count=" + count + "after=" + after);
                if (after > 0) {//有新输入的文本
                    isLonger = true;
                } else {
                    isLonger = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is read after the edit, so a paste that replaces all text with new text
                // counts as an insertion and searches.
                int i = mEtSearch.getText().length();
                if (isLonger) {
                    isNeedSearch = true;

                    if (i > 0) {
                        mBtnClearSearchText.setVisibility(View.VISIBLE);
                        onQueryTextSubmit(mEtSearch.getText().toString().trim());
                    } else {
                        mBtnClearSearchText.setVisibility(View.INVISIBLE);
                        setListViewData();
                        enableRefresh(false);
                    }
                } else {
                    // Reached on deletions; clearing lastSearch and isNeedSearch here makes
                    // handlePoiData ignore any search reply still in flight.
                    if (i == 0) {
                        isNeedSearch = false;
                        mBtnClearSearchText.setVisibility(View.INVISIBLE);
                        lastSearch = "";
                        setListViewData();
                        enableRefresh(false);
                    }
                }

            }
        });
        mBtnClearSearchText.setOnClickListener(arg0 -> mEtSearch.setText(""));
        // Reacts to the IME search action or an Enter key-down. Both branches return true so the
        // key is consumed even when the prompt is shown for empty input.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String text = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    saveSeachKeyAndSearch(text, true);
                    handled = true;
                } else {
                    showMsg(NONE_INPUTED_KEY);
                    handled = true;
                }
            }
            return handled;
        });
        setListViewData();
        initListView();
    }

    /**
     * Builds the stored-pick list from the rows queryAll returns, reversed, keeping at most 20.
     * With 35 rows, the first 20 after reversal are shown. A fresh SearchResultAdapter on keyList
     * replaces any result adapter.
     */
    private void setListViewData() {
        isSearchKey = true;
        mSwipeLayout.setIsGetedFullData(false);
        mSwipeLayout.deleteFooter();
        DataBase db = DataBaseHelper.getInstence(this).getDataBase();
        keyList.clear();
        int i = 0;
        List<SearchResultEntity> alldata = db.queryAll(SearchResultEntity.class);
        Collections.reverse(alldata);
        if (alldata.isEmpty()) {
            db.insert(new SearchResultEntity());
            db.deleteAll(SearchResultEntity.class);
        }

        for (SearchResultEntity data : alldata) {
            keyList.add(data);
            i++;
            if (i == 20)
                break;
        }
        // The list may have been detached by the footer click or the empty-result path, so it is
        // put back before binding.
        mSwipeLayout.removeAllViews();
        mSwipeLayout.addView(baseListView);
        baseAdapter = new SearchResultAdapter(this, keyList);
        baseListView.setMyAdapter(baseAdapter);
        baseListView.adapterNotify();

        TagUtil.showLogDebug(resultList.toString());
        if (keyList.isEmpty()) {
            setHintVi();
            baseListView.removeHeaderView(headerView);
            baseListView.removeFooterView(footerView);
        } else {
            setHintGone();
            // The footer count guards against adding header and footer a second time when they are
            // already attached.
            if (baseListView.getFooterViewsCount() == 0) {
                baseListView.addHeader(headerView);
                baseListView.addFooter(footerView);
            }
        }
        isToSearch = false;
    }

    /**
     * Safe to call before any adapter exists; it then only wires the refresh and load listeners.
     */
    protected void initListView() {
        if (baseListView != null && baseAdapter != null) {
            baseListView.setMyAdapter(baseAdapter);
            baseListView.adapterNotify();
        }
        if (mSwipeLayout != null) {
            mSwipeLayout.setOnRefreshListener(this);
            mSwipeLayout.setOnLoadListener(this);
        }
    }

    private void setHintVi() {
        search_none_data_iv.setVisibility(View.VISIBLE);
    }

    /**
     * After a one-second delay, stops the refresh spinner and reruns lastSearch from page 1.
     */
    @Override
    public void onRefresh() {
        enableRefresh(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mSwipeLayout.setRefreshing(false);
                getFirstData();
            }
        }, 1000);
    }

    /**
     * After a one-second delay, stops the loading indicator and asks the current source for the
     * following page.
     */
    @Override
    public void onLoad() {
        enableRefresh(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mSwipeLayout.setLoading(false);
                getNextData();
            }
        }, 1000);

    }

    /**
     * A refresh resets pageIndex to 1 and marks the reply as a first page. Otherwise the existing
     * pageIndex is reused. lastSearch is set so the reply can be matched to this key.
     */
    public void searchButtonProcess(String searchKey, boolean isRefresh) {
        noneEnableEdit();
        isFirstSearch = isRefresh;
        if (isRefresh) {
            pageIndex = 1;
        }
        TagUtil.showLogDebug("搜索关键词 = " + searchKey + CITY);

        searchDataFromServer(searchKey, pageIndex);
        lastSearch = searchKey;
    }

    /**
     * Uses the position from ParkNearViewFragment when it has one, otherwise the parsed locInfo
     * strings. Each request asks for 20 rows.
     */
    private void searchDataFromServer(String keyName, int pageIndex) {
        double currentLatitude = ParkNearViewFragment.getLocationData() == null ?
                Double.parseDouble(locInfo[0]) : ParkNearViewFragment.getLocationData().latitude;
        double currentLongitude = ParkNearViewFragment.getLocationData() == null ?
                Double.parseDouble(locInfo[1]) : ParkNearViewFragment.getLocationData().longitude;

        mPresenter.getParkingLocationByName(keyName, currentLatitude, currentLongitude,
                String.valueOf(pageIndex), String.valueOf(20)).onBackpressureLatest()
                .compose(RxUtils.rxScheduler()).subscribe(new BaseSubscriber<ParkingLocationRes>(mContext, this) {
            @Override
            protected void onUserSuccess(ParkingLocationRes parkingLocationRes) {
                // A reply for "ab" arriving after the box changed to "abc" is discarded here. Only
                // the progress bar is hidden.
                if (!keyName.equals(lastSearch)) {
                    EnableEdit();
                    return;
                }
                if (parkingLocationRes.data == null || parkingLocationRes.data.isEmpty()) {
                    if (isFirstSearch) {// 第一次搜索的情况，拿不到数据就百度
                        TagUtil.showLogDebug("服务器未搜索到信息，使用百度 poi搜索");
                        // Later load-more requests for this key now go to PoiSearch. The city
                        // comes from CITY, or else from the stored "city" value, defaulting to an
                        // empty string.
                        isSearchFromServer = false;
                        if (mPoiSearch != null) mPoiSearch.searchInCity((new PoiCitySearchOption()).city(CITY == null ?
                                new SpUtil(SearchActivity.this, "frist_location").getData("city", String.class, "") : CITY)
                                .keyword(keyName).pageNum(pageIndex).pageCapacity(20));
                    } else {
                        // A later server page came back empty. Results stay as they are, and the
                        // no-more-results message is shown.
                        EnableEdit();
                        enableRefresh(true);
                        isSearchKey = false;
                        if (isFirstSearch) {
                            setListViewData();
                            enableRefresh(false);
                        } else {
                            showMsg("没有搜索到更多的结果哦~");
                        }
                    }
                    return;
                }


                EnableEdit();
                enableRefresh(true);
                // isSearchKey turns false only when the user typed, so clicks then index into
                // resultList instead of the stored picks.
                if (isNeedSearch) isSearchKey = false;
                isSearchFromServer = true;
                tempList.clear();

                // Blank coordinates become 0 rather than failing in parseDouble. Entities that
                // haveNull rejects are left out of tempList.
                for (ParkingLocation parkingLocation : parkingLocationRes.data) {
                    SearchResultEntity entity = new SearchResultEntity();
                    entity.address = parkingLocation.getAddress();
                    entity.ploname = parkingLocation.getName();
                    if (!TextUtils.isEmpty(parkingLocation.getLatitude())) {
                        entity.latitude = Double.parseDouble(parkingLocation.getLatitude());
                    } else {
                        entity.latitude = 0;
                    }

                    if (!TextUtils.isEmpty(parkingLocation.getLongitude())) {
                        entity.longitude = Double.parseDouble(parkingLocation.getLongitude());
                    } else {
                        entity.longitude = 0;
                    }

                    entity.distance = parkingLocation.getCaldistance();
                    if (!entity.haveNull())
                        tempList.add(entity);
                }
                TagUtil.showLogDebug("搜索结果" + tempList.toString());
                Message msg = Message.obtain();
                // A first page replaces resultList only when it produced rows; an all-filtered
                // page leaves the old results. Later pages are appended in place, which is why
                // handlePoiData only needs to notify the adapter.
                if (isFirstSearch) {
                    msg.arg1 = 0x100001;
                    if (!tempList.isEmpty()) {
                        resultList.clear();
                        resultList.addAll(tempList);
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                handlePoiData(0x100001);
                            }
                        });
                    }
                } else {
                    resultList.addAll(tempList);
                    msg.arg1 = 0x100011;
                    if (handler != null) handler.post(new Runnable() {
                        @Override
                        public void run() {
                            handlePoiData(0x100011);
                        }
                    });
                }
                tempList.clear();
                isToSearch = false;
            }
        });
    }

    private void noneEnableEdit() {
        pb_search_loadding.setVisibility(View.VISIBLE);
    }

    private void EnableEdit() {
        pb_search_loadding.setVisibility(View.INVISIBLE);
    }

    /**
     * Advances pageIndex for the active source; after page 1, the next request sends 2.
     * isFirstSearch becomes false, so replies append.
     */
    public void goToNextPage() {
        noneEnableEdit();
        isFirstSearch = false;
        if (isSearchFromServer) {
            ++pageIndex;
            searchDataFromServer(lastSearch, pageIndex);
        } else if (mPoiSearch != null) { // 百度poi 搜索
            mPoiSearch.searchInCity((new PoiCitySearchOption()).city(CITY == null ?
                    new SpUtil(SearchActivity.this, "frist_location").getData("city", String.class, "") : CITY)
                    .keyword(lastSearch).pageNum(++pageIndex).pageCapacity(20));
        }
    }

    protected void getNextData() {
        goToNextPage();
    }

    protected void getFirstData() {
        searchButtonProcess(lastSearch, true);
    }

    /**
     * Each accepted query starts a fresh page-1 search. The method always returns false.
     */
    public boolean onQueryTextSubmit(String query) {
        if (!isToSearch) {
            // 每次查询的时候都从第一页开始新的搜索
            isNoSearched = false;
            querySearchKey(query);
        } else {
            isToSearch = true;
        }

        return false;
    }

    //用户输入的时候
    private void querySearchKey(String query) {
        searchButtonProcess(query, true);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private boolean isNoSearched = true;

    /**
     * The key is not written to the database here; entries are stored only in onItemClick.
     * lastSearch is set again after the request is sent.
     */
    protected void saveSeachKeyAndSearch(String text, boolean isRefresh) {
        setHintGone();
        isNoSearched = false;
        if (TextUtils.isEmpty(text)) {
            showMsg(NONE_INPUTED_KEY);
            return;
        }
        searchButtonProcess(text, isRefresh);
        hideKeyboard();
        lastSearch = text;
    }

    /**
     * In the stored-pick list the header occupies row 0, so tapping the first pick gives pos 1,
     * minus 1 header, which is index 0. Result lists have their header removed by clearSearch, so
     * pos is used as is.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {

        hideKeyboard();
        DataBase db = DataBaseHelper.getInstence(this).getDataBase();
        List<SearchResultEntity> dataList = isSearchKey ? keyList : resultList;
        if (isSearchKey)
            pos -= baseListView.getHeaderViewsCount();
        SearchResultEntity data = dataList.get(pos);

        // Saving the chosen entity is what makes it appear among stored picks next time.
        db.save(data);

        // The entity travels in the "searchresult" extra of a local broadcast, and the screen then
        // closes.
        Intent akIntent = new Intent("com.lanlatro.epark.pub.map.acition");
        akIntent.putExtra("searchresult", data);
        LocalBroadcastManager.getInstance(this).sendBroadcast(akIntent);
        finish();
    }

    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(mEtSearch.getWindowToken(),
                        0);
    }

    /**
     * Points baseAdapter at resultList and drops the header and footer. The adapter is only bound
     * once gettedFirstData calls initListView.
     */
    private void clearSearch() {
        mSwipeLayout.removeAllViews();
        mSwipeLayout.addView(baseListView);
        baseAdapter = new SearchResultAdapter(this, resultList);
        baseListView.deleteHeader(headerView);
        baseListView.deleteFooter(footerView);
        isNoSearched = false;
    }

    /**
     * Handles Baidu city-search replies. A null result, RESULT_NOT_FOUND or no POIs on a first
     * page returns to stored picks; on a later page it shows the no-more-results message. An
     * ambiguous keyword only shows a message.
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        EnableEdit();
        enableRefresh(true);
        if (isNeedSearch) isSearchKey = false;
        if (null == result || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND || result.getAllPoi() == null) {
            if (isFirstSearch) {
                setListViewData();
                enableRefresh(false);
            } else {
                showMsg("没有搜索到更多的结果哦~");
            }
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            showMsg("没有搜索到结果哦~");
            return;
        }
        tempList.clear();
        // Same position choice as the server path; distance to each POI comes from
        // MathsUtil.getShortDistance, rounded.
        String[] locInfo = mSp.getLocInfo();
        double currentLatitude = ParkNearViewFragment.getLocationData() == null ? Double.parseDouble(locInfo[0]) : ParkNearViewFragment.getLocationData().latitude;
        double currentLongitude = ParkNearViewFragment.getLocationData() == null ? Double.parseDouble(locInfo[1]) : ParkNearViewFragment.getLocationData().longitude;
        for (PoiInfo poi : result.getAllPoi()) {
            // POIs without coordinates are skipped before mapping.
            if (poi.location == null) {
                continue;
            }
            SearchResultEntity entity = new SearchResultEntity();
            entity.address = poi.address;
            entity.ploname = poi.name;
            entity.latitude = poi.location.latitude;
            entity.longitude = poi.location.longitude;
            entity.distance = Math.round(MathsUtil.getShortDistance(entity.longitude,
                    entity.latitude, currentLongitude, currentLatitude));
            if (!entity.haveNull())
                tempList.add(entity);
        }
        TagUtil.showLogDebug("搜索结果" + resultList.toString());
        Message msg = Message.obtain();
        if (isFirstSearch) {
            msg.arg1 = 0x100001;
            if (!tempList.isEmpty()) {
                resultList.clear();
                resultList.addAll(tempList);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        handlePoiData(0x100001);
                    }
                });
            }
        } else {
            resultList.addAll(tempList);
            msg.arg1 = 0x100011;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handlePoiData(0x100011);
                }
            });
        }
        tempList.clear();
        isToSearch = false;
    }

    /**
     * Skipped when isNeedSearch is false, so a late reply cannot replace stored picks after the
     * box was emptied. The first-page code swaps to the result adapter; the later-page code
     * refreshes the adapter already showing resultList.
     */
    private void handlePoiData(int integer) {
        EnableEdit();
        if (!isNeedSearch) {
            return;
        }
        if (integer == 0x100001) {
            if (tempList != null) {
                this.clearSearch();
                this.gettedFirstData();
                if (search_none_data_iv != null && search_none_data_iv.isShown()) {
                    setHintGone();
                }
                enableRefresh(true);
            } else {
                if (searchHistory.isEmpty()) {
                    baseListView.deleteHeader(headerView);
                    baseListView.deleteFooter(footerView);
                    mSwipeLayout.removeAllViews();
                    setHintVi();
                } else if (integer == 0x100011) {
                    setHintGone();
                }
            }
        } else if (integer == 0x100011) {
            if (tempList != null) {
                baseAdapter.notifyDataSetChanged();
                baseListView.adapterNotify();
            }
        }
    }


    /**
     * Required by OnGetPoiSearchResultListener. Detail and indoor results are not requested, so
     * these bodies are empty.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult arg0) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult arg0) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * The body is empty, so the many enableRefresh calls have no effect unless a subclass
     * overrides it.
     */
    protected void enableRefresh(boolean isEnable) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_park;
    }
}
