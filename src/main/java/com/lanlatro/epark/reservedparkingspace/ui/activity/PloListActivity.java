/*
 * Lists car parks in a pull-to-refresh list. When one is tapped, it asks the presenter whether the
 * user's vehicle may reserve there before opening `PloOrderDetailActivity`. `initData` registers
 * the bus receiver and starts the coarse-location permission flow, and a String event tagged
 * `Helper_REQ_LOC` reloads the list. `initView` sets the title bar and builds the list helper;
 * unless a per-phone flag is stored, it also fetches a notice shown in a count-down dialog whose
 * close button stores that flag. Check results and the notice arrive through the
 * `OnchekSuccessContract` callbacks.
 */
package com.lanlatro.epark.reservedparkingspace.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.reservedparkingspace.adapter.PloListAdapter;
import com.lanlatro.epark.reservedparkingspace.entity.CheckResult;
import com.lanlatro.epark.reservedparkingspace.entity.PloInfoEntity;
import com.lanlatro.epark.reservedparkingspace.entity.PloListEntitiy;
import com.lanlatro.epark.reservedparkingspace.interfaces.OnchekSuccessContract;
import com.lanlatro.epark.reservedparkingspace.model.PloListCheckModel;
import com.lanlatro.epark.reservedparkingspace.model.PloListModel;
import com.lanlatro.epark.reservedparkingspace.presenter.PloListCheckPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.ydtx.jobmanage.library.dialog.CountDowmDialog;
import com.ydtx.jobmanage.library.interfaces.OnDialogCountDownLisener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class PloListActivity extends BasisActivity<PloListCheckPresenter> implements OnchekSuccessContract.IViewSub {
    PullToRefreshRecyclerView plolistview;
    ListNoDataView layoutNoDataView;

    PtrMvpHelper ptrMvpHelper;
    PtrParamInfo paramInfo2;
    TextView stopcartips;

    public static void to(Context context) {
        Intent it = new Intent(context, PloListActivity.class);
        context.startActivity(it);
    }

    /**
     * With `CLEAR_TOP` and `SINGLE_TOP`, an existing instance in the task is brought forward and
     * the activities above it are closed, instead of a new copy being started.
     */
    public static void toClearTop(Context context) {
        Intent it = new Intent(context, PloListActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.plolist_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter=new PloListCheckPresenter(this,this,new PloListCheckModel());
    };

    @Override
    protected void initData() {
        // Registering the bus comes first so `getLocCity` can receive events. The permission check
        // may start locating at once when permission is already held.
        initRxbus();
        PloListActivityPermissionsDispatcher.getPermissionWithCheck(this);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车场列表", this, null);
        TextView viewById = (TextView) findViewById(R.id.head_right_text);
        viewById.setVisibility(View.VISIBLE);
        viewById.setText("预约记录");
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderedHistoryActivity.to(PloListActivity.this);
            }
        });
        initPtr();

        // The key joins "hasshow" with the user's phone number, so the notice is tracked per user.
        // The default of false means a user with no stored flag gets the notice fetched.
        if (!SettingPreferences.getInstance().getData("hasshow" + SettingPreferences.getInstance().getUserPhone(), false)) {
            mPresenter.getParamList();
        }
    }


    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramInfo2 = new PtrParamInfo();

        // The list refreshes only by pulling down from the top. `paramInfo2` is handed to the
        // helper as the request parameter holder.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(plolistview)
                .emptyView(layoutNoDataView)
                .isLoadData(true)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);

        (ptrMvpHelper = new PtrMvpHelper<PloListEntitiy>(ptrParamsInfo, paramInfo2) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new PloListModel();
            }

            @Override
            public MultiItemTypeAdapter<PloListEntitiy> getMultiItemAdapter(Activity activity, List<PloListEntitiy> datas) {
                // The adapter's item listener starts the reservation check, looking up the tapped
                // car park by position in the helper's list data.
                return new PloListAdapter(activity, datas, new ItemClickListenerForRv() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                        super.onItemClick(view, holder, pos);
                        PloListActivity.this.mPresenter.checkCarAppointmentCondition((PloListEntitiy) PloListActivity.this.ptrMvpHelper.getListData().get(pos));
                    }
                });
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                super.onItemClick(view, holder, pos);
            }
        });
    }

    private void showcountDownDialog(String msg) {
        CountDowmDialog countDowmDialog = new CountDowmDialog(this);
        countDowmDialog.show();
        // The flag is saved only in this close handler, so the notice is requested again on later
        // visits until the user taps close.
        countDowmDialog.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingPreferences.getInstance().save("hasshow" + SettingPreferences.getInstance().getUserPhone(), true);
                countDowmDialog.dismiss();
            }
        });
        countDowmDialog.setOnDialogCountDownLisener(new OnDialogCountDownLisener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick recolours the close text; the null check covers a dialog whose close
                // view is absent.
                if (countDowmDialog.close != null) {
                    countDowmDialog.close.setTextColor(getResources().getColor(R.color.blueclose));
                }
            }

            @Override
            public void onFinish() {
            }
        });
        // Both ASCII and full-width semicolons get a line break after them, so "a;b；c" becomes
        // "a;\nb；\nc" and each item starts a new line. A null message leaves the dialog's content
        // as it is.
        if (msg != null){
            String content = msg.replaceAll(";", ";\n");
            content = content.replaceAll("；","；\n");
            countDowmDialog.content.setGravity(Gravity.LEFT);
            countDowmDialog.content.setText(content);
        }


    }


    @Override
    public void onCheckedSuccess(PloListEntitiy entity, CheckResult result) {
        // Result codes are tested in the order 2, 3, 4, and the first match shows its prompt and
        // returns. Codes 2 and 3 both offer a dialog leading to `BindPlatesActivitySub`, with
        // different texts; code 4 shows a message only. Any other value, including a null
        // checkresult, falls through to the order detail screen.
        if ("2".equals(result.checkresult)) {
            showSelectDialogTips("您还没有绑定车牌，是否去绑定?", "车牌绑定", new PubDialogHelper.PubDialogListener() {
                        @Override
                        public void callBack() {
                            BindPlatesActivitySub.to(mContext);
                        }

                    }, new PubDialogHelper.PubDialogListener() {
                        @Override
                        public void callBack() {

                        }
                    },
                    false, "去绑定", "取消");
            return;
        }
        if ("3".equals(result.checkresult)) {
            showSelectDialogTips("您的车辆还没通过认证，是否去认证?", "车牌认证", new PubDialogHelper.PubDialogListener() {
                        @Override
                        public void callBack() {
                            BindPlatesActivitySub.to(mContext);
                        }

                    }, new PubDialogHelper.PubDialogListener() {
                        @Override
                        public void callBack() {

                        }
                    },
                    false, "去认证", "取消");
            return;
        }

        if ("4".equals(result.checkresult)) {
            String tips = "您还有未支付欠费订单，暂不能预约车位";
            showMsg(tips);
            return;
        }

        PloOrderDetailActivity.to(this, entity);
    }

    @Override
    public void onCheckedFailed() {
    }

    @Override
    public void onGetPloInfoEntitySuccess(PloInfoEntity entity) {
        // Both entity and its data must be non-null; otherwise no dialog appears and the flag
        // stays unset.
        if (entity != null && entity.data != null) {
            showcountDownDialog(entity.data.getParavalue());
        }
    }

    @Override
    public void onGetPloInfoEntityFailed() {

    }

    public void showInfoDialog() {

    }

    //权限

    void getPermission() {
        TagUtil.showLogDebug("citys" + "getPermission");
        // The dispatcher calls this once coarse location is held, either already or right after
        // the user grants it.
        LocationHelper.getInstance().startLoc();
    }

    void showRationaleForCallPhone(PermissionRequest request) {
        // The rationale step goes straight to the system request without showing any explanation
        // first.
        request.proceed();
        TagUtil.showLogDebug("citys" + "showRationaleForCallPhone");

    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("citys" + "showDeniedForCallPhone");
        showMsg("您已拒绝定位权限");
    }

    void showNeverAskForPhoneCall() {
        // Runs when the user denied and chose not to be asked again; the GPS dialog from the
        // shared dialog helper is shown instead.
        mPubDialogHelper.showGPSDialog(this);
        TagUtil.showLogDebug("citys" + "showNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, grant results never reach `getPermission` or the denial
        // handlers.
        PloListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Receives String events tagged `Helper_REQ_LOC`. The string itself is ignored, and the list
     * is reloaded through the helper built in `initPtr`.
     */
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String locCity) {
        ptrMvpHelper.reqLoadData(true);
    }
}
