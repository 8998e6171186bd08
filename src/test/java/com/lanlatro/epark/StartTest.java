/*
 * Robolectric tests of the first start and the splash ad. On the start screen, agreeing to the
 * protocol dialog leads on to the guide and the splash ad, and declining it finishes the activity.
 * The main screen's radio group must hold five named tabs in a fixed order. Tapping the ad's
 * picture starts a page screen whose aurl extra is an http address.
 */
package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlatro.epark.login.ui.activity.GuideActivity;
import com.lanlatro.epark.login.ui.activity.ShowAdActivity;
import com.lanlatro.epark.login.ui.activity.ShowAdvertisementActivity;
import com.lanlatro.epark.mine.ui.activity.StartActivityJDZ;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The start job: launcher, protocol dialog, guide and splash ad, main screen with the configured tabs. */
public class StartTest extends AppTest {

    @Test
    public void acceptingTheProtocolReachesTheMainScreenWithItsTabs() throws Exception {
        StartActivityJDZ start = launch(StartActivityJDZ.class);
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertNotNull("the first start shows the protocol", protocol);
        tap(protocol.findViewById(R.id.protocol_agree));

        List<String> started = new ArrayList<>();
        // Each poll drains every started Intent into started, because several screens start in a
        // row and each Intent can be taken from the queue only once.
        await("the guide and the splash ad", () -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) started.add(next.getComponent().getClassName());
            return started.contains(ShowAdvertisementActivity.class.getName());
        });
        // The guide is checked against everything recorded while waiting, not only the last Intent
        // started.
        assertTrue("first start opens the guide: " + started, started.contains(GuideActivity.class.getName()));

        MainActivity main = launch(MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.main_radio_group);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) names.add(((RadioButton) tabs.getChildAt(i)).getText().toString());
        // Tab labels are compared as a list string, so both their order and their count must match
        // exactly.
        assertEquals("[首页, 服务, 附近, 智能客服, 我的]", names.toString());
    }

    @Test
    public void theSplashAdShowsItsPictureAndATapOpensItsPage() throws Exception {
        ShowAdvertisementActivity ad = launch(ShowAdvertisementActivity.class);
        ImageView picture = ad.findViewById(R.id.ad_show);
        await("the ad's picture", () -> picture.isShown() && picture.getDrawable() != null);
        assertTrue(((TextView) ad.findViewById(R.id.btnSkip)).getText().toString().endsWith("跳过"));
        tap(picture);
        Intent page = nextStarted();
        assertEquals(ShowAdActivity.class.getName(), page.getComponent().getClassName());
        // The URL is the assertion's message, so a failure shows the value received.
        assertTrue(page.getStringExtra("aurl"), page.getStringExtra("aurl").startsWith("http"));
    }

    @Test
    public void decliningTheProtocolFinishes() {
        StartActivityJDZ start = launch(StartActivityJDZ.class);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.protocol_disagree));
        // No other screen is involved; declining leaves the start activity finishing.
        assertTrue(start.isFinishing());
    }
}
