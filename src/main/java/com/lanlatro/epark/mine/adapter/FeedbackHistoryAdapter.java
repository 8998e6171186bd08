/*
 * Lists feedback history entries, each row showing the submission time, the content, a replied
 * marker, an unread dot and a status text. The time string is parsed to a long and formatted by
 * DateDeserializer. The status uses the server's state name when there is one, and otherwise falls
 * back to a label picked from the numeric state code.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FeedbackHistoryAdapter extends CommonAdapter<ResFeedbackInfo> {
    public FeedbackHistoryAdapter(Context context, List<ResFeedbackInfo> datas) {
        super(context, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ResFeedbackInfo resFeedbackInfo, int position) {
        // Starts at 0 so that an empty or unparseable time still gives a value to format instead
        // of stopping the bind.
        long currentTimeMillis = 0;
        try {
            currentTimeMillis = !TextUtils.isEmpty(resFeedbackInfo.addcomplainttime) ? Long.parseLong(resFeedbackInfo.addcomplainttime) : currentTimeMillis;
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.item_feedback_history_time, DateDeserializer.longDateToStr3(currentTimeMillis));
        // Null content becomes an empty string, so a recycled view never keeps an earlier row's
        // text.
        holder.setText(R.id.item_feedback_history_content,resFeedbackInfo.content != null ? resFeedbackInfo.content  : "");
        holder.setVisible(R.id.item_feedback_history_replied,resFeedbackInfo.isReplied()? View.VISIBLE : View.INVISIBLE);
        holder.setVisible(R.id.item_feedback_dot, resFeedbackInfo.isUnRead()?View.VISIBLE: View.INVISIBLE);
        String status = resFeedbackInfo.complaintstatename != null ? resFeedbackInfo.complaintstatename : "";
        // The fallback runs only when no state name came back; codes "1" to "4" each pick a fixed
        // label, and any other code leaves status empty.
        if (TextUtils.isEmpty(status) && resFeedbackInfo.complaintstate != null) {
            switch (resFeedbackInfo.complaintstate) {
                case "1":
                    status = "申请中";
                    break;
                case "2":
                    status = "处理中";
                    break;
                case "3":
                    status = "已结案";
                    break;
                case "4":
                    status = "已取消";
                    break;
                default:
                    break;
            }
        }
        holder.setText(R.id.item_feedback_history_status,status);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_feedback_history;
    }
}
