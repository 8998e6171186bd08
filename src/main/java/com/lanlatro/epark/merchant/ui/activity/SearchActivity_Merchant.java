/*
 * Searches entries for the merchant's company and returns the one the user taps to the caller. The
 * static to method starts this screen for a result with request code 200 and no transition
 * animation. The search field forces upper case; with at least three characters each edit reloads
 * the list through the pull-to-refresh helper, while shorter text clears the list. Tapping a row
 * returns the string under the key car with RESULT_OK and finishes; the back button finishes
 * without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.merchant.adapter.SearchCarAdapter;
import com.lanlatro.epark.merchant.model.SearchCarModel;
import com.lanlatro.epark.near.presenter.BerthSearchPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class SearchActivity_Merchant extends BasisActivity<BerthSearchPresenter> {

    /**
     * Needs an Activity because the result comes back through startActivityForResult; callers
     * match request code 200 in onActivityResult.
     */
    public static void to(Activity context, MerchantInfo info) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity_Merchant.class);
        intent.putExtra("info", info);
        context.startActivityForResult(intent, 200);
        context.overridePendingTransition(R.anim.none, R.anim.none);

    }

    @Override
    protected void initData() {
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    public void initView() {
        // The text watcher added here uses ptrMvpHelper, which initPtr creates next; edits can
        // only arrive after both calls have run.
        initedittext();
        initPtr();
        showInputTips(mEtSearch);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				finish();
            }
        });
    }

    @BindView(R.id.search_car_backbtn)
    TextView backBtn;
    @BindView(R.id.search_car_edit)
    EditText mEtSearch;
    @BindView(R.id.img_search_clearcontent)
    ImageView mBtnClearSearchText;
    @BindView(R.id.loadding_pb)
    ProgressBar pbSearchLoadding;
    @BindView(R.id.ptr_novalue)
    ListNoDataView searchNoneDataIv;
    @BindView(R.id.ptr)
    PullToRefreshRecyclerView merchantBuyCouponRv;
    @BindView(R.id.head_park_search)
    LinearLayout headParknearSearch;
	@BindView(R.id.drawer_layout)
	LinearLayout drawerLayout;
    private PtrParamInfo mPtrParamInfo;
    private PtrMvpHelper<String> ptrMvpHelper;
    private MerchantInfo merchantInfo;


    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        mPtrParamInfo = new PtrParamInfo();
        // The keyword captured here is overwritten in reqData before each load. ploComid comes
        // from merchantInfo, so initData must have run.
        mPtrParamInfo.keyword = mEtSearch.getText().toString();
        mPtrParamInfo.ploComid = merchantInfo.getMerchantdata().getMerchantInfo2().getComid();
        Log.e("initPtr: ", mPtrParamInfo.ploComid);
        paramsInfo.IView(this)
                .Context(mContext)
                .ptrListView(merchantBuyCouponRv)
                .emptyView(searchNoneDataIv)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.DISABLED);
        (ptrMvpHelper = new PtrMvpHelper<String>(paramsInfo, mPtrParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new SearchCarModel(); //返回获取数据的ptrModel对象
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(0, 1);
            }


            @Override
            public MultiItemTypeAdapter<String> getMultiItemAdapter(Activity context, List<String> mDatas) {
                SearchCarAdapter searchCarAdapter = new SearchCarAdapter(context, mDatas);
               searchCarAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Intent intent = new Intent();
                        // mDatas is the list the adapter was built with, so the position indexes
                        // into it directly.
                        String s = mDatas.get(position);
                        intent.putExtra("car", s);
						// The picked string goes back under the key car before the screen closes.
						setResult(RESULT_OK,intent);
						finish();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                return searchCarAdapter;
            }
        })
                .setOnDataStateListener(new OnDataStateListener() {
                    @Override
                    public void onNoData() {
                        super.onNoData();
                        // Replaces the empty view's message only when a search returns no data.
                        searchNoneDataIv.setContent("未搜索到符合条件的数据");
                    }
                });
    }

    private void showInputTips(final EditText mEtSearch) {
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearch, 0);

    }

    private void initedittext() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher removes itself before setText so that upper-casing does not re-enter
                // onTextChanged without end, and adds itself back afterwards.
                mEtSearch.removeTextChangedListener(this);//重新设置前先移除监听
                String toUpperCase = s.toString().toUpperCase();
                mEtSearch.setText(toUpperCase);
                // Places the cursor after the inserted text: typing one character at start 4 puts
                // it at 5. Upper-casing letters and digits keeps the length, so that index stays
                // in range.
                mEtSearch.setSelection(start + count);
                mEtSearch.addTextChangedListener(this);//添加回监听
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                TagUtil.showLogDebug("start=" + start + "count=" + count + "after=" + after);

            }

            @Override
            public void afterTextChanged(Editable s) {

                // With three or more characters, such as ABC, every edit starts a load. With
                // fewer, such as AB, the list is cleared and the empty view shown. This check uses
                // the untrimmed length, unlike the search action.
                if (mEtSearch.getText().length() >= 3) {
                    reqData(mEtSearch.getText().toString());
                } else {
                    ptrMvpHelper.clearData();
                    searchNoneDataIv.setVisibility(View.VISIBLE);
                }
            }
        });

        mBtnClearSearchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which empties the list because a length of
                // 0 is under three.
                mEtSearch.setText("");
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only IME_ACTION_SEARCH searches, and it uses the trimmed text, so "  AB " trims to
                // "AB" and is not sent. Returning false lets the editor's default handling
                // continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String info = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(info) && info.length() >= 3) {
                        reqData(info);
                    }
                }
                return false;
            }

        });
    }

    public void reqData(String keyword) {
        // Repeats the three-character rule for direct callers. The argument only gates the call;
        // the keyword stored is the field's current text.
        if (keyword == null || keyword.length() < 3) {
            return;
        }
        mPtrParamInfo.keyword = mEtSearch.getText().toString();
        // Starts a load with the keyword just stored in mPtrParamInfo, the same object the helper
        // was built with.
        ptrMvpHelper.reqLoadData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_car;
    }

    @Override
    public void initPresenter() {

    }

}
