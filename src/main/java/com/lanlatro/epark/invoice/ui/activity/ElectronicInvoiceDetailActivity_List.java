/*
 * Screen listing the orders covered by an electronic invoice. The static to method puts the orders
 * into the Intent, initData reads them back with an empty list as fallback, and initView shows
 * them in a vertical RecyclerView with one row per order. The only click handled is the title's
 * back button, which closes the screen.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.invoice.entity.InvoiceOrders;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子发票的订单明细：发票详情界面点击"查看明细"打开
 */
public class ElectronicInvoiceDetailActivity_List extends BasisActivity implements View.OnClickListener {
    /**
     * Intent key shared by to and initData; the two must match for the list to arrive.
     */
    private static final String EXTRA_ORDERS = "invoiceOrders";

    private List<InvoiceOrders> orders;

    public static void to(Activity activity, List<InvoiceOrders> orders) {
        Intent intent = new Intent(activity, ElectronicInvoiceDetailActivity_List.class);
        // The copy makes a Serializable ArrayList whatever list type is passed; orders must not be
        // null because the copy reads it.
        intent.putExtra(EXTRA_ORDERS, new ArrayList<>(orders));
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice_detail_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // The cast is unchecked because the extra comes back as Serializable.
        orders = (List<InvoiceOrders>) getIntent().getSerializableExtra(EXTRA_ORDERS);
        if (orders == null) {
            // Falling back to an empty list keeps the adapter from getting null when the extra is
            // missing.
            orders = new ArrayList<>();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("发票明细", this, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_invoice_orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built from orders, so initData must have run before this.
        recyclerView.setAdapter(new CommonAdapter<InvoiceOrders>(this, orders) {
            @Override
            protected void convert(ViewHolder holder, InvoiceOrders order, int position) {
                holder.setText(R.id.tx_invoice_order_desc, order.description);
                holder.setText(R.id.tx_invoice_order_time, order.createTickStr);
                // The amount is formatted by MathsUtil and then followed by the yuan sign.
                holder.setText(R.id.tx_invoice_order_amount,
                        MathsUtil.formatMoneyData(order.amount).concat("元"));
            }

            @Override
            protected int getItemViewLayoutId() {
                return R.layout.item_invoice_order;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This screen is passed as the title bar's click listener, so only the back button is
        // handled here.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }
}
