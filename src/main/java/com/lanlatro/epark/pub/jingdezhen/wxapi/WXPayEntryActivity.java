/*
 * Adds no members; all behavior is inherited from WXPayEntryBaseActivity.
 */
package com.lanlatro.epark.pub.jingdezhen.wxapi;

import com.lanlatro.epark.wxapi.WXPayEntryBaseActivity;

public class WXPayEntryActivity extends WXPayEntryBaseActivity {
}
