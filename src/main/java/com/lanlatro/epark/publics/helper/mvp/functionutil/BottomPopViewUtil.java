package com.lanlatro.epark.publics.helper.mvp.functionutil;

/**
 * 底部弹出的选项列表
 */
public interface BottomPopViewUtil {

    /**
     * @param tag 随点击结果交回的标记
     */
    void showBottomPop(Object tag);

    void showBottomPop();

    void hideBottomPop();

    /**
     * 选项下方的说明文字
     */
    void setTxPs(String txPs);

    void setCallBack(CallBack callBack);

    interface CallBack {
        /**
         * @param tag      showBottomPop时传入的标记
         * @param position 选中的选项
         */
        void onClickItem(Object tag, int position);
    }
}
