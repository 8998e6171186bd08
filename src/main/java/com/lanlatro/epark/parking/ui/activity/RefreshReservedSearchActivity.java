/*
 * Runs a live search over reservable parking spots and shows the results in a pull-to-refresh
 * list. Every edit to the search box, and the Enter key, calls search(). search() stores the
 * trimmed text in the static searchContext, switches between the list and the empty view, then
 * asks PtrMvpHelper to reload. Each successful page passes through handleSucData, which flattens
 * the area/section response into one list with enabled spots first. An RxBus event carrying a spot
 * hands it to ReservedApplyPresenter. initPtr must run before the first search(), because search()
 * uses the helper and adapter that initPtr sets up.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.model.ReservedListModel;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedBaseAdapterForRv;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedStopAdapterForRv;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.presenter.ReservedApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.SimpleTextWatcher;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class RefreshReservedSearchActivity extends BasisActivity<PullToRefreshPresenter>
        implements View.OnClickListener, ReservedApplyContract.IViewSub {

    /**
     * RxBus tag that toReveredClick listens on; events with this tag must carry a
     * ResReservedStopInfo.
     */
    public static final String RX_FLAG_SEARCH_TO_RESERVED = "RX_FLAG_SEARCH_TO_RESERVED";

    PullToRefreshRecyclerView ptrCoupon;
    ListNoDataView emptyView;
    EditText etSearch;
    View llFilterView;

    /**
     * Static, so it outlives any one activity instance; initData resets it to "" so a new screen
     * does not start with an old query.
     */
    public static String searchContext = "";
    private ReservedBaseAdapterForRv adapterForRv;
    private ReservedApplyPresenter applyPresenter;
    private PtrMvpHelper<ResReservedStopInfo> ptrMvpHelper;

    @Override
    protected void initData() {
        searchContext = "";
        // Registers this activity's @RxBusReact methods, such as toReveredClick, with the bus.
        initRxbus();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车位预定", this, this);
        // Order matters: initPtr builds the helper and adapter that initSearch's listeners and the
        // first search() call dereference.
        initPtr();
        initSearch();
        search();
    }

    @Override
    public void initPresenter() {
        // The pull-to-refresh presenter drives the list; this second presenter only handles
        // reservation requests and is registered through addOtherPs next to it.
        addOtherPs(applyPresenter = new ReservedApplyPresenter(mContext, this, new ReservedApplyModel()));
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParams = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo info = new PtrParamInfo();
        ptrParams.IView(this)
                .Context(mContext)
                .ptrListView(ptrCoupon)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_END)
                .pageSize(5000);
        ptrMvpHelper = new PtrMvpHelper<ResReservedStopInfo>(ptrParams, info) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ReservedListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResReservedStopInfo> getMultiItemAdapter(Activity activity, List<ResReservedStopInfo> list) {
                // The adapter is kept in a field so search() can reset its count and later check
                // isZero().
                adapterForRv = new ReservedStopAdapterForRv(activity, list);
                return adapterForRv;
            }
        };

        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList rbl) {
                // Every successful response is reshaped before the helper shows it, so the list
                // never contains the area-level entries, only their children.
                return handleSucData(rbl);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList rbl) {
            }

            @Override
            public void onPtrAllData(List list) {
                // Runs again once data has arrived, so the visibility matches the query that is
                // current at that moment.
                setShowResultView();
            }
        });
    }

    private void initSearch() {
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Fires on every character change, including deletions, so clearing the box resets
                // the screen to the empty view.
                search();
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 66 is KeyEvent.KEYCODE_ENTER; only the key-down half is handled, so one press
                // searches once, and returning true consumes it.
                if (66 == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * synchronized, so the text watcher and the key listener cannot interleave the read-query,
     * reset and refresh steps.
     */
    private synchronized void search() {
        searchContext = etSearch.getText().toString().trim();
        setShowResultView();
        // The adapter count is reset before the reload so isZero() reflects the new query and not
        // the previous one.
        adapterForRv.resetCount();
        ptrMvpHelper.refreshData();
        // Posting defers the check until after the queued UI work, when the adapter count has been
        // updated; the filter view then shows only if the query is non-empty and matched nothing.
        ptrCoupon.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(searchContext)) {
                    llFilterView.setVisibility(adapterForRv.isZero() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void setShowResultView() {
        // Empty query: hide the list and the filter view and show the empty view. Non-empty query:
        // show the list and the filter view until the posted check in search() decides.
        if (TextUtils.isEmpty(searchContext)) {
            ptrCoupon.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            llFilterView.setVisibility(View.GONE);
        } else {
            ptrCoupon.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            llFilterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The response must be a ResReservedStopInfo, or the cast throws. It walks each area's
     * sectionlist, marks every child searchable, and splits children into enabled and disabled,
     * keeping their order within each group. Example: areas A[c1 disabled, c2 enabled] and B[c3
     * enabled] give [c2, c3, c1]. Null or empty data, or areas with no sectionlist, give an empty
     * list.
     */
    private ResBaseList handleSucData(ResBaseList rbl) {
        ResReservedStopInfo info = (ResReservedStopInfo) rbl;
        List<ResReservedStopInfo> enableList = new ArrayList<>();
        List<ResReservedStopInfo> disableList = new ArrayList<>();
        if (null != info.data && !info.data.isEmpty()) {
            for (ResReservedStopInfo area : info.data) {
                List<ResReservedStopInfo> sectionlist = area.sectionlist;
                if (null != sectionlist && !sectionlist.isEmpty()) {
                    for (ResReservedStopInfo child : sectionlist) {
                        child.searchable = true;
                        if (child.isEnable()) {
                            enableList.add(child);
                        } else {
                            disableList.add(child);
                        }
                    }
                }
            }
        }
        // Disabled spots are appended after all enabled ones, so available spots always lead the
        // list.
        enableList.addAll(disableList);
        info.data = enableList;
        return info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
        }
    }

    /**
     * Bound by the view binding to the cancel text; it simply closes the search screen.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tx_reserved_cancel:
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the child started with request code 10 reports success, this screen passes
        // RESULT_OK to its own caller and closes.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check because onDestroy can run before initView has created the helper.
        if (null != ptrMvpHelper) {
            ptrMvpHelper.onDestroy();
        }
    }

    @RxBusReact(clazz = ResReservedStopInfo.class, tag = RX_FLAG_SEARCH_TO_RESERVED)
    public void toReveredClick(ResReservedStopInfo li) {
        // Triggered by an RxBus post, such as one from a list item; the presenter asks for an
        // available berth for that spot.
        applyPresenter.reqAvailableBerth(li);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_reserved_search;
    }

    @Override
    public void setRecordSucc(ResReservedDetailInfo info) {

    }
}
