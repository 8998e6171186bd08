/*
 * One Serializable row of wallet history, with a millisecond-style long time, a type name and a
 * signed amount.
 */
package com.lanlatro.epark.http.entity;

import java.io.Serializable;

/**
 * 钱包明细
 */
public class WalletHistoryEntity implements Serializable {
    public long createtime;//时间
    public String changetypename;//类型
    public double changeamount;//金额（负数为支出）
}
