/*
 * Searches parking lots by keyword and, when a result is tapped, checks whether that lot supports
 * a month card before opening either the application screen or the not-supported screen. A
 * pull-to-refresh helper owns the list, paging and empty view; the activity only changes the
 * keyword in the PtrParamInfo it handed to that helper and then asks the helper to reload. A
 * keyboard search loads with the trimmed text and shows a spinner, which the helper's success and
 * failure callbacks hide; clearing the box reloads with an empty keyword. Startup also asks for
 * coarse location through the permission dispatcher, and a Helper_REQ_LOC bus event reruns the
 * current search.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.adapter.PloSearchAdapter;
import com.lanlatro.epark.card.interfaces.PloCardTypeContract;
import com.lanlatro.epark.card.model.PloCardTypeModel;
import com.lanlatro.epark.card.model.PloSearchModel;
import com.lanlatro.epark.card.presenter.PloCardTypePresenter;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloCardTypeList;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class PloSearchActivity extends BasisActivity<PullToRefreshPresenter> implements PloCardTypeContract.IViewSub {

    /**
     * These view fields are filled by PloSearchActivity_ViewBinding from the layout and set back
     * to null when it unbinds.
     */
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    ListNoDataView mNoneData;
    EditText mSearchEt;
    ProgressBar mSearchPb;
    View mSearchClose;

    /**
     * Set when the helper builds its adapter; the item click handler reads it to turn a position
     * into a PloSearchInfo.
     */
    private PloSearchAdapter mAdapter;
    private PtrMvpHelper<PloSearchInfo> mPtrMvpHelper;
    /**
     * The same object is passed to the helper's constructor; keyword is the only field this
     * activity writes.
     */
    private PtrParamInfo mParamInfo;
    private PloCardTypePresenter mPloCardTypePresenter;
    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_search;
    }

    @Override
    public void initPresenter() {
        // The activity is both the context and the view of this presenter, so its answers arrive
        // in onCardTypeData.
        mPloCardTypePresenter = new PloCardTypePresenter(this, this, new PloCardTypeModel());
        addOtherPs(mPloCardTypePresenter);
    }

    @Override
    protected void initData() {
        //需要加载定位模块
        initRxbus();
        // Location starts only once the permission is held or granted; the rationale path requests
        // the permission again straight away.
        PloSearchActivityPermissionsDispatcher.getPermissionWithCheck(this);

    }

    @Override
    public void initView() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPtr();
        initSearch();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        mParamInfo = new PtrParamInfo();
        // Starts as "" so the clear-box check in afterTextChanged treats the first empty box as
        // already loaded.
        mParamInfo.keyword= "";
        paramsInfo
                .IView(this).Context(mContext)
                .ptrListView(mPullToRefreshRecyclerView)
                .emptyView(mNoneData)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        mPtrMvpHelper = new PtrMvpHelper<PloSearchInfo>(paramsInfo, mParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new PloSearchModel();
            }

            @Override
            public MultiItemTypeAdapter<PloSearchInfo> getMultiItemAdapter(Activity context, List<PloSearchInfo> listDatas) {
                // Kept in a field because the click listener below looks up rows through it.
                PloSearchActivity.this.mAdapter = new PloSearchAdapter(PloSearchActivity.this, listDatas);
                return PloSearchActivity.this.mAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                DividerItemDecoration itemDecoration = new DividerItemDecoration(PloSearchActivity.this, LinearLayoutManager.VERTICAL);
                itemDecoration.setDrawable(PloSearchActivity.this.getResources().getDrawable(R.drawable.divider_vertical_01));
                return itemDecoration;
            }
        };

        mPtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vHolder, int pos) {
                super.onItemClick(view, vHolder, pos);
                // The position indexes the adapter's current list, so the tapped row and the lot
                // sent to the presenter always match.
                PloSearchInfo info = PloSearchActivity.this.mAdapter.getList().get(pos);
                //检查此停车场是否支持月卡，支持则检查切换选择的cid
                String cid = info.getCid();
                String ploid = info.getPloid();
                // A lot missing either id, or with an empty one, is ignored and the tap does
                // nothing.
                if (mPloCardTypePresenter != null && cid!=null &&
                        ploid!=null && !cid.isEmpty() && !ploid.isEmpty()) {
                    mPloCardTypePresenter.checkSupportMonthCard(info);
                }
            }
        });
        // The spinner is shown only by a keyboard search; both the data and the failure callbacks
        // hide it so it never stays visible after a response.
        mPtrMvpHelper.setPtrExtraData(new IRefreshActionListener(true){

            @Override
            public void onPtrAllData(List dataList) {
                super.onPtrAllData(dataList);
                mSearchPb.setVisibility(View.GONE);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList t) {
                super.onPtrFailEtrData(t);
                mSearchPb.setVisibility(View.GONE);
            }
        });
    }

    private void initSearch() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the close icon's space, so the layout does not
                // shift while typing.
                if (mSearchEt.getText().length() > 0) {
                    mSearchClose.setVisibility(View.VISIBLE);
                } else {
                    mSearchClose.setVisibility(View.INVISIBLE);
                    // Reloads only when the last search had a keyword: after searching "abc",
                    // clearing the box sets keyword to "" and reloads, but clearing again while
                    // keyword is already "" does nothing.
                    if(mParamInfo != null && (mParamInfo.keyword==null ||
                            !mParamInfo.keyword.isEmpty())){
                        reqLoadData(null);
                    }
                }
            }
        });

        mSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers afterTextChanged, which hides this icon and reloads
                // the unfiltered list.
                mSearchEt.setText("");
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming makes input of only spaces count as empty, so it shows the toast
                    // and sends no request.
                    String key = mSearchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(key)) {
                        TagUtil.showToast(PloSearchActivity.this, "请输入关键词");
                    } else {
                        mSearchPb.setVisibility(View.VISIBLE);
                        reqLoadData(key);
                    }
                }
                // Returns true for every editor action, so the keyboard's default handling of
                // other actions is consumed too.
                return true;
            }
        });
    }

    @Override
    public void onCardTypeData(PloSearchInfo p, PloCardTypeList data, List<PloCardTypeInfo> listBase) {
        // A supported lot goes to the application screen with the tapped lot; otherwise a fixed
        // not-supported page opens.
        if(data.isSupport()){
            PloCardApplyActivity.to(this, p);
        }else {
            startActivity(new Intent(this, PloSearchNotActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper after the base teardown; the null check covers an activity destroyed
        // before initView ran.
        if(mPtrMvpHelper!=null) mPtrMvpHelper.onDestroy();
    }

    private void reqLoadData(String key) {
        if(mPtrMvpHelper!=null){
            // A null key is stored as "", so the helper never receives a null keyword.
            mParamInfo.keyword = key == null ? "" : key;
            // Does nothing when the helper does not exist yet, so an early bus event or text
            // change cannot start a request.
            mPtrMvpHelper.reqLoadData();
        }
    }

    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        LocationHelper.getInstance().startLoc();
    }

    void showRationaleForCallPhone(PermissionRequest request) {
        // Proceeds at once without showing any explanation, which asks the system for the
        // permission again.
        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
        showMsg("您已拒绝定位权限");
    }

    void showNeverAskForPhoneCall() {
        // Used when the user has blocked further permission prompts.
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        PloSearchActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String key) {
        if (mPtrMvpHelper != null && mParamInfo!= null) {
            reqLoadData(mParamInfo.keyword);
        }
    }
}
