package com.lanlatro.epark.publics.helper.listener;

import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;

import java.util.List;

/**
 * 用于刷新的 拓展接口 若有需额外操作 可事先在此定义
 */
public class IRefreshActionListener implements PullToRefreshPresenter.IPtrExtraData{

    public boolean isUserFailData;

    /**
     * Each hook below either returns its input unchanged or does nothing, so a subclass overrides
     * only the steps it needs.
     */
    public IRefreshActionListener(boolean isUserFailData){
        this.isUserFailData = isUserFailData;
    }

    /**
     * null for no data.
     * 如果有需要从 dataList 拓展出来的 可用此接口处理
     * **/
    @Override
    public ResBaseList onPtrSucEtrData(ResBaseList data){
        return data;
    };

    /**
     * @dataList  多个list 如果一样换算, 可以强转getLastData() 得到具体数据集合
     * **/
    @Override
    public ResBaseList onPtrSucEtrData2(ResBaseList dataList){
        return dataList;
    }

    /** 当处于游客/失败模式的 额外的操作 **/
    @Override
    public void onPtrFailEtrData(ResBaseList resData){
    };

    /**null for no data**/
    @Override
    public void onPtrAllData(List allData){
    }

    /**
     * Returns tmp unchanged and ignores l.
     */
    @Override
    public ResBaseList onADDPtrSucEtrData(List l,ResBaseList tmp) {
        return tmp;
    }


}
