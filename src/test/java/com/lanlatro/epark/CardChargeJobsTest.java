package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.card.ui.activity.CardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Month cards, one-day cards and EV charging (jobs #32-#38). */
public class CardChargeJobsTest extends AppTest {

    @Test
    public void explore() throws Exception {
        loginAsDriver();
        CardActivity a = launch(CardActivity.class);
        tap(a.getWindow().getDecorView(), "去办理");
        Thread.sleep(500); idle();
        Dialog d = ShadowDialog.getLatestDialog();
        dump(d.getWindow().getDecorView(), "");
        tap(d.getWindow().getDecorView(), "继续办理");
        idle();
        d = ShadowDialog.getLatestDialog();
        System.out.println("DUMP showing " + d.isShowing());
        dump(d.getWindow().getDecorView(), "");
        tap(d.getWindow().getDecorView(), "同意");
        Intent i = nextStarted();
        System.out.println("DUMP started " + i);
        Activity s = launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
        Thread.sleep(1000); idle();
        View row = row(s, R.id.park_search_list, 0);
        dump(s.getWindow().getDecorView(), "");
        row.performClick();
        i = nextStarted();
        System.out.println("DUMP started " + i + " " + i.getExtras());
        s = launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
        Thread.sleep(1000); idle();
        ((TextView) s.findViewById(R.id.plo_card_user_name)).setText("张三");
        s.findViewById(R.id.plo_card_plate_layout).performClick();
        await("plates", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ShadowDialog.reset();
        s.findViewById(R.id.plo_card_type_layout).performClick();
        await("types", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        dump(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((android.widget.CheckBox) s.findViewById(R.id.plo_card_agreement_cb)).setChecked(true);
        ShadowDialog.reset();
        s.findViewById(R.id.plo_card_ok).performClick();
        await("arrears", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续办理");
        dump(s.getWindow().getDecorView(), "");
        i = nextStarted();
        System.out.println("DUMP started " + i + " " + i.getExtras());
        s = launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
        Thread.sleep(1000); idle();
        dump(s.getWindow().getDecorView(), "");
        ShadowDialog.reset();
        s.findViewById(R.id.plo_card_ok).performClick();
        await("arrears", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续办理");
        i = nextStarted();
        System.out.println("DUMP started " + i + " " + i.getExtras());
        i = nextStarted();
        System.out.println("DUMP started " + i + " " + i.getExtras());
        s = launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
        Thread.sleep(1000); idle();
        dump(s.getWindow().getDecorView(), "");
    }

    static boolean tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The row at a position of the list in the given view (a RecyclerView or a pull-to-refresh one), laid out. */
    static View row(Activity a, int listId, int pos) {
        View v = a.findViewById(listId);
        android.support.v7.widget.RecyclerView rv = v instanceof android.support.v7.widget.RecyclerView
                ? (android.support.v7.widget.RecyclerView) v
                : ((com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView) v).getRefreshableView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        System.out.println("DUMP rv count " + rv.getAdapter().getItemCount());
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " " + id + t + (v.getVisibility() != View.VISIBLE ? " [hidden]" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "#" + v.getId();
        }
    }
}
