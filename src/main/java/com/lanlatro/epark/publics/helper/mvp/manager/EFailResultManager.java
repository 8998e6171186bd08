/*
 * Turns failure codes from a reservation request into dialogs, some of which offer a jump to
 * another native page. Only the type RESERVED_APPLY_TYPE is handled, and any other type shows
 * nothing. The method returns false on every path.
 */
package com.lanlatro.epark.publics.helper.mvp.manager;

import android.app.Activity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.AppFunctionUtil;

/**
 * 处理失败返回疑难杂症工具类
 */
public class EFailResultManager {
    /**用户预约***/
    public String RESERVED_APPLY_TYPE = "RESERVED_APPLY_TYPE";

    /**
     * res.code is compared as a string, so a null code falls through to the plain confirm dialog;
     * res must be non-null whenever the type matches.
     */
    public boolean  handleFailInfo(final Activity context, final IView view, final ResBase res, String type){
        if(RESERVED_APPLY_TYPE.equals(type)){
            // Code 2 opens a two-button dialog whose confirm switches to MAIN_ITEM_TYPE_BACK.
            if ("2".equals(res.code)) {// 预约失败，欠费
                view.showSelectDialog(res.msg, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        AppFunctionUtil.swithNativePage(context,MainItemInfo.MAIN_ITEM_TYPE_BACK);
                    }
                }, null,true,"立即补缴","取消");
            } else if ("3".equals(res.code)){
                // Code 3 works the same way, but confirm leads to the recharge page.
                view.showSelectDialog(res.msg, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        AppFunctionUtil.swithNativePage(context,MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE);
                    }
                }, null,true,"立即充值","取消");
            }else if ("4".equals(res.code)){
                // Code 4 only shows the server message under the warm-prompt title, and its
                // callback does nothing.
                view.showOnlyMsgDialog(res.msg, context.getString(R.string.warm_prompt),  new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {

                    }
                }, true);
            } else if ("5".equals(res.code)){
                // Code 5 offers a jump to plate binding.
                view.showSelectDialog(res.msg, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        AppFunctionUtil.swithNativePage(context,MainItemInfo.MAIN_ITEM_TYPE_BIND_PLATE);
                    }
                }, null,true,"去绑车牌","取消");
            }else{
                // Any other code, null included, shows the message with a single confirm button
                // whose callback is empty.
                view.showSubmitDialog(res.msg,"","确认",new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {

                    }
                },true,false);
            }


        }
        // False is returned whether or not a dialog was shown, so callers can't use the result to
        // tell handled from unhandled.
        return false;
    }
}
