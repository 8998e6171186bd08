/*
 * Shows the electronic invoice area with four invoice-list tabs and a header text button that
 * leads to the invoicing record screen. It builds on ElectronicInvoiceAreaActivity. initView lets
 * the base class set up first, then configures the title and the right-hand header view, and
 * addFragments supplies the tab titles and their list fragments.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.invoice.ui.fragment.InvoiceListFragment;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.trinity.widget.TextFiltrationView;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.ArrayList;
import java.util.List;

public class ElectronicInvoiceAreaActivitySub extends ElectronicInvoiceAreaActivity {
    @BindView(R.id.head_right_text)
    TextFiltrationView right;

    /**
     * Starts the screen with no extras, and nothing in this class reads the intent.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, ElectronicInvoiceAreaActivitySub.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The base setup runs before the title and the right header view are changed, so these
        // settings are applied on top of it.
        super.initView();
        AppUiUtil.initTitleLayout("", this, true, null);
        right.setVisibility(View.VISIBLE);
        right.setText("开票记录");
        Log.e("initView: ", "开票记录");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the record list as a plain activity start, and no result is expected back.
                startActivity(new Intent(ElectronicInvoiceAreaActivitySub.this, ElectronicInvoiceRecordActivity.class));
            }
        });
    }

    @Override
    protected void addFragments(List<String> titles, ArrayList<BasisFragment> fragments) {
        // Each title is added next to its fragment so the two lists stay index-aligned. The
        // types passed to getIntance follow the tab order.
        titles.add("路边");
        fragments.add(InvoiceListFragment.getIntance(InvoiceListFragment.ROAD));
        titles.add("停车场");
        fragments.add(InvoiceListFragment.getIntance(InvoiceListFragment.POL));
        titles.add("月卡");
        fragments.add(InvoiceListFragment.getIntance(InvoiceListFragment.MOTH));
        titles.add("充电桩");
        fragments.add(InvoiceListFragment.getIntance(InvoiceListFragment.CHARGE));
    }
}
