package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkSubActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Plates and on-street parking jobs (jobs.md §3.2, §3.3). */
public class ParkingJobsTest extends AppTest {

    @Test
    public void bindAndUnbindAPlate() throws Exception {
        loginAsDriver();
        BindPlatesActivitySub screen = launch(BindPlatesActivitySub.class);
        RecyclerView list = screen.findViewById(R.id.bind_plates_recycler_view);
        await("the bound plates", () -> texts(list).contains("赣H · 12345"));

        click(list, list.getAdapter().getItemCount() - 1);
        screen.findViewById(R.id.char_text2).performClick();
        typeOnKeyboard("H12346");
        screen.findViewById(R.id.btn_add_car).performClick();
        await("the new plate in the list", () -> texts(list).contains("赣H · 12346"));

        click(list, 1);
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.tv_unbind_car).performClick();
        await("the plate unbound", () -> !texts(list).contains("赣H · 12346") && texts(list).contains("赣H · 12345"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parkOnTheStreetAndPayOnLeaving() throws Exception {
        loginAsDriver();
        FastParkSubActivity park = launch(FastParkSubActivity.class, new Intent(app, FastParkSubActivity.class)
                .putExtra("data", "100101").putExtra("enable", false));
        await("the berth's section", () -> texts(park.getWindow().getDecorView()).toString().contains("珠山中路"));
        park.findViewById(R.id.apply_btn).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_sec_sub).performClick();
        await("the parking started", () -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        System.out.println("DIALOG " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the keys of the plate keyboard that the screen shows (the latest popup). */
    private void typeOnKeyboard(String keys) {
        for (char c : keys.toCharArray()) {
            PopupWindow keyboard = shadowOf(app).getLatestPopupWindow();
            View key = find(keyboard.getContentView(), String.valueOf(c));
            if (key == null) throw new AssertionError("no key " + c + " on the keyboard");
            key.performClick();
            idle();
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the row at this position of a list. */
    private void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The texts the rows of a list show. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 480, 4000);
        }
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
