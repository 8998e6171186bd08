package com.lanlatro.epark.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The amount field of the top-up screen. Every change of its text is reported to the
 * ClearEditListener: clearEditListen when it becomes empty, otherwise unselectAny (typing
 * replaces a chosen preset) and then haveEditListen. The owner sets clearAll while it clears its
 * preset selection.
 */
public class ClearEditTextForWallet extends AppCompatEditText {

    /**
     * True while the owner clears its preset selection in unselectAny.
     */
    public boolean clearAll;

    private ClearEditListener clearListener;

    public ClearEditTextForWallet(Context context) {
        super(context);
    }

    public ClearEditTextForWallet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditTextForWallet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClearListener(ClearEditListener listener) {
        this.clearListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the TextView constructor, before a listener can be set.
        if (clearListener == null) return;
        if (text == null || text.length() == 0) {
            clearListener.clearEditListen(getId());
        } else {
            clearListener.unselectAny();
            clearListener.haveEditListen();
        }
    }

    public interface ClearEditListener {
        /** The field became empty; the id is this field's. */
        void clearEditListen(int imageViewId);

        /** The field has text. */
        void haveEditListen();

        /** The text was changed, so no preset amount is chosen any more. */
        void unselectAny();
    }
}
