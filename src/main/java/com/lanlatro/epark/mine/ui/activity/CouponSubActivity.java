/*
 * The coupon screen that every CouponActivity launcher actually starts; it replaces the untitled
 * default page with a single CouponFragmentSub page titled "优惠券", so the tab strip stays hidden.
 */
package com.lanlatro.epark.mine.ui.activity;

import com.lanlatro.epark.mine.ui.fragment.CouponFragmentSub;
import com.lanlatro.epark.publics.base.BasisFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponSubActivity extends CouponActivity {

    @Override
    protected void addFragment(List<String> mTitleData, ArrayList<BasisFragment> fragments) {
        mTitleData.add("优惠券");
        fragments.add(new CouponFragmentSub());
    }
}
