/*
 * Robolectric tests for the nearby map, parking lots, plate binding, offline maps, on-street and
 * lot reservations, search, route guidance, car-life services and the charging filter, each driven
 * through taps the way a user moves between screens. A test launches an activity, waits for a text
 * to show, taps the view or the list row holding it, reads the intent that tap starts and launches
 * the next screen from it. The helpers at the end find views by text with a depth-first walk of
 * visible views, wait for them on screens and dialogs, climb from a view to its list row, and on
 * failure add a dump of the screen's view tree to the assertion message.
 */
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

import com.lanlatro.epark.near.ui.activity.BerthRoadDetailsActivitySub;
import com.lanlatro.epark.near.ui.activity.OfflineMapActivity;
import com.lanlatro.epark.near.ui.activity.MapViewActivity;
import com.lanlatro.epark.near.ui.activity.ParkListActivity;
import com.lanlatro.epark.near.ui.activity.RouteGuideActivity;
import com.lanlatro.epark.near.ui.activity.SearchActivity;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedSearchActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedStopActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;
import com.lanlatro.epark.trinity.home.ui.activity.CarServicesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedRecordActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedApplyActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedCountActivity;
import com.lanlatro.epark.parking.ui.activity.zz.CarLifeDetailActivity;
import com.lanlatro.epark.parking.ui.activity.zz.RefreshCarLifeOneListActivity;
import com.lanlatro.epark.reservedparkingspace.ui.activity.OrderedHistoryActivity;
import com.lanlatro.epark.reservedparkingspace.ui.activity.OrderedPloSuccessActivity;
import com.lanlatro.epark.reservedparkingspace.ui.activity.PloListActivity;
import com.lanlatro.epark.reservedparkingspace.ui.activity.PloOrderDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Map, parking-lot, reservation and car-life jobs. Drawn as on a phone, so taps meet the sizes a user sees. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapJobsTest extends AppTest {

    @Test
    public void nearTabShowsNearbyParkingAndOpensARoadsDetails() throws Exception {
        // A guest opens the nearby tab and waits for a road name the server sends.
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "附近");
        View page = awaitView(main, "昌江大道");
        // The road text sits two levels below the item that takes the tap.
        tap((View) page.getParent().getParent());
        Intent next = nextStarted();
        assertEquals(BerthRoadDetailsActivitySub.class.getName(), next.getComponent().getClassName());
        BerthRoadDetailsActivitySub detail = launch(BerthRoadDetailsActivitySub.class, next);
        // The road's details show its daily price.
        awaitView(detail, "15.00元/天");
    }

    @Test
    public void findAParkingLotListsTheNearestLots() throws Exception {
        FastParkLotSubActivity lots = launch(FastParkLotSubActivity.class);
        // The nearest lots are listed; tapping the lot's row opens its berth details.
        tap(row(awaitView(lots, "人民广场地下停车场")));
        Intent next = nextStarted();
        assertEquals(ParkBerthDetailActivitySub.class.getName(), next.getComponent().getClassName());
        ParkBerthDetailActivitySub detail = launch(ParkBerthDetailActivitySub.class, next);
        awaitView(detail, "每天最高30元");
        // the prices by parking time: the first quarter of an hour is free
        assertTrue(scrolledTo(detail.findViewById(R.id.view_berth_cost_indicator)).getGlobalVisibleRect(new android.graphics.Rect()));
        // The first price step reads 0.
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_berth_cost_price)).getText().toString());
    }

    @Test
    public void aCarParkedInALotShowsItsTimeAndFeeAndCanBeLocked() throws Exception {
        loginAsDriver();
        BindPlatesActivitySub plates = launch(BindPlatesActivitySub.class);
        android.support.v7.widget.RecyclerView bound = plates.findViewById(R.id.bind_plates_recycler_view);
        // More than one row means the driver's plates have arrived.
        await("the bound plates", () -> bound.getAdapter().getItemCount() > 1);
        // Taps the last row of the bound-plates list to start adding a plate.
        tap(bound.findViewHolderForAdapterPosition(bound.getAdapter().getItemCount() - 1).itemView);
        idle();
        // Tapping the plate's second character box opens the plate keyboard popup.
        tap(plates.findViewById(R.id.char_text2));
        for (char key : "H66601".toCharArray()) {   // the plate of a car that parked in 陶溪川停车场 95 minutes ago
            // The popup is read again for each key, since the latest popup may change between
            // keys.
            View keyboard = shadowOf(app).getLatestPopupWindow().getContentView();
            // A key is tapped only once the screen is drawn and the key is visibly on screen, so
            // the tap reaches a laid-out key.
            await("the key " + key, () -> drawn(plates) && findShown(keyboard, String.valueOf(key)) != null
                    && findShown(keyboard, String.valueOf(key)).getGlobalVisibleRect(new android.graphics.Rect()));
            tap(findShown(keyboard, String.valueOf(key)));
        }
        tap(plates.findViewById(R.id.btn_add_car));
        await("the plate bound", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        // The lot screen shows the bound car's fee: 95 minutes less the 30 free leaves 65, which
        // begins two hours, so 2 × 2 yuan gives 4.00.
        FastParkLotSubActivity lots = launch(FastParkLotSubActivity.class);
        awaitView(lots, "赣H66601");
        awaitView(lots, "4.00元");   // 30 minutes free, then 2 yuan an hour begun
        // Locking is confirmed with a toast warning that the car cannot leave.
        tap(lots.findViewById(R.id.park_list_lock_switch));
        await("the car locked", () -> "锁车后，您的车辆将无法驶离停车场".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineMapDownloadsTheCityAndDeletesIt() throws Exception {
        // The offline map screen needs mounted external storage to download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OfflineMapActivity offline = launch(OfflineMapActivity.class);
        tap(offline.findViewById(R.id.start_btn));
        // Five virtual seconds let the download run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        awaitView(offline, "已完成!");
        // A finished download hides the start button.
        assertEquals(View.INVISIBLE, offline.findViewById(R.id.start_btn).getVisibility());
        tap(offline.findViewById(R.id.button_delete));
        // Deleting asks for confirmation; prompt_sub is the confirming button.
        tap(awaitDialog("确定删除离线地图数据？").findViewById(R.id.prompt_sub));
        // After deletion the screen resets: start shown, remove view gone, progress at 0%.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.start_btn).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.remove_view).getVisibility());
        assertEquals("0%", ((TextView) offline.findViewById(R.id.progress_details)).getText().toString());
    }

    @Test
    public void reserveAnOnStreetBerthThenCancelIt() throws Exception {
        // The driver reserves an on-street berth by searching a district and choosing a road.
        loginAsDriver();
        ReservedStopActivity stop = launch(ReservedStopActivity.class);
        awaitView(stop, "珠山区");
        tap(stop.findViewById(R.id.ll_reserved_search));
        RefreshReservedSearchActivity search = launch(RefreshReservedSearchActivity.class, nextStarted());
        ((TextView) search.findViewById(R.id.et_reserved_search)).setText("珠山");
        // The apply link inside the road's row starts the reservation form.
        tap(row(awaitView(search, "珠山中路")).findViewById(R.id.tx_to_apply_reserved));
        Intent next = nextStarted();
        assertEquals(ReservedApplyActivity.class.getName(), next.getComponent().getClassName());
        // Settling first lets any second start from the same tap arrive before the check.
        settle();
        assertNull("one tap opens one form", shadowOf(app).getNextStartedActivity());
        ReservedApplyActivity apply = launch(ReservedApplyActivity.class, next);
        awaitView(apply, "泊位编号");
        // The apply button stays off until a car type is chosen.
        assertFalse("off until a car type is chosen", apply.findViewById(R.id.btn_to_apply).isEnabled());
        tap(apply.findViewById(R.id.rb_small));
        tap(apply.findViewById(R.id.btn_to_apply));
        // The daily-limit notice is confirmed, then the success dialog.
        clickInDialog("确定", "每天可预约3次");
        clickInDialog("确认", "预约成功");
        next = nextStarted();
        assertEquals(ReservedCountActivity.class.getName(), next.getComponent().getClassName());
        ReservedCountActivity count = launch(ReservedCountActivity.class, next);
        awaitView(count, "赣H12345");
        // Ending the reservation is confirmed twice, then the record lists it as cancelled.
        tap(count.findViewById(R.id.btn_end_reserved));
        clickInDialog("确认", "您确定要结束车位预约吗");
        clickInDialog("确定", "已取消预约");

        RefreshReservedRecordActivity records = launch(RefreshReservedRecordActivity.class);
        View record = row(awaitView(records, "珠山中路(100101)"));
        assertEquals("已取消", ((TextView) record.findViewById(R.id.reserved_record_status)).getText().toString());
    }

    @Test
    public void reserveAParkingLotSpace() throws Exception {
        // A member account without unpaid arrears; the driver account is refused, as a later test
        // shows.
        loginAs("13900000004", "123456");
        PloListActivity list = launch(PloListActivity.class);
        View lot = row(awaitView(list, "人民广场地下停车场"));
        // The lot list's notice is closed first, since it covers the list.
        closeTheNotice();
        tap(lot.findViewById(R.id.toordered));
        Intent next = nextStarted();
        PloOrderDetailActivity order = launch(PloOrderDetailActivity.class, next);
        awaitView(order, "赣H20240");
        // tomorrow: today's late slots may have passed
        awaitView(order, "今天");
        tap(((android.support.v7.widget.RecyclerView) order.findViewById(R.id.dayselectrecycleview)).getChildAt(1));
        idle();
        tap(scrolledTo(row(awaitView(order, "20:00-21:00"))));
        idle();
        tap(order.findViewById(R.id.submit));
        // The confirm dialog names the slot, the lot and the plate.
        Dialog confirm = awaitDialog("20:00-21:00");
        assertNotNull(findText(confirm.getWindow().getDecorView(), "人民广场地下停车场"));
        assertNotNull(findText(confirm.getWindow().getDecorView(), "赣H20240"));
        tap(findShown(confirm.getWindow().getDecorView(), "确认"));
        next = nextStarted();
        assertEquals(OrderedPloSuccessActivity.class.getName(), next.getComponent().getClassName());
        OrderedPloSuccessActivity success = launch(OrderedPloSuccessActivity.class, next);
        awaitView(success, "预约成功");
        awaitView(success, "20:00-21:00");

        OrderedHistoryActivity history = launch(OrderedHistoryActivity.class);
        View record = row(awaitView(history, "人民广场地下停车场"));
        tap(record.findViewById(R.id.cancelorder));
        clickInDialog("确定", "确定取消");
        // The record is found again on every check, because the list rebinds after the cancel and
        // an old row may be replaced.
        await("the cancelled record", () -> {
            TextView state = findText(history.getWindow().getDecorView(), "人民广场地下停车场") == null ? null
                    : row(findText(history.getWindow().getDecorView(), "人民广场地下停车场")).findViewById(R.id.appointmenttype);
            return state != null && "预约取消".equals(state.getText().toString());
        });
    }

    @Test
    public void searchFindsALotByNameAndTheMapMovesThere() throws Exception {
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "附近");
        awaitView(main, "昌江大道");
        ViewPager pager = main.findViewById(R.id.frag_viewpager);
        // Before the search the first map page is some other place, so the later check proves the
        // move.
        assertNotEquals("人民广场地下停车场", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_near_address)).getText().toString());
        tap(main.findViewById(R.id.head_parknear_search));
        Intent next = nextStarted();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity search = launch(SearchActivity.class, next);
        ((TextView) search.findViewById(R.id.et_search)).setText("人民广场");
        View hit = awaitView(search, "人民广场地下停车场");
        tap(row(hit));
        // Picking a hit closes the search screen.
        assertTrue(search.isFinishing());
        // the map centres on the lot: the nearest page is the lot itself
        await("the lot's page", () -> {
            // The pager may be empty while nearby places reload.
            View page = pager.getChildCount() == 0 ? null : pager.getChildAt(0);
            return page != null && "人民广场地下停车场".equals(((TextView) page.findViewById(R.id.tv_near_address)).getText().toString());
        });
    }

    @Test
    public void theMapsListOpensAPlaceAndItsRoute() throws Exception {
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "附近");
        awaitView(main, "昌江大道");
        // The list button of the nearby tab opens the place list.
        tap(main.findViewById(R.id.head_parknear_list));
        Intent next = nextStarted();
        assertEquals(ParkListActivity.class.getName(), next.getComponent().getClassName());
        ParkListActivity list = launch(ParkListActivity.class, next);
        // Charging stations and roads share the list; the road's row opens its details.
        awaitView(list, "昌江大道充电站");
        View hit = awaitView(list, "昌江大道");
        tap(row(hit));
        next = nextStarted();
        assertEquals(BerthRoadDetailsActivitySub.class.getName(), next.getComponent().getClassName());
        BerthRoadDetailsActivitySub road = launch(BerthRoadDetailsActivitySub.class, next);
        awaitView(road, "15.00元/天");
        // its route: the map plans the drive, the details list its steps
        tap(scrolledTo(road.findViewById(R.id.berth_delookmap)));
        next = nextStarted();
        assertEquals(MapViewActivity.class.getName(), next.getComponent().getClassName());
        MapViewActivity map = launch(MapViewActivity.class, next);
        // A one-slot array carries the started intent out of the lambda.
        Intent[] guide = new Intent[1];
        // The details button is tapped again on each check, since it starts nothing until the
        // route has been planned.
        await("the route's details", () -> {
            tap(map.findViewById(R.id.road_details_btn));
            return (guide[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        RouteGuideActivity steps = launch(RouteGuideActivity.class, guide[0]);
        awaitView(steps, "到达终点");
    }

    @Test
    public void serviceTabOpensCarLifeScreens() throws Exception {
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "服务");
        // The refuelling entry of the service tab opens its provider list.
        tap(row(awaitView(main, "加油")));
        Intent next = nextStarted();
        RefreshCarLifeOneListActivity providers = launch(RefreshCarLifeOneListActivity.class, next);
        tap(row(awaitView(providers, "新厂加油站")));
        next = nextStarted();
        CarLifeDetailActivity detail = launch(CarLifeDetailActivity.class, next);
        awaitView(detail, "92#、95#汽油");
        // Tapping the phone number starts a dial intent with the provider's number.
        tap(detail.findViewById(R.id.tx_car_life_tel));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0798-8209876", dial.getDataString());
    }

    @Test
    public void carServicesOpenTheWebPage() throws Exception {
        CarServicesActivity services = launch(CarServicesActivity.class);
        // The label's parent is the tappable entry.
        tap((View) awaitView(services, "驾校预约").getParent());
        Intent next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("驾校预约", next.getStringExtra("title"));
        assertTrue(next.getStringExtra("url").startsWith("https://")); // the member id goes out encrypted
        WebViewActivity web = launch(WebViewActivity.class, next);
        WebView page = firstOf(web.getWindow().getDecorView(), WebView.class);
        // The web screen loads exactly the address it was given.
        assertEquals(next.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void aDriverWithUnpaidArrearsCannotReserveALotSpace() throws Exception {
        // The driver account has unpaid arrears, so the lot reservation is refused.
        loginAsDriver();
        PloListActivity list = launch(PloListActivity.class);
        closeTheNotice();
        tap(row(awaitView(list, "人民广场地下停车场")).findViewById(R.id.toordered));
        await("the refusal", () -> "您还有未支付欠费订单，暂不能预约车位".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theChargingFilterOfTheMapShowsOnlyChargingStations() throws Exception {
        MainActivity main = launch(MainActivity.class);
        clickTab(main, "附近");
        awaitView(main, "昌江大道");
        // The charging filter leaves only pages whose address ends in "charging station".
        tap(main.findViewById(R.id.near_park_type_park_charge));
        idle();
        ViewPager pager = main.findViewById(R.id.frag_viewpager);
        List<String> names = new ArrayList<>();
        // A failed wait is rethrown with the last names read, the latest toast and the screen
        // dump.
        try {
            await("only charging pages", () -> {
                names.clear();
                for (int i = 0; i < pager.getChildCount(); i++) {
                    // Each check rebuilds the names from every page the pager holds.
                    names.add(((TextView) pager.getChildAt(i).findViewById(R.id.tv_near_address)).getText().toString());
                }
                return !names.isEmpty() && names.stream().allMatch(n -> n.endsWith("充电站"));
            });
        } catch (AssertionError e) {
            throw new AssertionError(names + " " + ShadowToast.getTextOfLatestToast() + "\n" + screen(main));
        }
    }

    // ---------------------------------------------------------------- helpers

    private Dialog awaitDialog(String text) throws Exception {
        // Only the latest dialog is searched; an earlier dialog still showing is not.
        Dialog[] d = new Dialog[1];
        await("a dialog with \"" + text + "\"", () -> {
            d[0] = ShadowDialog.getLatestDialog();
            return d[0] != null && d[0].isShowing() && findText(d[0].getWindow().getDecorView(), text) != null;
        });
        return d[0];
    }

    /** The list row (child of a RecyclerView or ListView) that holds the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView || v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        // v is now the row: its parent is a RecyclerView or an AdapterView.
        return v;
    }

    /** The lot list's notice covers it until its close is tapped. */
    private void closeTheNotice() throws Exception {
        // Every shown dialog is searched for the notice text, and its close view is kept.
        View[] close = new View[1];
        await("the notice", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View root = d.getWindow().getDecorView();
                if (d.isShowing() && findText(root, "超时预约自动失效") != null) close[0] = findText(root, "关闭");
            }
            return close[0] != null;
        });
        tap(close[0]);
        // Idling lets the dismissal finish before the list is used.
        idle();
    }

    /** Clicks the button with the given word in the dialog showing the message. */
    private void clickInDialog(String button, String message) throws Exception {
        // Waits for the dialog with the message, taps the button and idles so the click's effects
        // are processed.
        tap(findShown(awaitDialog(message).getWindow().getDecorView(), button));
        idle();
    }

    /**
     * Unlike a lookup that fails on a missing tab, this taps every tab with the exact label and
     * passes silently when none matches.
     */
    private void clickTab(MainActivity main, String name) {
        RadioGroup tabs = main.findViewById(R.id.main_radio_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton b = (RadioButton) tabs.getChildAt(i);
            if (b.getText().toString().equals(name)) tap(b);
        }
        idle();
    }

    /** Waits until a shown text view of the screen (or its dialog) reads the text, and returns it. */
    private View awaitView(Activity a, String text) throws Exception {
        // A failed wait is rethrown with a dump of the screen appended.
        View[] found = new View[1];
        try {
            await("\"" + text + "\"", () -> (found[0] = findText(a.getWindow().getDecorView(), text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\n" + screen(a));
        }
        return found[0];
    }

    /**
     * Matches by containment, so a longer text holding the word also counts; subtrees not visible
     * are skipped and the first match depth-first is returned.
     */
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

    private static String screen(Activity a) {
        // The latest dialog is added to the dump only while it shows.
        Dialog d = ShadowDialog.getLatestDialog();
        return tree(a.getWindow().getDecorView(), "") + (d != null && d.isShowing() ? "-- dialog\n" + tree(d.getWindow().getDecorView(), "") : "");
    }

    /**
     * Indents two spaces per level and adds each view's id name, text and hidden state; children
     * of hidden groups are left out.
     */
    private static String tree(View v, String ind) {
        StringBuilder sb = new StringBuilder(ind + v.getClass().getSimpleName());
        // Ids without a resource entry name throw, and those views are listed without a name.
        if (v.getId() > 0) try { sb.append(" #" + v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) { }
        if (v instanceof TextView) sb.append(" \"" + ((TextView) v).getText() + "\"");
        if (v.getVisibility() != View.VISIBLE) sb.append(" [" + (v.getVisibility() == View.GONE ? "gone" : "invisible") + "]");
        sb.append("\n");
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(tree(((ViewGroup) v).getChildAt(i), ind + "  "));
        return sb.toString();
    }
}
