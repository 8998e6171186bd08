/*
 * Shows the service tab: a title bar with a tinted icon button, and a grid list run by
 * PtrMvpHelper. The helper's anonymous subclass supplies the ServiceListModel, the
 * ServiceListAdapterForRv adapter and a grid item decoration. initView uses the ButterKnife-bound
 * fields through initTx and initPtr, so it needs those fields bound first. On a successful load
 * the listener keeps the response's hint in emptyTips and passes on a list parsed from the JSON in
 * handleSucdata; the full list then lands in listDatas. Item taps choose a screen by position, and
 * both header views open the car-life service page.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.JsonUtil;
import com.lanlatro.epark.main.adapter.rv.carlife.ServiceListAdapterForRv;
import com.lanlatro.epark.main.adapter.rv.parkfrag.DividerGridItemDecoration;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.model.ServiceListModel;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.ui.activity.zz.RefreshCarLifeOneListActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.serve.ui.activity.CarIllegalActivity;
import com.lanlatro.epark.serve.ui.activity.CarInsuranceActivity;
import com.lanlatro.epark.serve.ui.activity.CarWashActivity;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ParkServiceFragment extends BasisFragment<PullToRefreshPresenter> implements View.OnClickListener {

    @BindView(R.id.head_right_search)
    View headSearch;
    @BindView(R.id.head_right_tv)
    TextView txHeadRigh;
    @BindView(R.id.ptr_mcoupon)
    PullToRefreshRecyclerView ptrCoupon;
    @BindView(R.id.coupon_no_data)
    ListNoDataView emptyView;
    /**
     * Owns the grid's list, adapter and loading; built once in initPtr.
     */
    private PtrMvpHelper<ResCarLifeListInfo> ptrMvpHelper;
    /**
     * Last full list from onPtrAllData; null until the first load. Only the item click handler
     * reads it.
     */
    private List<ResCarLifeListInfo> listDatas;
    /**
     * Hint text from the last successful response, shown when the item at position 1 has parastate
     * 0.
     */
    private String emptyTips;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(View view) {
        // Pads the title bar by the status bar height so it is not drawn under it.
        ImmerseModeUtils.fitsStatusBarPadding(getActivity(),view.findViewById(R.id.ll_title));
        view.findViewById(R.id.back_btn).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.head_title)).setText("服务");
        initTx();
        initPtr();
    }

    private void initTx() {
        Drawable drawable = getResources().getDrawable(R.drawable.service_ic_map);
        // mutate() gives this drawable its own state, so the MULTIPLY tint with text_02 does not
        // change other uses of the same resource.
        drawable.mutate().setColorFilter(getResources().getColor(R.color.text_02), PorterDuff.Mode.MULTIPLY);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set here to its
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txHeadRigh.setCompoundDrawables(drawable, null, null, null);
        // With empty text, only the icon shows.
        txHeadRigh.setText("");
        txHeadRigh.setVisibility(View.VISIBLE);
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo ptrParamInfo = new PtrParamInfo();
        // Configures the helper with this fragment as its view, the recycler and empty view bound
        // above, layout type 2 with span count 2, and refresh mode DISABLED.
        paramsInfo.IView(this).Context(mContext).ptrListView(ptrCoupon).emptyView(emptyView).layoutType(2).spanCount(2).ptrMode(PullToRefreshBase.Mode.DISABLED);
        ptrMvpHelper = new PtrMvpHelper<ResCarLifeListInfo>(paramsInfo, ptrParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ServiceListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResCarLifeListInfo> getMultiItemAdapter(Activity activity, List<ResCarLifeListInfo> dataList) {
                return new ServiceListAdapterForRv(activity, dataList);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                // Builds the grid decoration from the rv_item_bg_2 drawable.
                Drawable drawable = ParkServiceFragment.this.mContext.getResources().getDrawable(R.drawable.rv_item_bg_2);
                return new DividerGridItemDecoration(drawable);
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Position 1 is handled here only once a list has loaded. An item with parastate 0
                // shows the hint and stops; any other item opens RefreshCarLifeOneListActivity
                // with the item as the serializable "entity" extra. If listDatas is null or empty,
                // a tap at position 1 falls into the chain below, which matches nothing, so
                // nothing happens.
                if(listDatas!=null && !listDatas.isEmpty() && position==1){//此处有对位置的依赖
                    ResCarLifeListInfo entity = listDatas.get(position);
                    if(entity.parastate==0){
                        showMsg(emptyTips);
                        return;
                    }
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("entity",entity);
                    AppFunctionUtil.openActivityWithBundle(ParkServiceFragment.this.mContext, RefreshCarLifeOneListActivity.class,bundle);
                }else
                if (position == 0) {
                    // Positions 0, 2 and 3 open their screens without reading the list, so they
                    // respond even before data arrives. Positions above 3 are ignored.
                    startActivity(new Intent(getActivity(), CarWashActivity.class));
                } else if (position == 2) {
                    startActivity(new Intent(getActivity(), CarIllegalActivity.class));
                } else if (position == 3) {
                    startActivity(new Intent(getActivity(), CarInsuranceActivity.class));
                }
            }
        });
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList data) {
                // The cast needs the response object to be a ResCarLifeListInfo; any other type
                // throws ClassCastException.
                ResCarLifeListInfo entity= (ResCarLifeListInfo) data;
                emptyTips=entity.hint;
                // The parent receives the list parsed by handleSucdata, not data. Only the hint is
                // taken from the response.
                return super.onPtrSucEtrData(handleSucdata());
            }

            @Override
            public void onPtrAllData(List list) {
                super.onPtrAllData(list);
                // Kept for the click handler, which indexes it by adapter position.
                listDatas=list;
            }
        });
    }

    private ResBaseList handleSucdata() {
        //模拟数据
        String testStr="{\"data\":[{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170712103543,\"creator\":\"\",\"id\":\"20170710172525709888633819775749\",\"isvalid\":1,\"memo\":\"3\",\"paraname\":\"洗车服务\",\"parastate\":1,\"paratype\":\"providertypeset\",\"paravalue\":\"1\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"},{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170712103543,\"creator\":\"\",\"id\":\"20170710172525709424001636775923\",\"isvalid\":1,\"memo\":\"1\",\"paraname\":\"加油\",\"parastate\":1,\"paratype\":\"providertypeset\",\"paravalue\":\"3\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"},{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170817100621,\"creator\":\"\",\"id\":\"20170710172525710537403408615654\",\"isvalid\":1,\"memo\":\"10\",\"paraname\":\"违章查询\",\"parastate\":1,\"paratype\":\"providertypeset\",\"paravalue\":\"10\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"},{\"adduserid\":\"\",\"comid\":\"200000001\",\"createtime\":20170712103543,\"creator\":\"\",\"id\":\"20170710172525710552046062193442\",\"isvalid\":1,\"memo\":\"5\",\"paraname\":\"保险\",\"parastate\":0,\"paratype\":\"providertypeset\",\"paravalue\":\"4\",\"remark\":\"\",\"saasvisual\":1,\"updatetime\":\"\"}],\"hint\":\"暂未开放，敬请期待\",\"message\":\"查询成功！\",\"ngis\":\"a423c324c5e50dbecf0045e85f8586f6\",\"runtime\":6,\"state\":1,\"ts\":1503022335656}";
        // JsonUtil parses the fixed string into a ResCarLifeListInfo with four items. The item at
        // index 1 has parastate 1, so a tap at position 1 opens the list screen rather than
        // showing the hint.
        return JsonUtil.fromJson(testStr,ResCarLifeListInfo.class);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_service;
    }

    public boolean onBackPressed() {
        return false;
    }

    @OnClick({R.id.head_right_search, R.id.head_right_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_tv:
            case R.id.head_right_search:
                // Both header views lead to the same page, selected by
                // MAIN_ITEM_TYPE_CAR_LIFE_SERVICE.
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_CAR_LIFE_SERVICE);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

}
