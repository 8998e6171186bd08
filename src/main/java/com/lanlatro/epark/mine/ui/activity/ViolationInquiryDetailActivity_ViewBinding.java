/*
 * Fills the detail activity's view fields from views found under a root view, and later sets them
 * back to null. The views fall into three groups. Each group starts with a container view and is
 * followed by its own text views. The one-argument constructor uses the activity's window as the
 * root. unbind() may run only once per binding, because a second call throws.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ViolationInquiryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here marks the binding as already cleared.
   */
  private ViolationInquiryDetailActivity target;

  public ViolationInquiryDetailActivity_ViewBinding(ViolationInquiryDetailActivity target) {
    // The decor view is the root of the activity's whole window. The layout must already hold
    // every id below, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ViolationInquiryDetailActivity_ViewBinding(ViolationInquiryDetailActivity target,
      View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    // findRequiredView throws when the id is missing under source, and the quoted text names the
    // field in that error.
    target.ll_time_out = Utils.findRequiredView(source, R.id.sc_time_out_query, "field 'll_time_out'");
    // findRequiredViewAsType also casts to TextView, so a view of another type under this id fails
    // here.
    target.txPlaceTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_path_name, "field 'txPlaceTimeOut'", TextView.class);
    target.txBerthTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_berth, "field 'txBerthTimeOut'", TextView.class);
    target.txInTimeTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_create_time, "field 'txInTimeTimeOut'", TextView.class);
    target.txGetTimeTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_get_time, "field 'txGetTimeTimeOut'", TextView.class);
    target.txCarNumTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_car_plate, "field 'txCarNumTimeOut'", TextView.class);
    target.txCarTypeTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_record_details_car_type, "field 'txCarTypeTimeOut'", TextView.class);
    target.txCarPhotoTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_tx_record_details_car_photo, "field 'txCarPhotoTimeOut'", TextView.class);

    // Second group, under its own container; unlike the first group it has a color field and no
    // berth or in-time fields.
    target.ll_ill_query = Utils.findRequiredView(source, R.id.sc_ill_query, "field 'll_ill_query'");
    target.txPlace = Utils.findRequiredViewAsType(source, R.id.record_details_path_name, "field 'txPlace'", TextView.class);
    target.txGetTime = Utils.findRequiredViewAsType(source, R.id.record_details_get_time, "field 'txGetTime'", TextView.class);
    target.txCarNum = Utils.findRequiredViewAsType(source, R.id.record_details_car_plate, "field 'txCarNum'", TextView.class);
    target.txCarType = Utils.findRequiredViewAsType(source, R.id.record_details_car_type, "field 'txCarType'", TextView.class);
    target.txCarColor = Utils.findRequiredViewAsType(source, R.id.tx_record_details_car_color, "field 'txCarColor'", TextView.class);
    target.txCarPhoto = Utils.findRequiredViewAsType(source, R.id.tx_record_details_car_photo, "field 'txCarPhoto'", TextView.class);

    // Third group; it adds an id, out time, duration and pay fields that the other groups lack.
    target.ll_arrear = Utils.findRequiredView(source, R.id.sc_arrear_query, "field 'll_arrear'");
    target.txPlaceArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_path_name, "field 'txPlaceArrear'", TextView.class);
    target.txPlaceArrearId = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_id, "field 'txPlaceArrearId'", TextView.class);
    target.txCarNumArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_car_plate, "field 'txCarNumArrear'", TextView.class);
    target.txInTimeArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_in_time, "field 'txInTimeArrear'", TextView.class);
    target.txOutTimeArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_out_time, "field 'txOutTimeArrear'", TextView.class);
    target.txDurationArrear = Utils.findRequiredViewAsType(source, R.id.arrear_record_details_duration, "field 'txDurationArrear'", TextView.class);
    target.txPay = Utils.findRequiredViewAsType(source, R.id.arrear_tx_record_details_pay, "field 'txPay'", TextView.class);

  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after the member field is
    // nulled below.
    ViolationInquiryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the exception above.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must also be added
    // to this list.
    target.ll_time_out = null;
    target.txPlaceTimeOut = null;
    target.txBerthTimeOut = null;
    target.txInTimeTimeOut = null;
    target.txGetTimeTimeOut = null;
    target.txCarNumTimeOut = null;
    target.txCarTypeTimeOut = null;
    target.txCarPhotoTimeOut = null;

    target.ll_ill_query = null;
    target.txPlace = null;
    target.txGetTime = null;
    target.txCarNum = null;
    target.txCarType = null;
    target.txCarColor = null;
    target.txCarPhoto = null;

    target.ll_arrear = null;
    target.txPlaceArrear = null;
    target.txPlaceArrearId = null;
    target.txCarNumArrear = null;
    target.txInTimeArrear = null;
    target.txOutTimeArrear = null;
    target.txDurationArrear = null;
    target.txPay = null;
  }
}
