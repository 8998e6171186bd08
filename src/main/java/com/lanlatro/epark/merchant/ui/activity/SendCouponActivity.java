/*
 * Runs the merchant screen for giving a coupon to a car: a pull-to-refresh list of the merchant's
 * sellable tickets, a plate field, ticket counts and a send button. The MerchantInfo passed in by
 * to() is read in initData and supplies the merchant id and comid for every request. initView
 * builds the list helper, and each onResume reloads the list and the ticket census through the
 * presenter. Picking a card stores its ticket id in the adapter, and onViewClicked checks the
 * plate, an empty list and the selection before asking the presenter to send. The presenter calls
 * back into showCarTime, showNoCar, setTicketCensus and showDialogSendOK.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.CanSellTicket;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.merchant.adapter.SendTicketCardAdapter;
import com.lanlatro.epark.merchant.entity.TicketCensus;
import com.lanlatro.epark.merchant.model.CanSellTicketsListModel;
import com.lanlatro.epark.merchant.model.SendCouponModel;
import com.lanlatro.epark.merchant.presenter.SendCouponPresenter;
import com.lanlatro.epark.merchant.ui.ListNoDataView_JDZ;
import com.lanlatro.epark.merchant.ui.dialog.AccountManageTipsDialog2;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.widget.ImageFiltrationView;
import com.lanlatro.epark.trinity.widget.PullToRefreshRecyclerViewMenu;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.utils.SoftKeyBoardListener;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class SendCouponActivity extends BasisActivity<SendCouponPresenter> {
    ImageFiltrationView backBtn;
    TextView headTitle;
    TextView autocomplete;
    PullToRefreshRecyclerViewMenu ptr;

    ListNoDataView_JDZ merchantBuyCouponNoData;
    TextView reason;
    Button sendcoupon;
    TextView ticketnum1;
    TextView ticketnums1;
    ImageFiltrationView closeBtn;

    private ArrayAdapter arrayAdapter;
    private PtrMvpHelper<CanSellTicket> ptrMvpHelper;
    private SendTicketCardAdapter sAdapter;
    private PtrParamInfo ptrParamInfo2;
    private AccountManageTipsDialog2 dialog2;
    /**
     * Set when the list helper reports no data and cleared when it refreshes; onViewClicked
     * refuses to send while it is true.
     */
    private boolean nodata;
    private MerchantInfo merchantInfo;


    @Override
    public void initPresenter() {
        mPresenter = new SendCouponPresenter(this, this, new SendCouponModel());
    }

    /**
     * Stores the merchant under the "info" key, which initData reads back with
     * getSerializableExtra, so both keys must match.
     */
    public static void to(Context context, MerchantInfo merchantInfo) {
        Intent intent = new Intent(context, SendCouponActivity.class);
        intent.putExtra("info", merchantInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        merchantInfo = (MerchantInfo) intent.getSerializableExtra("info");
    }

    @Override
    public int getLayoutId() {
        return R.layout.sendcoupon_activity_layout;
    }

    @Override
    public void initView() {
        initEditText();
        AppUiUtil.initTitleLayout("发券管理", this, null);
        initPtr();
        // Tapping the empty-list description opens the coupon purchase screen for the same
        // merchant.
        merchantBuyCouponNoData.setDescTxLisener(new ListNoDataView_JDZ.DescTxLisener() {
            @Override
            public void onDescTxClickListener() {
                BuyCouponActivity.to(SendCouponActivity.this, merchantInfo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the counts and list update after returning from buying
        // coupons or searching.
        reqData();
    }

    public void setTicketCensus(TicketCensus ticketCensus) {
        ticketnum1.setText(ticketCensus.getRestnum());
        ticketnums1.setText(ticketCensus.getDaynum());
    }

    private void initEditText() {
        // Shrinks only the hint to 14dp; text typed into the field keeps its own size.
        setEditTextHintSize(autocomplete, 14);
        autocomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity_Merchant.to(mContext, merchantInfo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only an OK result is handled, and it carries the chosen plate under the "car" extra. The
        // plate is shown in the field and then used at once to ask the presenter for the amount
        // owed by that car at this comid.
        String plate = data.getStringExtra("car");
        autocomplete.setText(plate);
        mPresenter.getOrderReceivableprice(autocomplete.getText().toString(), merchantInfo.getMerchantdata().getMerchantInfo2().getComid());
    }

    public void showCarTime(String parktime, String money) {
        // For example, parktime "2小时" and money "10" give "停车时长: 2小时  停车费: 10元".
        reason.setText("停车时长: ".concat(parktime).concat("  停车费: ").concat(money).concat("元"));
    }

    public void showNoCar() {
        reason.setText("");
    }

    /**
     * 设置编辑框默认提文字大小
     *
     * @param mEditText
     * @param textSize  默认文字大小
     */
    public static void setEditTextHintSize(TextView mEditText, int textSize) {
        // Wraps the whole hint in one AbsoluteSizeSpan; passing true makes textSize a dip value,
        // so it scales with screen density rather than being raw pixels.
        SpannableString ss = new SpannableString(mEditText.getHint());
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditText.setHint(new SpannedString(ss));
    }

    public void showDialogSendOK(String carplate) {
        // The dialog is created on first use and reused for later sends; only the plate passed to
        // show changes.
        if (dialog2 == null) dialog2 = new AccountManageTipsDialog2(this);
        dialog2.show(carplate);
    }

    public void reqData() {
        // Fetches both the ticket list and the remaining and daily counts; the census request uses
        // the merchant id and comid.
        ptrMvpHelper.reqLoadData();
        mPresenter.getTicketCensus(merchantInfo.getMerchantdata().getMerchantInfo2().getId(), merchantInfo.getMerchantdata().getMerchantInfo2().getComid());
    }

    private void initPtr() {
        // merchantInfo is dereferenced here, so initData must already have run; a missing "info"
        // extra fails here with a NullPointerException.
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        ptrParamInfo2 = new PtrParamInfo();
        // An empty keyword together with the merchant id and comid forms the query parameters for
        // CanSellTicketsListModel.
        ptrParamInfo2.keyword = "";
        ptrParamInfo2.merchantId = merchantInfo.getMerchantdata().getMerchantInfo2().getId();
        ptrParamInfo2.comid = merchantInfo.getMerchantdata().getMerchantInfo2().getComid();
        // Only pull-from-start is enabled, so the list refreshes from the top; loading is
        // requested explicitly through reqData.
        paramsInfo.IView(this).Context(mContext).ptrListView(ptr)
                .emptyView(merchantBuyCouponNoData).isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ptrMvpHelper = new PtrMvpHelper<CanSellTicket>(paramsInfo, ptrParamInfo2) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new CanSellTicketsListModel();
            }

            @Override
            public MultiItemTypeAdapter<CanSellTicket> getMultiItemAdapter(Activity act, List<CanSellTicket> listData) {
                // The adapter is kept in sAdapter because item clicks and onViewClicked set and
                // read the selected ticket through it.
                sAdapter = new SendTicketCardAdapter(act, listData);
                return sAdapter;
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Records the tapped ticket's id as the selection, then refreshes so the cards
                // redraw; position indexes the helper's current list data.
                sAdapter.setTicketsid(ptrMvpHelper.getListData().get(position).getTicketsid());
                ptrMvpHelper.refreshData();
            }
        });

        ptrMvpHelper.setOnDataStateListener(new OnDataStateListener() {
            @Override
            public void onNoData() {
                super.onNoData();
                nodata = true;
            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                nodata = false;
            }
        });
    }

    public void softlisenner() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                //软键盘弹出
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘隐藏
                mPresenter.getOrderReceivableprice(autocomplete.getText().toString(), merchantInfo.getMerchantdata().getMerchantInfo2().getComid());
            }
        });
    }

    public void onViewClicked() {
        // Checks run in order: empty plate, then empty list, then a selected ticket. For example,
        // with a plate typed, data present and no card chosen, st is null and the last branch asks
        // the user to pick a coupon.
        CanSellTicket st = sAdapter.getCanSellTicket();
        if (TextUtils.isEmpty(autocomplete.getText().toString())) {
            Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
        } else if (nodata) {
            Toast.makeText(this, "暂无可发券", Toast.LENGTH_SHORT).show();
        } else if (st != null && !TextUtils.isEmpty(autocomplete.getText().toString())) {
            mPresenter.manualSendTicket(merchantInfo.getMerchantdata().getMerchantInfo2().getId(), st.getTicketsid(), autocomplete.getText().toString(), merchantInfo.getMerchantdata().getMerchantInfo2().getComid());
        } else if (st == null) {
            Toast.makeText(this, "请选择券", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//点击editText以外自动隐藏键盘
        // Only ACTION_DOWN triggers the keyboard check, and the event still goes through the
        // normal dispatch afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent, the same path
        // Activity.dispatchTouchEvent takes apart from its ACTION_DOWN handling.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent ev) {//返回true，隐藏键盘，返回false，不隐藏键盘
        // Only a focused EditText is tested; any other focused view, or none, leaves the keyboard
        // alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Bounds come from the view's window position plus its size. The comparisons are
            // strict, so a touch exactly on an edge counts as outside. For example, a field at
            // left 40, top 200, 300 wide and 50 high keeps the keyboard for a touch at (100, 220)
            // and hides it for (100, 300).
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


}
