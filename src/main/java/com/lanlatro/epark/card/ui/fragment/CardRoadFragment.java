/*
 * Shows the user's roadside cards in a pull-to-refresh list built by PtrMvpHelper, which loads
 * from RoadCardListModel and renders with CardRoadAdapter. There is no arrears check: both apply
 * buttons open RoadCardApplyActivity directly. Card taps from the adapter and item clicks from the
 * helper both end in toDetails, which opens RoadCardDetailsActivity. The bottom button appears
 * only after a non-empty list arrives.
 */
package com.lanlatro.epark.card.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.adapter.CardRoadAdapter;
import com.lanlatro.epark.card.model.RoadCardListModel;
import com.lanlatro.epark.card.ui.activity.RoadCardApplyActivity;
import com.lanlatro.epark.card.ui.activity.RoadCardDetailsActivity;
import com.lanlatro.epark.entity.RoadCardInfo;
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

public class CardRoadFragment extends BasisFragment<PullToRefreshPresenter> implements CardRoadAdapter.OnCardClickListener{
    @BindView(R.id.card_recycler_view)
    PullToRefreshRecyclerView mPtrRecyclerView;
    @BindView(R.id.card_no_data)
    ListNoDataView mNoDataView;
    @BindView(R.id.card_ok)
    View mBtn;
    private PtrMvpHelper<RoadCardInfo> mPtrMvpHelper;
    private CardRoadAdapter mCardRoadAdapter;
    private RoadCardInfo mCardInfo;

    @Override
    protected void initData() {}

    /**
     * Registers no extra presenter; every action here calls an activity directly.
     */
    @Override
    public void initPresenter() {}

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
        // getDimension returns pixels, so COMPLEX_UNIT_PX avoids scaling the text size a second
        // time.
        btnEmpty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_13));
        mNoDataView.setBtnClick("去办理", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toApply();
            }
        });
        // Runs after the empty view is styled, because initPtr hands mNoDataView to the helper.
        initPtr();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the list is current after returning from the apply or details
        // screen.
        reqLoadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only after initView ran initPtr, hence the null checks here and in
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
        // Mode.BOTH allows pulling from either end, giving both refresh and load-more.
        pInfo.IView(this)
                .Context(mContext)
                .ptrListView(mPtrRecyclerView)
                .emptyView(mNoDataView)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);

        this.mPtrMvpHelper = new PtrMvpHelper<RoadCardInfo>(pInfo) {

            @Override
            public PullToRefreshModel getPtrModel() {
                return new RoadCardListModel();
            }

            @Override
            public MultiItemTypeAdapter<RoadCardInfo> getMultiItemAdapter(Activity context, List<RoadCardInfo> datas) {
                // The assignment keeps the adapter for bounds checks and lookups in the item-click
                // handler.
                return mCardRoadAdapter = new CardRoadAdapter(context, datas, CardRoadFragment.this);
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
                // A position at or past the item count is ignored, so a stale position never
                // reaches getListItem.
                if(mCardRoadAdapter.getItemCount() > position){
                    RoadCardInfo roadCardInfo = mCardRoadAdapter.getListItem(position);
                    toDetails(roadCardInfo);
                }
            }
        });

        mPtrMvpHelper.setPtrExtraData(new IRefreshActionListener(true){
            @Override
            public void onPtrAllData(List data) {
                super.onPtrAllData(data);
                // Example: a null or empty page hides mBtn, and one or more cards show it.
                mBtn.setVisibility(data != null && !data.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPtrFailEtrData(ResBaseList extras) {
                super.onPtrFailEtrData(extras);
            }
        });
    }


    private void toApply(){
        RoadCardApplyActivity.to(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_fragment_card_road;
    }

    @OnClick({R.id.card_ok})
    public void onViewClick(View view){
        int id = view.getId();
        if(id == R.id.card_ok){
            // The bottom button and the empty-view button share this apply path.
            toApply();
        }
    }

    @Override
    public void onCardClick(RoadCardInfo item) {
        // Adapter card taps and list item clicks take the same path.
        toDetails(item);
    }

    private void toDetails(RoadCardInfo item) {
        if(item != null){
            // Always opens CODE_RENEW and passes the whole RoadCardInfo rather than its id. A null
            // item opens nothing.
            RoadCardDetailsActivity.to(getContext(), RoadCardDetailsActivity.CODE_RENEW, item);
        }
    }
}
