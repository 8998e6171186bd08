package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * 关于我们：页面的请求（协议地址、版本检测）都由公共presenter发起，本model没有自己的请求
 */
public class AboutUsModel extends BaseModel {
}
