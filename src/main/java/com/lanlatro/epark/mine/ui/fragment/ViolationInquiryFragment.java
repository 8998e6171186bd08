/*
 * Shows a pull-to-refresh list of violation records for one car, built on PtrMvpHelper. initData
 * reads the car number and an arrears flag from the fragment arguments. initPtr copies them into a
 * PtrParamInfo that the helper sends through RecordViolationInquiryModel, and the helper fills
 * ViolationInquiryAdapterForRv with the results. A refresh listener keeps the latest full list in
 * listDatas, which the item click handler indexes to open the detail screen, and the helper is
 * released in onDestroy.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.ViolationInquiryAdapterForRv;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.mine.model.RecordViolationInquiryModel;
import com.lanlatro.epark.mine.ui.activity.ViolationInquiryDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class ViolationInquiryFragment extends BasisFragment<PullToRefreshPresenter> {
    @BindView(R.id.ptr_electronic_invoice)
    PullToRefreshRecyclerView ptr;
    @BindView(R.id.electronic_invoice_no_data)
    ListNoDataView emptyView;
    /**
     * Last full list passed to onPtrAllData; row positions from the click handler index into this
     * list.
     */
    private List<ResViolationInquiryEntity> listDatas;
    private PtrParamInfo paramInfo;
    private boolean isArrears;
    private String carNum;
    /**
     * 提供已集成下拉统一处理
     */
    private PtrMvpHelper<ResViolationInquiryEntity> ptrMvpHelper;


    @Override
    protected void initData() {
        // initPtr reads carNum and isArrears, so both must be filled here before initView runs.
        isArrears = getArguments().getBoolean("isArrears");
        carNum = getArguments().getString("carNum");
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView(View mMainView) {
        initPtr();
    }

    private void initPtr() {
        // 创建Ptr配置项目信息
        PtrMvpHelper.PtrParamsInfo ptrParams = new PtrMvpHelper.PtrParamsInfo();
        // The same object is handed to the helper below, so its fields decide which records are
        // requested.
        paramInfo = new PtrParamInfo();
        paramInfo.carnumber = carNum;
        // Arrears queries set methodFlag to 1; for other queries methodFlag keeps its default
        // value.
        if (isArrears) {
            paramInfo.methodFlag=1;
        }


        // Refresh is only by pulling down from the top; the empty view and layoutType 1 are
        // handled inside the helper.
        ptrParams.IView(this).Context(mContext).ptrListView(ptr).emptyView(emptyView).layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);

        /**
         * 通过修改ParamInfo参数即可切换不同数据
         * */
        ptrMvpHelper = new PtrMvpHelper<ResViolationInquiryEntity>(ptrParams, paramInfo) {


            @Override
            public PullToRefreshModel getPtrModel() {
                // 提供列表处理类型
                return new RecordViolationInquiryModel();

            }

            @Override
            public MultiItemTypeAdapter<ResViolationInquiryEntity> getMultiItemAdapter(Activity activity, List<ResViolationInquiryEntity> data) {
                // 提供适配器，用于更新适配器数据
                return new ViolationInquiryAdapterForRv(activity, data);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {


                // Dividers are 9 dip tall, converted to pixels for the current screen density, and
                // drawn with the rv_item_bg_b2 background.
                return new DividerItemDecoration(mContext, 1) {
                    @Override
                    public int handleDrawableId() {
                        // 用于设置item间距背景色
                        return R.drawable.rv_item_bg_b2;
                    }
                }.setHeight(DataFormatUtil.setDip2px(mContext, 9));
            }
        };

        //设置item点击监听
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                Intent intent = new Intent(mContext, ViolationInquiryDetailActivity.class);
                // The entity is cast to Serializable to fit in the Intent; the detail activity
                // reads it back under the key "ResViolationInquiryEntity".
                intent.putExtra("ResViolationInquiryEntity", (Serializable) listDatas.get(position));
                startActivity(intent);
            }
        });

        /**
         *监听设置 针对下拉刷新，加载更多，网络请求成功或失败进行设置,配合PtrMvpHelper使用
         * */
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public void onPtrAllData(List data) {
                super.onPtrAllData(data);
                // A null list keeps the previous listDatas, so clicks still index the last list
                // received.
                if (data != null) {
                    listDatas = data;
                }

            }

            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList res) {
                // Successful results pass through unchanged, and the failure callback adds no
                // handling of its own.
                return res;
            }

            @Override
            public void onPtrFailEtrData(ResBaseList res) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_violation_inquiry;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the view, and so the helper, was never created.
        if (ptrMvpHelper != null) {
            ptrMvpHelper.onDestroy();
        }
    }
}
