package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

/**
 * 本地缓存的开票信息（ACache "CACKE_USER_INVOICE_INFO"）
 */
public class ResInvoiceSave implements Serializable {
    public String type;//抬头类型 "0" 个人 "1" 企业
    public String companyName;//抬头
    public String companyCode;//纳税人识别号
    public String companyAddress;//地址
    public String userEmail;//邮箱
    public String phoneNumber;//电话
    public String khhname;//开户行
    public String khhaccount;//开户行账号
}
