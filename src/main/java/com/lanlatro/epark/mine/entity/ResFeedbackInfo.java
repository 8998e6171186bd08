package com.lanlatro.epark.mine.entity;

import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 意见反馈（历史列表项及详情）
 */
public class ResFeedbackInfo extends ResBase {
    public String id;//反馈id
    public String content;//反馈内容
    public String addcomplainttime;//提交时间（毫秒）
    public String complaintstate;//状态 1 申请中 2 处理中 3 已结案 4 已取消
    public String complaintstatename;//状态名称
    public String compreplyinfo;//回复内容
    public String compreplytime;//回复时间（毫秒）
    public String isread;//回复是否已读 1 已读

    /**
     * 是否已回复
     */
    public boolean isReplied() {
        return !TextUtils.isEmpty(compreplyinfo);
    }

    /**
     * 有回复且用户还未查看
     */
    public boolean isUnRead() {
        return isReplied() && !"1".equals(isread);
    }
}
