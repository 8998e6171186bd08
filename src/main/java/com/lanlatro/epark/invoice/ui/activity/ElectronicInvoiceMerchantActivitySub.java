/*
 * Reuses the electronic invoice area screen with a single merchant tab, whose list fragment
 * receives the merchant id from the launching intent.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanlatro.epark.invoice.ui.fragment.InvoiceListFragment;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoiceMerchantActivitySub extends ElectronicInvoiceAreaActivity {
    String merchantId;

    /**
     * Puts the id under "merchantId", the key that initView reads back.
     */
    public static void to(Context context, String merchantId) {
        Intent intent = new Intent(context, ElectronicInvoiceMerchantActivitySub.class);
        intent.putExtra("merchantId",merchantId);
        context.startActivity(intent);
    }

    /**
     * Without the extra, merchantId ends up null and the merchant list fragment is built with
     * null.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, ElectronicInvoiceMerchantActivitySub.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("电子发票", this, true,null);
        // merchantId is assigned before super.initView so that addFragments, which passes it on,
        // sees it if the base setup builds the tabs.
        merchantId=getIntent().getStringExtra("merchantId");
        super.initView();
    }

    @Override
    protected void addFragments(List<String> titles, ArrayList<BasisFragment> fragments) {
        titles.add("路边");
        Log.e("addFragments: ",String.valueOf(merchantId) );
        fragments.add(InvoiceListFragment.getIntance(InvoiceListFragment.Merchant,merchantId));
    }
}
