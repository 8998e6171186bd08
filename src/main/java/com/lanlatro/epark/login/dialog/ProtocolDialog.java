/*
 * The dialog text is built once in onCreate from fixed pieces, and each of the two titles gets its
 * own clickable span bound to its key. Both buttons share one click handler, which closes the
 * dialog before reporting the choice.
 */
package com.lanlatro.epark.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * First-run dialog asking the user to accept the user agreement and the privacy policy. The two
 * titles in the text are links: a tap hands the page's key ("userprotocol" or "privacypolicy") to
 * Callback.onClick. Agree and disagree close the dialog and call Callback.onCall(true / false).
 * Back and taps outside do not close it.
 */
public class ProtocolDialog extends Dialog implements View.OnClickListener {

    public static final String KEY_USER_PROTOCOL = "userprotocol";
    public static final String KEY_PRIVACY_POLICY = "privacypolicy";

    private static final String TEXT_HEAD = "感谢您的信任与使用！我们依据相关法律法规制定了";
    private static final String TEXT_USER_PROTOCOL = "《用户协议》";
    private static final String TEXT_AND = "和";
    private static final String TEXT_PRIVACY_POLICY = "《隐私政策》";
    private static final String TEXT_TAIL = "，请您在使用前仔细阅读并充分理解。点击“同意”即表示您已阅读并同意上述条款，我们将按其说明收集和使用您的信息，为您提供服务。";
    private static final int LINK_COLOR = Color.parseColor("#3B8AF0");

    private final Context context;
    private final Callback callback;

    public ProtocolDialog(Context context, Callback callback) {
        // The constructor sets the dialog style; layout and listeners are set in onCreate.
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        this.callback = callback;
        // With back and outside taps disabled, onCall is reached only through the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        // Sets the dialog's width to 85 percent of the screen width.
        AppUiUtil.setViewsWith(context, 0.85, findViewById(R.id.protocol_layout));
        TextView content = (TextView) findViewById(R.id.protocol_content);
        content.setText(buildContent());
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Removes the highlight that would otherwise show on a tapped link.
        content.setHighlightColor(Color.TRANSPARENT);
        findViewById(R.id.protocol_agree).setOnClickListener(this);
        findViewById(R.id.protocol_disagree).setOnClickListener(this);
    }

    /**
     * The pieces are added in reading order, so each link's span offsets are taken as it is
     * appended.
     */
    private CharSequence buildContent() {
        SpannableStringBuilder text = new SpannableStringBuilder(TEXT_HEAD);
        appendLink(text, TEXT_USER_PROTOCOL, KEY_USER_PROTOCOL);
        text.append(TEXT_AND);
        appendLink(text, TEXT_PRIVACY_POLICY, KEY_PRIVACY_POLICY);
        text.append(TEXT_TAIL);
        return text;
    }

    private void appendLink(SpannableStringBuilder text, String title, final String key) {
        // The start offset is read before appending, so the span covers exactly the title: if the
        // text has length N, the title from N to N plus 6 characters.
        int start = text.length();
        text.append(title);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The callback may be null, in which case taps do nothing.
                if (callback != null) callback.onClick(key);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LINK_COLOR);
                // Links are colored but not underlined.
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the agree button counts as a refusal.
        boolean accept = v.getId() == R.id.protocol_agree;
        // The dialog is closed before the callback runs, so the callback can open another screen
        // or dialog.
        dismiss();
        if (callback != null) callback.onCall(accept);
    }

    public interface Callback {
        /** true when the user agreed. */
        void onCall(boolean isAccept);

        /** A link was tapped; protocol is the page's key. */
        void onClick(String protocol);
    }
}
