/*
 * Lets the user edit their nickname. The field is prefilled from the stored user name, and tapping
 * the right-hand "save" text in the title bar validates the input. On success the cleaned name
 * goes to the presenter. Validation returns either the sentinel "Success" or a message that is
 * shown as a toast.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.PersonalNameContract;
import com.lanlatro.epark.mine.model.PersonalNameModel;
import com.lanlatro.epark.mine.presenter.PersonalNamePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.EmojiTools;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ClearEditText;

/**
 * 个人信息 --> 昵称
 */
public class PersonalNameActivity extends BasisActivity<PersonalNamePresenter> implements View.OnClickListener, PersonalNameContract.IViewSub {
    private static final String filterchars = "^[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？\"]*$";
    @BindView(R.id.name_change)
    ClearEditText mChangeName;
    @BindView(R.id.head_right_text)
    TextView txTitleRight;

    
    @Override
    public int getLayoutId() {
        return R.layout.activity_name;
    }

    @Override
    public void initData() {
        // A null or empty stored name puts an empty string in the field rather than passing the
        // stored value to setText.
        if (TextUtils.isEmpty(SettingPreferences.getInstance().getUserName())) {
            mChangeName.setText("");
        } else {
            mChangeName.setText(SettingPreferences.getInstance().getUserName());
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("修改昵称", this, null);
        // The right-hand title text is set up only when the layout provides it; it then acts as
        // the save button handled in onClick.
        if (null != txTitleRight) {
            txTitleRight.setText("保存");
            txTitleRight.setOnClickListener(this);
            txTitleRight.setVisibility(View.VISIBLE);
        }
        UMAnalyzer.onEvent(mContext, "Me_name");
    }

    @Override
    public void initPresenter() {
        mPresenter = new PersonalNamePresenter(this, this, new PersonalNameModel());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the save text is handled; clicks from any other view id fall through and do
            // nothing.
            case R.id.head_right_text:
                submitName(mChangeName.getText().toString());
                break;
        }
    }

    /**
     * 提交修改后的昵称
     */
    private void submitName(String str) {
        // Tabs, newlines and carriage returns are removed anywhere in the text before trimming, so
        // " Li\nMing " is sent as "LiMing".
        str = str.replaceAll("[\\t\\n\\r]", "").trim();
        try {
            // checkName validates the field's own trimmed text, and any result other than
            // "Success" is a message for the user. An exception from validation or from the
            // presenter call is logged instead of ending the screen.
            if ("Success".equals(checkName())) {
                mPresenter.changeName(str);
            } else {
                TagUtil.showToast(checkName());
            }
        } catch (Exception e) {
            e.printStackTrace();
            TagUtil.showLogError(e.toString());
        }
    }

    /**
     * 验证是否合法
     */
    private String checkName() {
        // The checks run in order and the first failure wins: empty, unchanged from the stored
        // name, then emoji. With a stored name "Tom", the input " Tom " trims to "Tom" and is
        // rejected as unchanged.
        String newName = mChangeName.getText().toString().trim();

        if (TextUtils.isEmpty(newName)) {
            return "请输入要修改的名称";
        } else if (newName.equals(SettingPreferences.getInstance().getUserName())) {
            return "修改后的不能和之前的一样";
        } else if (EmojiTools.containsEmoji(newName)) {
            return "不支持表情输入";
        } else {
            return "Success";
        }
    }
}
