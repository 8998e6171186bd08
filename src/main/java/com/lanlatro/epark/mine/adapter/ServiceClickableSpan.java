/*
 * Clickable text span that offers to dial a service number: a tap takes the number out of
 * serviceStr, asks for confirmation in a dialog and then opens the phone dialer.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

 class ServiceClickableSpan extends ClickableSpan {

    String serviceStr;
    ViewHolder holder;
    AboutCommonItemView owner;

    /**
     * serviceStr needs a colon with the number after it, and the holder's context must be a
     * BasisActivity for the cast in onClick.
     */
    ServiceClickableSpan(AboutCommonItemView owner, String serviceStr, ViewHolder holder) {
        super();
        this.owner = owner;
        this.serviceStr = serviceStr;
        this.holder = holder;
    }

    @Override
        public void onClick(View widget) {
        // Takes the second colon-separated segment: for example, "hotline:12345" gives 12345, and
        // any later segments are dropped.
        String[] split = serviceStr.split(":");
        final BasisActivity context = (BasisActivity) holder.getContext();
        final String phone = split[1];
        context.showSelectDialog(phone, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        // ACTION_DIAL only opens the dialer with the number filled in, and the
                        // user still places the call. The empty check skips this when nothing
                        // follows the colon.
                        if (!TextUtils.isEmpty(phone)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                    }
                }, false, "拨打", "取消");

            }

            /**
             * Sets the theme color without calling super, so the span does not get ClickableSpan's
             * default underline.
             */
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(holder.getContext().getResources().getColor(R.color.text_theme_01)); //设置链接颜色
            }

}
