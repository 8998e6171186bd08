/*
 * Shows the user's points balance and the rule text groups returned by the presenter, and links to
 * the points shop. initView sets the title and cached balance and asks the presenter for window
 * info. The answer comes through showIntegralWindowInfo, which fills up to two rule panels. Of the
 * IntegralContract.IViewSub callbacks, only that one has a body here. The shop, exchange and
 * updateIntegral callbacks are empty, so the balance stays as read in initView.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.entity.ResIntegralGoodsList;
import com.lanlatro.epark.mine.entity.ResIntegralRuleEntity;
import com.lanlatro.epark.mine.interfaces.IntegralContract;
import com.lanlatro.epark.mine.model.IntegralModel;
import com.lanlatro.epark.mine.presenter.IntegralPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.List;

public class MyIntegralActivity extends BasisActivity<IntegralPresenter> implements IntegralContract.IViewSub{

    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.integral_rule_layout1)
    LinearLayout linearLayout1;
    @BindView(R.id.integral_rule_layout2)
    LinearLayout linearLayout2;

    public static void to(Context context){
        context.startActivity(new Intent(context, MyIntegralActivity.class));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new IntegralPresenter(this,this,
                new IntegralModel());
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("我的积分",this,null);
        setTitleTxet("我的积分");
        // Read once from SettingPreferences and not refreshed afterwards.
        tvIntegral.setText(SettingPreferences.getInstance().getIntegralCount());

        findViewById(R.id.btn_integral_shop).setOnClickListener(view -> IntegralShopActivity.to(this));

        // The result arrives in showIntegralWindowInfo.
        mPresenter.getWindowsInfo();
    }

    @Override
    public void showIntegralWindowInfo(List<List<ResIntegralRuleEntity>> data) {
        if (data.isEmpty()){
            linearLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            return;
        }
        if (data.size() == 1){
            linearLayout1.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
            showIntegralRule(linearLayout1, data.get(0));
        }else {
            linearLayout1.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.VISIBLE);
            showIntegralRule(linearLayout1, data.get(0));
            showIntegralRule(linearLayout2, data.get(1));
        }
    }

    /**
     * Rebuilds a panel from scratch; removeAllViews runs first, so a repeated call replaces the
     * rows rather than appending. The first entry is styled as a heading in 14sp dark text, and
     * later entries as 12sp grey lines with an 8dp top margin. An empty list leaves the panel
     * empty but still visible.
     */
    private void showIntegralRule(LinearLayout linearLayout, List<ResIntegralRuleEntity> data) {
        linearLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ResIntegralRuleEntity entity = data.get(i);
            TextView textView = new TextView(this);
            // The first TextView gets no explicit layout params, so addView gives it the
            // LinearLayout's defaults.
            if (i == 0){
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setTextSize(14);
            }else {
                textView.setTextColor(Color.parseColor("#999999"));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DataFormatUtil.setDip2px(this, 8);
                textView.setLayoutParams(layoutParams);
                textView.setTextSize(12);
            }
            textView.setText(entity.getContent());
            linearLayout.addView(textView);
        }
    }

    /**
     * Empty, so this screen does not re-read the balance after initView.
     */
    @Override
    public void updateIntegral() {

    }

    @Override
    public void showShopList(ResIntegralGoodsList data) {

    }

    @Override
    public void exchangeComplete(ResBase data) {

    }

    @Override
    public void exchangeError(CommonException data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral;
    }
}
