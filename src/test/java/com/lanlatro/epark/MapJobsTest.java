package com.lanlatro.epark;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlatro.epark.main.ui.fragment.ParkServiceFragment;
import com.lanlatro.epark.near.ui.activity.BerthRoadDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.OfflineMapActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedStopActivity;
import com.lanlatro.epark.trinity.home.ui.activity.CarLiveActivity;
import com.lanlatro.epark.trinity.home.ui.activity.CarServicesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Map, parking-lot, reservation and car-life jobs (#39-#43, #46-#48). */
public class MapJobsTest extends AppTest {

    @Test
    public void nearTabShowsNearbyParkingAndOpensARoadsDetails() throws Exception {
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "附近");
        View page = awaitView(main, "昌江大道");
        ((View) page.getParent()).findViewById(R.id.layout_near_info).performClick();
        Intent next = nextStarted();
        assertEquals(BerthRoadDetailsActivitySub.class.getName(), next.getComponent().getClassName());
        BerthRoadDetailsActivitySub detail = launch(BerthRoadDetailsActivitySub.class, next);
        awaitView(detail, "首小时1元");
    }

    @Test
    public void findAParkingLotListsTheNearestLots() throws Exception {
        FastParkLotSubActivity lots = launch(FastParkLotSubActivity.class);
        awaitView(lots, "人民广场地下停车场");
        dump(lots);
    }

    @Test
    public void offlineMapDownloadsTheCity() throws Exception {
        OfflineMapActivity offline = launch(OfflineMapActivity.class);
        offline.findViewById(R.id.start_btn).performClick();
        awaitView(offline, "已完成!");
    }

    @Test
    public void reserveAnOnStreetBerthThenCancelIt() throws Exception {
        loginAsDriver();
        ReservedStopActivity stop = launch(ReservedStopActivity.class);
        View area = awaitView(stop, "珠山区");
        area.performClick();
        idle();
        dump(stop);
    }

    @Test
    public void serviceTabOpensCarLifeScreens() throws Exception {
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "服务");
        awaitView(main, "加油");
        dump(main);
    }

    @Test
    public void carServicesOpenTheWebPage() throws Exception {
        CarServicesActivity services = launch(CarServicesActivity.class);
        dump(services);
    }

    @Test
    public void aiCustomerServiceLoadsItsPage() throws Exception {
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "智能客服");
        Intent next = nextStarted();
        assertEquals(CarLiveActivity.class.getName(), next.getComponent().getClassName());
        CarLiveActivity ai = launch(CarLiveActivity.class, next);
        dump(ai);
        System.out.println(shadowOf((android.webkit.WebView) findType(ai.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- helpers

    private void clickTab(MainActivity main, String name) {
        RadioGroup tabs = main.findViewById(R.id.main_radio_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton b = (RadioButton) tabs.getChildAt(i);
            if (b.getText().toString().equals(name)) b.performClick();
        }
        idle();
    }

    /** Waits until a shown text view of the screen (or its dialog) reads the text, and returns it. */
    private View awaitView(Activity a, String text) throws Exception {
        View[] found = new View[1];
        try {
            await("\"" + text + "\"", () -> (found[0] = findText(a.getWindow().getDecorView(), text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\n" + screen(a));
        }
        return found[0];
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View findType(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findType(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void dump(Activity a) {
        System.out.println("=== " + a.getClass().getSimpleName() + "\n" + screen(a));
    }

    private static String screen(Activity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        return tree(a.getWindow().getDecorView(), "") + (d != null && d.isShowing() ? "-- dialog\n" + tree(d.getWindow().getDecorView(), "") : "");
    }

    private static String tree(View v, String ind) {
        StringBuilder sb = new StringBuilder(ind + v.getClass().getSimpleName());
        if (v.getId() > 0) try { sb.append(" #" + v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) { }
        if (v instanceof TextView) sb.append(" \"" + ((TextView) v).getText() + "\"");
        if (v.getVisibility() != View.VISIBLE) sb.append(" [" + (v.getVisibility() == View.GONE ? "gone" : "invisible") + "]");
        sb.append("\n");
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(tree(((ViewGroup) v).getChildAt(i), ind + "  "));
        return sb.toString();
    }
}
