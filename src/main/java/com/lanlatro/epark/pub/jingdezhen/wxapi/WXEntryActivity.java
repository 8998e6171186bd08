/*
 * Adds no members; all behavior is inherited from WXEntryBaseActivity.
 */
package com.lanlatro.epark.pub.jingdezhen.wxapi;

import com.lanlatro.epark.wxapi.WXEntryBaseActivity;

public class WXEntryActivity extends WXEntryBaseActivity {
}
