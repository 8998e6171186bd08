/*
 * Shows one reservation record handed over in an Intent extra and lets the user cancel it or go
 * back to the car park list. `to()` stores the `RecordItemEntity` under "data" and `initData`
 * reads it back. `initView` then fills the text views and uses the entity's own state checks to
 * choose the status text and whether the cancel button shows. Confirming a cancel calls the
 * presenter, which answers through `onCanceledSuccess` or `onCanceledFailed`. The record is also
 * kept across instance-state saves under the same "data" key.
 */
package com.lanlatro.epark.reservedparkingspace.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.reservedparkingspace.entity.RecordItemEntity;
import com.lanlatro.epark.reservedparkingspace.interfaces.OnOrderedCancelContract;
import com.lanlatro.epark.reservedparkingspace.model.PloCancelModel;
import com.lanlatro.epark.reservedparkingspace.presenter.PloOrderCancelPresenter;
import com.lanlatro.epark.util.AppUiUtil;

public class PloDetailAppointment extends BasisActivity<PloOrderCancelPresenter> implements OnOrderedCancelContract.IViewSub {

    TextView yyclvalue;
    TextView yyrqvalue;
    TextView tccvalue;
    TextView yysjvalue;

    TextView cancelorder;

    TextView returnploList;

    TextView ordersate;
    TextView reason;
    TextView detail;

    /**
     * The entity goes through `putExtra` and comes back through `getSerializableExtra`, so it must
     * be `Serializable`. The "data" key has to match `initData` and both saved-state methods.
     */
    public static void to(Context context , RecordItemEntity entity){
        Intent it=new Intent(context,PloDetailAppointment.class);
        it.putExtra("data",entity);
        context.startActivity(it);
    }

    RecordItemEntity data;

    @Override
    public int getLayoutId() {
        return R.layout.jdz_plodetailappointment;
    }


    @Override
    public void initPresenter() {
        mPresenter=new PloOrderCancelPresenter(this,this,new PloCancelModel());

    }

    @Override
    protected void initData() {
        data = (RecordItemEntity) getIntent().getSerializableExtra("data");
        // A missing extra closes the screen, because every later step reads fields of data.
        if (data==null){
            finish();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("预约详情",this,null);
        tccvalue.setText(data.ploname);
        yyclvalue.setText(data.carnum);
        yyrqvalue.setText(data.date);
        yysjvalue.setText(data.range);

        // The reason view opens a message dialog with the record's remark, or a fixed text when
        // remark is null or empty. The listener is attached even while the view is hidden; only
        // the callback given to `getStateStrDetail` below makes the view visible.
        reason.setOnClickListener(v -> {
            showOnlyMsgDialog(data.remark == null || data.remark.isEmpty() ? "无原因" : data.remark, "审核拒绝原因", ()->{
            }, false);
        });

        // `getStateStrDetail` returns the detail line and may call back with the entity; that
        // callback is the only place the reason view is revealed.
        detail.setText(data.getStateStrDetail(entity->{
            reason.setVisibility(View.VISIBLE);
        }));

        // There are three outcomes. If `canCancel` is false, the button is hidden, `getStateStr1`
        // supplies the status and the method returns early. Otherwise `getIsaudit` picks the
        // status text, and `canCancel2` separately decides whether the button shows.
        if (!data.canCancel(mContext)) {
            cancelorder.setVisibility(View.GONE);
            ordersate.setText(data.getStateStr1());
            return;
        }
        if(!data.getIsaudit(mContext)){
            ordersate.setText(data.getStateStr());
        }else ordersate.setText("预约成功");

        if (!data.canCancel2(mContext)) cancelorder.setVisibility(View.GONE);
        else cancelorder.setVisibility(View.VISIBLE);
    }



    /**
     * The view binding wires this as the click handler of both cancelorder and returnploList; it
     * dispatches on the clicked view's id.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.cancelorder:
                showSelectDialog("确定取消？"
                        , new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {

                                // Only the confirming callback sends the cancellation with the
                                // record id. The negative callback is empty, so declining leaves
                                // the record untouched.
                                mPresenter.remoteCancelAppointment(data.id);


                            }

                        }, new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {

                            }
                        }
                        , false, "确定", "取消");
                break;
            case R.id.returnploList:
                // Goes back to the list screen with clear-top instead of stacking another copy of
                // it.
                PloListActivity.toClearTop(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCanceledSuccess() {
        String posConfrm="取消成功";
        String title="预约取消";
        // The screen closes only after the user acknowledges the success dialog.
        showOnlyMsgDialog(posConfrm,title,new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                finish();

            }
        },false);

    }

    @Override
    public void onCanceledFailed() {

    }


    @Override
    public void onRestoreInstanceState(Bundle outState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(outState, persistentState);
        // A saved record replaces the current one only when it is non-null. These are the
        // `PersistableBundle` overloads of the save and restore callbacks.
        RecordItemEntity o = (RecordItemEntity) outState.getSerializable("data");
        if (o!=null)data=o;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Written under the same "data" key that `onRestoreInstanceState` reads.
        outState.putSerializable("data",data);
        super.onSaveInstanceState(outState, outPersistentState);
    }

}
