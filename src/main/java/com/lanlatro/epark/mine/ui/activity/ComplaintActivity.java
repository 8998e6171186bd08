/*
 * Screen for typing a complaint and sending it through ComplaintPresenter. A TextWatcher enables
 * the submit button while any text exists, and it undoes any insertion of two or more characters
 * that contains emoji by restoring the text from before the change. Submitting trims the text,
 * strips tabs and line breaks and passes it to the presenter. The button stays disabled until
 * complaintSuccess turns it back on. The title-bar back button and the hardware back key both ask
 * for confirmation while text remains, and otherwise close the screen.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.interfaces.ComplaintContract;
import com.lanlatro.epark.mine.model.ComplaintModel;
import com.lanlatro.epark.mine.presenter.ComplaintPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.view.PromptDialog;

public class ComplaintActivity extends BasisActivity<ComplaintPresenter> implements ComplaintContract.IViewSub, OnClickListener {

    public EditText edit_complaint;
    public Button commit_btn;

    /**
     * Uses the same default title that initView falls back to when no title extra is present.
     */
    public static void to(Context context) {
        to(context, "意见反馈");
    }

    public static void to(Context context, String title) {
        Intent intent = new Intent(context, Subclass.getClass(BasisActivity.class, ComplaintActivity.class));
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ComplaintPresenter(this, this, new ComplaintModel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        edit_complaint = (EditText) findViewById(R.id.edit_complaint);
        // A missing title extra gives null here, so the title bar falls back to the default
        // feedback title.
        String title = getIntent().getStringExtra("title");
        AppUiUtil.initTitleLayout(title == null ? "意见反馈" : title, this, true, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 还有内容就返回弹框提示
                if (!"".equals(edit_complaint.getText().toString())) {
                    showQuitDialog();
                } else
                    finish();
            }
        });
        commit_btn = (Button) findViewById(R.id.complain_btn);
        // Starts disabled and is enabled by onTextChanged once the field holds at least one
        // character.
        commit_btn.setEnabled(false);
        commit_btn.setOnClickListener(this);
        // EditView输入监听
        edit_complaint.addTextChangedListener(new TextWatcher() {
            // resetText marks the change caused by the emoji revert so that change is not filtered
            // again. tmp holds the text from before the current change, and cursorPos holds the
            // start of that change.
            private boolean resetText;
            private String tmp;
            private int cursorPos;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // While resetText is set, the snapshot is skipped, so tmp keeps the text from
                // before the emoji was inserted.
                if (!resetText) {
                    // The change start is used in onTextChanged as the start of the inserted
                    // text.
                    cursorPos = start;
                    // 这里用s.toString()而不直接用s是因为如果用s，
                    // 那么，tmp和s在内存中指向的是同一个地址，s改变了，
                    // tmp也就改变了，那么表情过滤就失败了
                    tmp = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button, whitespace included; onClick rejects text
                // that trims to empty.
                if (s.length() > 0)
                    commit_btn.setEnabled(true);
                else
                    commit_btn.setEnabled(false);
                if (!resetText) {
                    // Single-character insertions are never checked; only changes adding two or
                    // more characters, such as a paste or an emoji, are examined.
                    if (count >= 2)//表情符号的字符长度最小为2
                    {
                        CharSequence input = null;
                        try {
                            // Takes count chars from the change start, e.g. cursorPos 5 and count 2
                            // give chars 5 to 6. If that range lies outside the new text,
                            // subSequence throws and the input is left unfiltered.
                            input = s.subSequence(cursorPos, cursorPos + count);
                        } catch (Exception e) {
                            return;
                        }
                        if (StringsUtil.containsEmoji(input.toString())) {
                            // Must be set before setText. setText runs this watcher again
                            // synchronously, and that nested call takes the else branch and clears
                            // the flag instead of filtering the restored text.
                            resetText = true;
                            //是表情符号就将文本还原为输入表情符号之前的内容
                            edit_complaint.setText(tmp);
                            edit_complaint.invalidate();
                            // Puts the cursor at the end of the restored text, e.g. after 6
                            // characters if tmp has length 6.
                            edit_complaint.setSelection(tmp.length());
                            showMsg("不支持表情输入");
                        }
                    }
                } else {
                    // Consumes the flag set by the revert, so the next real edit is filtered
                    // again.
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complain_btn:
                // Text that is only spaces or line breaks is rejected with a prompt, and nothing
                // is sent.
                if (edit_complaint.getText().toString().trim().isEmpty()) {
                    showMsg("请输入投诉内容");
                    return;
                }
                SettingPreferences mSettingPreferences = SettingPreferences.getInstance();
                String parkNo = mSettingPreferences.getParkNo();
                // Disabled while the request is in flight to block repeated submits;
                // complaintSuccess re-enables it.
                commit_btn.setEnabled(false);
                reqSubmitComplaints(edit_complaint.getText().toString().trim(), parkNo);
                break;
        }
    }

    /**
     * 提交投诉内容
     */
    private void reqSubmitComplaints(String complaintCon, String parkNo) {
        // 过滤回车和tab键
        final String finalBuf = complaintCon.replaceAll("[\\t\\n\\r]", "");
        // Tabs, newlines and carriage returns are removed before sending, e.g. "a\tb\nc" becomes
        // "abc".
        mPresenter.reqComplaint(finalBuf);
    }

    /**
     * 放弃投诉确认弹框
     */
    public void showQuitDialog() {
        final PromptDialog promptDialog = new PromptDialog(this);
        promptDialog.show();
        promptDialog.setButtonOnClickListener(this);
        promptDialog.setProgressIMG(R.drawable.doubt);
        Button call = (Button) promptDialog
                .findViewById(R.id.prompt_cal);
        Button submit = (Button) promptDialog
                .findViewById(R.id.prompt_sub);
        // Confirming closes the dialog and finishes the screen, discarding the typed text.
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                finish();
            }
        });

        // Cancelling only closes the dialog and leaves the text in place.
        call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
            }
        });
        TextView promText = (TextView) promptDialog
                .findViewById(R.id.prompt_text);
        promText.setText("是否要放弃此次投诉？");
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through finish or the
        // dialog, never by default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // 还有内容就弹框提示
            if (!"".equals(edit_complaint.getText().toString())) {
                showQuitDialog();
            } else
                finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void complaintSuccess() {
        // Re-enables the button that onClick disabled before the request.
        commit_btn.setEnabled(true);
    }
}
