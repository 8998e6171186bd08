/*
 * Shows the user's ticket purchase records in a pull-to-refresh list. All list work goes to a
 * PtrMvpHelper that initView builds from the refresh view and empty view assigned by
 * TicketPurchaseRecordActivity_ViewBinding. This activity supplies the data model, item adapter
 * and spacing decoration, and creates no presenter of its own. The helper is released in
 * onDestroy.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.TicketPurchaseRecordAdapterForRv;
import com.lanlatro.epark.parking.entity.TicketPurchaseRecordEntity;
import com.lanlatro.epark.parking.model.TicketPurchaseRecordListModel;
import com.lanlatro.epark.parking.presenter.TicketPurchaseRecordPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class TicketPurchaseRecordActivity extends BasisActivity<TicketPurchaseRecordPresenter>{
   PullToRefreshRecyclerView ptrCoupon;
  public PtrMvpHelper<TicketPurchaseRecordEntity> mPtrMvpHelper;

   ListNoDataView emptyView;

  /**
   * Starts this screen with no extras, since it reads none.
   */
  public static void to(Context context) {
    context.startActivity(new Intent(context,TicketPurchaseRecordActivity.class));
  }

  @Override
  public void initPresenter() {

  }

  @Override
  protected void initData() {

  }

  @Override
  public void initView() {
    AppUiUtil.initTitleLayout("购券记录",this,null);
    // ptrCoupon and emptyView must already be bound when this runs, or the helper receives nulls.
    // Refresh is enabled only by pulling from the start of the list.
    PtrMvpHelper.PtrParamsInfo info = new PtrMvpHelper.PtrParamsInfo();
        info.IView(this).Context(mContext).ptrListView(ptrCoupon)
        .emptyView(emptyView).layoutType(1).ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);
    // The anonymous subclass fills the helper's three hooks: the model that loads records, the
    // adapter that renders them and the item spacing. A new model and adapter are returned on each
    // call.
    mPtrMvpHelper = new PtrMvpHelper<TicketPurchaseRecordEntity>(info) {
      @Override
      public PullToRefreshModel getPtrModel() {
        return new TicketPurchaseRecordListModel();
      }
      @Override
      public MultiItemTypeAdapter<TicketPurchaseRecordEntity> getMultiItemAdapter(Activity context, List<TicketPurchaseRecordEntity> data) {
        return new TicketPurchaseRecordAdapterForRv(context,data);
      }
      @Override
      protected RecyclerView.ItemDecoration getItemDecoration() {
        return new SpacingItemDecoration(9,2);
      }
    };
  }

  @Override
  public void onDestroy() {
    // The helper is torn down before the activity's own destroy; initView must have run, or this
    // dereferences null.
    mPtrMvpHelper.onDestroy();
    super.onDestroy();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_ticket_purchase_record;
  }
}
