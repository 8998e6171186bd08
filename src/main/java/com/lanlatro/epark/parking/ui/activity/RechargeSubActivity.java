package com.lanlatro.epark.parking.ui.activity;

/**
 * 充值界面：RechargeActivity.to(...) 打开的就是本类，内容为 RechargeSubFragment
 */
public class RechargeSubActivity extends RechargeActivity {
}
