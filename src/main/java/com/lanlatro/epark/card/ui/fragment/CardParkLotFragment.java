/*
 * Shows the user's parking-lot month cards in a pull-to-refresh list built by PtrMvpHelper, which
 * loads pages from PloCardListModel and renders them with CardPloAdapter. Card taps and both apply
 * buttons first ask ArrearsPresenter whether arrears exist, and onArrearsResult then continues
 * down one of two paths. The apply path shows a location-consent dialog and opens
 * PloSearchActivity; the card path opens PloCardDetailsActivity. The flag mIsCardClick records
 * which path started the check, and mCardInfo holds the tapped card until the result arrives.
 */
package com.lanlatro.epark.card.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.adapter.CardPloAdapter;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.PloCardListModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.ui.activity.PloCardDetailsActivity;
import com.lanlatro.epark.card.ui.activity.PloSearchActivity;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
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

public class CardParkLotFragment extends BasisFragment<PullToRefreshPresenter> implements CardPloAdapter.OnCardClickListener, ArrearsContract.IViewSub {
    @BindView(R.id.card_recycler_view)
    PullToRefreshRecyclerView mPtrRecyclerView;
    @BindView(R.id.card_no_data)
    ListNoDataView mNoDataView;
    @BindView(R.id.card_ok)
    View mBtn;

    private PtrMvpHelper<PloCardInfo> mPtrMvpHelper;
    private CardPloAdapter mCardPloAdapter;
    private ArrearsPresenter mArrearsPresenter;
    /**
     * True when the apply button or the empty-view button started the arrears check, false when
     * onCardClick started it; onArrearsResult reads it to choose the path.
     */
    private boolean mIsCardClick = false;

    /**
     * Card from the last onCardClick, opened by toDetails once onArrearsResult takes the card
     * path; it is stored only when mArrearsPresenter is non-null.
     */
    private PloCardInfo mCardInfo;

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so results come back through onArrearsResult; the
        // assignment keeps a reference for the click handlers.
        addOtherPs(mArrearsPresenter = new ArrearsPresenter(mContext, this, new ArrearsModel()));
    }

    @Override
    public void initView(View v) {
        // Hidden until onPtrAllData reports a non-empty list.
        mBtn.setVisibility(View.GONE);
        Button btnEmpty = mNoDataView.getBtnEmpty();
        ViewGroup.LayoutParams layoutParams = btnEmpty.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The empty view's button is resized to wrap its text at a fixed layout_32 height.
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.layout_32);
        btnEmpty.setLayoutParams(layoutParams);

        btnEmpty.setPadding(getResources().getDimensionPixelSize(R.dimen.layout_32), getResources().getDimensionPixelSize(R.dimen.layout_6),
                getResources().getDimensionPixelSize(R.dimen.layout_32), getResources().getDimensionPixelSize(R.dimen.layout_6));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX is needed; any other unit would
        // scale the size a second time.
        btnEmpty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_13));
        mNoDataView.setBtnClick("去办理", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty-state button takes the apply path, and the check passes an empty car
                // number and card type.
                mIsCardClick = true;
                mArrearsPresenter.isArrears("", "");
            }
        });
        // Runs after the empty view is styled, because initPtr hands mNoDataView to the helper as
        // its empty view.
        initPtr();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, so the data is fresh again after returning from the
        // details or search screen.
        reqLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only after initView has run initPtr, hence the null check here and in
        // reqLoadData.
        if(this.mPtrMvpHelper != null)
            this.mPtrMvpHelper.onDestroy();
    }

    private void reqLoadData(){
        if(this.mPtrMvpHelper != null)
            this.mPtrMvpHelper.reqLoadData();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo pInfo = new PtrMvpHelper.PtrParamsInfo();
        // Mode.BOTH enables pulling from either end, so the list supports both refresh and loading
        // more.
        pInfo.IView(this)
            .Context(mContext)
            .ptrListView(mPtrRecyclerView)
            .emptyView(mNoDataView)
            .isLoadData(false)
            .layoutType(1)
            .ptrMode(PullToRefreshBase.Mode.BOTH);

        this.mPtrMvpHelper = new PtrMvpHelper<PloCardInfo>(pInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new PloCardListModel();
            }

            @Override
            public MultiItemTypeAdapter<PloCardInfo> getMultiItemAdapter(Activity context, List<PloCardInfo> datas) {
                // The assignment keeps the adapter, which the item-click handler below uses for
                // bounds checks and lookups.
                return mCardPloAdapter = new CardPloAdapter(context, datas, CardParkLotFragment.this);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }
        };
        mPtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Positions at or past the current item count are ignored, so a stale position
                // never reaches getListItem.
                if(mCardPloAdapter.getItemCount() > position){
                    // A plain item click skips the arrears check and goes straight to toDetails.
                    PloCardInfo ploCardInfo = mCardPloAdapter.getListItem(position);
                    toDetails(ploCardInfo);
                }
            }
        });

        mPtrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public void onPtrAllData(List data) {
                super.onPtrAllData(data);
                // Example: a null or empty page hides mBtn, and a list with one card shows it.
                mBtn.setVisibility(data != null && !data.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList extras) {
                super.onPtrFailEtrData(extras);
            }
        });
    }


    private void toApply() {
        Intent intent=new Intent(getContext(),PloSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Explains the need for location access in a two-button dialog; agreeing calls toApply and
     * cancelling does nothing.
     */
    public void getLoctionpermessionByDialog() {
        showSelectDialog("为确定您的位置以及向您推送您最近的可办理月卡停车场，需要获取您的位置信息",
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        toApply();
                    }
                }, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                    }
                }, false, "同意", "取消");
    }


    @OnClick({R.id.card_ok})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.card_ok) {
            // The bottom button takes the same apply path as the empty-view button.
            mIsCardClick = true;
            mArrearsPresenter.isArrears("", "");
        }
    }

    @Override
    public void onCardClick(PloCardInfo item) {
        // Clears the flag so the result takes the card path; a disabled card triggers no check,
        // and nothing follows.
        mIsCardClick = false;
        if(mArrearsPresenter != null){
            this.mCardInfo = item;
            if(item.isEnable()){
                mArrearsPresenter.isArrears(item.getCarnumber(), item.getCardtypeid());
            }
        }
    }

    @Override
    public void onArrearsResult(ArrearsResultInfo result, String carnumber) {
        // With no arrears the chosen path continues at once; with arrears the presenter's dialog
        // runs the same continuation from its callback.
        if(!result.isArrear()){
            if(mIsCardClick){
                getLoctionpermessionByDialog();
            }else {
                toDetails(mCardInfo);
            }
        }else {
            if(mArrearsPresenter != null){
                mArrearsPresenter.showSelectDialog(new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        if(mIsCardClick){
                            getLoctionpermessionByDialog();
                        }else {
                            toDetails(mCardInfo);
                        }
                    }
                });
            }
        }
    }

    private void toDetails(PloCardInfo ploCardInfo){
        // A disabled card shows its state message and stops, whether it came from an item click or
        // an arrears result.
        if(ploCardInfo != null && !ploCardInfo.isEnable()){
            showMsg(ploCardInfo.getStatemessage());
            return;
        }

        if(ploCardInfo != null){
            // needPayment takes precedence over canRenew, opening CODE_PAY or CODE_RENEW. A card
            // with neither flag opens nothing.
            if(ploCardInfo.needPayment()){
                PloCardDetailsActivity.to(getContext(), PloCardDetailsActivity.CODE_PAY, ploCardInfo.getId());
            }else if(ploCardInfo.canRenew()){
                PloCardDetailsActivity.to(getContext(), PloCardDetailsActivity.CODE_RENEW, ploCardInfo.getId());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_fragment_card_park_lot;
    }

}
