/*
 * Merchant home screen. It shows the merchant code and a name, plus one tile for each power in the
 * MerchantInfo passed in the intent. showFuction inflates a tile for each power and picks its
 * images and target screen by the power's key. Each target screen receives the same MerchantInfo,
 * except the invoice screen, which gets only the merchant id. Clicks on the head image, the
 * account row and the switch row go through btnClick, which also opens and closes the navigation
 * drawer.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.invoice.ui.activity.ElectronicInvoiceMerchantActivitySub;
import com.lanlatro.epark.merchant.model.PowersByUserPhonModel;
import com.lanlatro.epark.merchant.presenter.MerchantPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.widget.ImageFiltrationView;

import java.util.List;

public class MerchantActivity extends BasisActivity<MerchantPresenter> {


    ImageFiltrationView merchantMainHeadImage;
    LinearLayout container;
    LinearLayout merchantMainClientChange;
    LinearLayout merchantMainUserManager;
    TextView merchantid;
    TextView merchantname;
    private MerchantInfo info;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;

    public static void to(Context context, MerchantInfo info) {
        Intent intent = new Intent(context, MerchantActivity.class);
        // CLEAR_TOP finishes any activities above an existing MerchantActivity in the task, so
        // returning here does not stack copies.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    public static void to(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), MerchantActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started for a result, so the fragment's onActivityResult receives requestCode. No "info"
        // extra is put on this intent.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_activity_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MerchantPresenter(this, this, new PowersByUserPhonModel());
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
        info = (MerchantInfo) getIntent().getSerializableExtra("info");
        // Builds the tiles from the intent's MerchantInfo as soon as it is read.
        showFuction(info);
    }

    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.merchant_main_client_change:
                finish();
                break;
            case R.id.merchant_main_user_manager:
                // Opens the account screen first, then closes the drawer if it is open, so the
                // drawer is not left open behind the new screen.
                AccountManageActivity.to(this, info);
                if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
                    mDrawerLayout.closeDrawer(mNavigationView);
                }
                break;
            case R.id.merchant_main_head_image:
                // Toggles the drawer: a closed drawer opens and an open one closes.
                if (!mDrawerLayout.isDrawerOpen(mNavigationView)) {
                    mDrawerLayout.openDrawer(mNavigationView);
                } else {
                    mDrawerLayout.closeDrawer(mNavigationView);
                }
                break;
        }
    }

    public void showFuction(final MerchantInfo info) {
        merchantid.setText(info.getMerchantdata().getMerchantInfo2().getMerchantcode());
        // A boss sees the merchant name; anyone else sees the charge user's name in the same text
        // view.
        if (info.getMerchantdata().isBoss()) {
            merchantname.setText(info.getMerchantdata().getMerchantInfo2().getMerchantname());
        } else {
            merchantname.setText(info.getMerchantdata().getMerchantInfo2().getChargeuser());
        }
        List<MerchantInfo.Power> list = info.getMerchantdata().getPowers();
        // Tiles are added in the order of the powers list, one tile for each power, duplicates
        // included.
        for (int i = 0; i < list.size(); i++) {
            View item;
            ImageView bgmap;
            ImageView typemap;
            TextView textView;
            // Inflated with no parent, so the layout root's own layout params are ignored and
            // container.addView applies default LinearLayout params.
            item = LayoutInflater.from(this).inflate(R.layout.merchatlayoutitem, null, false);
            bgmap = (ImageView) item.findViewById(R.id.bgmap);
            typemap = (ImageView) item.findViewById(R.id.typemap);
            textView = (TextView) item.findViewById(R.id.issue_coupon_manage_name);
            textView.setText(list.get(i).getName());

            // The keys are matched by separate checks on exact strings. Each key matches at most
            // one branch, and a key that matches none still gets a tile showing its name, with the
            // layout's default images and no click action.
            if ("send_ticket_records".equals(list.get(i).getKey())) {
                //发券记录
                bgmap.setImageResource(R.mipmap.merchant_home_zs_bg);
                typemap.setImageResource(R.mipmap.merchant_home_fqjl_ic);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SendCouponHistoryActivity.to(MerchantActivity.this, info);
                    }
                });
            }
            if ("buy_ticket_records".equals(list.get(i).getKey())) {
                //购券记录
                bgmap.setImageResource(R.mipmap.merchant_home_ls_bg);
                typemap.setImageResource(R.mipmap.merchant_home_gqjl_ic);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuyCouponRecordActivity.to(MerchantActivity.this, info);
                    }
                });
            }
            if ("send_ticket_mgr".equals(list.get(i).getKey())) {
                //发券管理
                bgmap.setImageResource(R.mipmap.merchant_home_lans_bg);
                typemap.setImageResource(R.mipmap.merchant_home_fqgl_ic);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SendCouponActivity.to(MerchantActivity.this, info);
                    }
                });
            }
            // Uses the same background and icon as the send_ticket_mgr tile; only the target
            // screen differs.
            if ("qrcode_mgr".equals(list.get(i).getKey())) {
                //二维码管理
                bgmap.setImageResource(R.mipmap.merchant_home_lans_bg);
                typemap.setImageResource(R.mipmap.merchant_home_fqgl_ic);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QrCodeManageActivity.to(MerchantActivity.this, info);
                    }
                });
            }
            if ("buy_ticket".equals(list.get(i).getKey())) {
                //购买优惠券
                bgmap.setImageResource(R.mipmap.merchant_home_cs_bg);
                typemap.setImageResource(R.mipmap.merchant_home_gq_ic);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuyCouponActivity.to(MerchantActivity.this, info);
                    }
                });
            }
            if ("ticket_invoice_mgr".equals(list.get(i).getKey())) {
                //电子发票管理
                bgmap.setImageResource(R.mipmap.jdz_dzfp);
                typemap.setImageResource(R.mipmap.jdz_dzfp_icon);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other tiles, this one passes only the merchant id rather than
                        // the whole MerchantInfo.
                        ElectronicInvoiceMerchantActivitySub.to(MerchantActivity.this,info.getMerchantdata().getMerchantInfo2().getId());
                    }
                });
            }
            container.addView(item);
        }
        // The account-management row is shown only to a boss and is removed from the layout (GONE)
        // for anyone else.
        if (info.getMerchantdata().isBoss()) {
            merchantMainUserManager.setVisibility(View.VISIBLE);
        } else {
            merchantMainUserManager.setVisibility(View.GONE);
        }


    }
}
