/*
 * Wires an ElectronicInvoiceRoadFragment to its layout. The constructor fills nine view fields on
 * the fragment. It then gives the next button and head_right_tv debounced listeners that call
 * btnClick, which submits the selection or opens the record screen. It gives the tips and history
 * texts listeners that call onViewClick. unbind reverses all of this exactly once, clearing the
 * fragment's fields, detaching the four listeners and dropping its own references.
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

public class ElectronicInvoiceRoadFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the binding was already released.
   */
  private ElectronicInvoiceRoadFragment target;

  /**
   * Kept only so unbind can reach these four views again and detach their listeners.
   */
  private View btnInvoiceNextView;
  private View headRightTvView;
  private View txInvoiceApplyTipsView;
  private View txInvoiceHistroyView;

  public ElectronicInvoiceRoadFragment_ViewBinding(final ElectronicInvoiceRoadFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required and throws if the id is absent or the view is of another type. The
    // quoted text identifies the member in that error.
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
    // Rapid repeat taps are collapsed into one call, so a double tap does not start the input
    // screen twice.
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
    ElectronicInvoiceRoadFragment target = this.target;
    // A second unbind fails here instead of touching the cleared fields.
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

    // The listeners capture the fragment, so they are detached to keep a surviving view from
    // holding it.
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
