/*
 * Connects an ElectronicInvoiceParkFragment to its inflated layout. The constructor looks up nine
 * views by id and stores them in the fragment's fields. It then attaches click handlers to four
 * more views, routing two to btnClick and two to onViewClick. Those four clickable views are kept
 * in this object's own fields so unbind can later detach their listeners. unbind clears every
 * reference the constructor set and may run only once per binding.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ElectronicInvoiceParkFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ElectronicInvoiceParkFragment target;

  /**
   * Held only so unbind can remove the listener attached in the constructor. The other three view
   * fields below exist for the same reason.
   */
  private View btnInvoiceNextView;
  private View headRightTvView;
  private View txInvoiceApplyTipsView;
  private View txInvoiceHistroyView;

  public ElectronicInvoiceParkFragment_ViewBinding(final ElectronicInvoiceParkFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view of another type, makes ButterKnife throw
    // instead of leaving the field null. The quoted text names the member in that error.
    target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom_invoice, "field 'rlBottom'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_invoice_all, "field 'checkBox'", CheckBox.class);
    target.llInvoiceAll = Utils.findRequiredView(source, R.id.ll_invoice_all, "field 'llInvoiceAll'");
    target.llInvoiceTips = Utils.findRequiredView(source, R.id.ll_root_invoice_tips, "field 'llInvoiceTips'");
    target.rlNoDataTips = Utils.findRequiredView(source, R.id.rl_no_data_tips, "field 'rlNoDataTips'");
    target.txCheckInfoCount = Utils.findRequiredViewAsType(source, R.id.tx_check_info_count, "field 'txCheckInfoCount'", TextView.class);
    target.txCheckInfoMoney = Utils.findRequiredViewAsType(source, R.id.tx_check_info_money, "field 'txCheckInfoMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invoice_next, "method 'btnClick'");
    btnInvoiceNextView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right_tv, "method 'btnClick'");
    headRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_invoice_apply_tips, "method 'onViewClick'");
    txInvoiceApplyTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_invoice_histroy, "method 'onViewClick'");
    txInvoiceHistroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicInvoiceParkFragment target = this.target;
    // Calling unbind a second time on the same object fails here, before any of the already
    // cleared fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrInvoice = null;
    target.emptyView = null;
    target.rlBottom = null;
    target.checkBox = null;
    target.llInvoiceAll = null;
    target.llInvoiceTips = null;
    target.rlNoDataTips = null;
    target.txCheckInfoCount = null;
    target.txCheckInfoMoney = null;

    // Each anonymous listener captures the fragment, so it is removed. Otherwise a view that
    // outlives the fragment would keep the fragment reachable.
    btnInvoiceNextView.setOnClickListener(null);
    btnInvoiceNextView = null;
    headRightTvView.setOnClickListener(null);
    headRightTvView = null;
    txInvoiceApplyTipsView.setOnClickListener(null);
    txInvoiceApplyTipsView = null;
    txInvoiceHistroyView.setOnClickListener(null);
    txInvoiceHistroyView = null;
  }
}
