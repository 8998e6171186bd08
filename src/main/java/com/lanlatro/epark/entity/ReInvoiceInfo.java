package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * @description 重新开具发票添加的修改发票的信息
 */
public class ReInvoiceInfo extends ResBase {

    /**
     *  "data"  : {
     "taxpayernum":"111",
     "content":"商品名称",
     "invoicetype":"01",        //01-增值税专用发票 02-增值税普通发票 03-个人发票
     "amount": "1.0",           //发票金额，单位元，两位小数。
     "mebtel":"xxxxxxx",        //用户手机号
     "title":"深圳5号",         //抬头
     "address":"哈哈",          //地址
     "email":""                 //邮箱
     }
     */
    public String taxpayernum;//纳税人识别号
    public String content;
    public String invoicetype;//发票类型
    public String amount;
    public String mebtel;//用户手机号
    public String title;//抬头
    public String address;
    public String email;
    /**
     * The response wraps the invoice fields in a nested "data" object, as in the sample above.
     * Those values land on this inner instance, and the outer fields stay null unless the server
     * also sends them at the top level.
     */
    public ReInvoiceInfo data;

}
