/*
 * Shows the user's one-day cards in a pull-to-refresh list and sends taps to the apply screen, the
 * payment screen or a web details page. initView styles the empty view's button and calls initPtr,
 * which builds a PtrMvpHelper with this class's model, adapter and item decoration. onResume asks
 * the helper to load, so the list is fetched again each time the fragment resumes. Row taps and
 * adapter callbacks both go to toDetails, while the bottom button and the empty view's button both
 * open the apply screen. The view fields are filled by the matching view-binding class before
 * initView reads them.
 */
package com.lanlatro.epark.card.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.synedex.ecarnetwork.db.SettingPreferences;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.R;
import com.lanlatro.epark.card.adapter.CardOneDayAdapter;
import com.lanlatro.epark.card.model.CardOneDayListModel;
import com.lanlatro.epark.card.ui.activity.CardOneDayApplyActivity;
import com.lanlatro.epark.card.ui.activity.CardOneDayDetailsActivity;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 畅行卡
 */

public class CardOneDayFragment extends BasisFragment<PullToRefreshPresenter> implements CardOneDayAdapter.OnCardClickListener {
    /**
     * Static, so it is created once when the class is first used and shared by every instance;
     * ApiBox.getInstance().application must be set by then. toDetails reads getU, getV and getT
     * from it to build the web page address.
     */
    protected static SettingPreferences spUtil = SettingPreferences.getDefault(ApiBox.getInstance().application);

    PullToRefreshRecyclerView mPtrRecyclerView;
    ListNoDataView mNoDataView;
    View mBtn;
    private PtrMvpHelper<CardOneDayInfo> mPtrMvpHelper;
    private CardOneDayAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.cz_fragment_card_one_day;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(View view) {
        // Hidden at start; onPtrAllData shows it only once a load returns rows.
        mBtn.setVisibility(View.GONE);

        Button btnEmpty = mNoDataView.getBtnEmpty();
        ViewGroup.LayoutParams params = btnEmpty.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.layout_32);
        btnEmpty.setLayoutParams(params);
        btnEmpty.setPadding(getResources().getDimensionPixelSize(R.dimen.layout_32)
                , getResources().getDimensionPixelSize(R.dimen.layout_6)
                , getResources().getDimensionPixelSize(R.dimen.layout_32)
                , getResources().getDimensionPixelSize(R.dimen.layout_6));
        // getDimension already yields pixels, so COMPLEX_UNIT_PX keeps the text from being scaled
        // twice.
        btnEmpty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_13));
        // With no cards, the empty view's button stands in for mBtn and also opens the apply
        // screen.
        mNoDataView.setBtnClick("去办理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toApply();
            }
        });

        initPtr();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so returning from the apply, payment or web screen shows fresh
        // cards; the load is skipped if initPtr has not created the helper.
        reqLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPtrMvpHelper != null) mPtrMvpHelper.onDestroy();
    }

    private void reqLoadData() {
        if (mPtrMvpHelper != null) mPtrMvpHelper.reqLoadData();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        ptrParamsInfo.IView(this)//
                .Context(mContext)//
                .ptrListView(mPtrRecyclerView)//
                .emptyView(mNoDataView)//
                .isLoadData(false)//
                .layoutType(1)//
                .ptrMode(PullToRefreshBase.Mode.BOTH);//


        (mPtrMvpHelper = new PtrMvpHelper<CardOneDayInfo>(ptrParamsInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new CardOneDayListModel();
            }

            @Override
            public MultiItemTypeAdapter<CardOneDayInfo> getMultiItemAdapter(Activity activity, List<CardOneDayInfo> data) {
                // The click handler below reads mAdapter, which is set only here, so it depends on
                // the helper having called this factory.
                return mAdapter = new CardOneDayAdapter(activity, data, CardOneDayFragment.this);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                super.onItemClick(view, viewHolder, pos);
                // Ignores a position at or past the item count, so pos 2 with 2 items does
                // nothing.
                if (mAdapter.getItemCount() > pos) {
                    CardOneDayInfo data = mAdapter.getListItem(pos);
                    toDetails(data);
                }
            }
        });
        //刷新
        mPtrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {

            @Override
            public void onPtrAllData(List listData) {
                super.onPtrAllData(listData);
                // At least one card shows the bottom apply button; a null or empty list hides it.
                mBtn.setVisibility(listData != null && !listData.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {
                super.onPtrFailEtrData(resBaseList);
            }
        });
    }

    private void toApply() {
        CardOneDayApplyActivity.to(getContext());
    }

    //按钮
    public void onViewClick(View v) {
        // Only card_ok is handled; other ids do nothing.
        switch (v.getId()) {
            case R.id.card_ok:
                toApply();
                break;
        }
    }


    //Item点击
    @Override
    public void onCardClick(CardOneDayInfo data) {
        toDetails(data);
    }

    private void toDetails(CardOneDayInfo data) {
        if (data == null) return;

        // A disabled card shows only its state message and goes no further.
        if (!data.isEnable()) {
            showMsg(data.getStatemessage());
            return;
        }

        if (data.needPayment()) { //需支付
            // CODE_PAY opens the native details screen, but only for a card that needs payment.
            CardOneDayDetailsActivity.to(getContext(), CardOneDayDetailsActivity.CODE_PAY, data.getId());
        } else { //网页详情
            // Unlike CardGeneralFragment, there is no renewal branch: every enabled card that
            // needs no payment opens a page in WebViewActivity. Its address carries the card id
            // and the u, v and t values read from spUtil at the moment of the tap.
            WebViewActivity.to(mContext,
                    "https://parking.example:8070/integrate/agreement/onedaycarddetail.html?monthcardid=" + data.getId() + "&u=" + spUtil.getU() + "&v=" + spUtil.getV() + "&t=" + spUtil.getT(),
                    "畅行卡详情", false, false);
        }
    }
}
