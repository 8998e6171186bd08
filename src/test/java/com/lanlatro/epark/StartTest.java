package com.lanlatro.epark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanlatro.epark.login.ui.activity.GuideActivity;
import com.lanlatro.epark.login.ui.activity.ShowAdvertisementActivity;
import com.lanlatro.epark.mine.ui.activity.StartActivityJDZ;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The start job: launcher, protocol dialog, guide, main screen with the configured tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void acceptingTheProtocolReachesTheMainScreenWithItsTabs() throws Exception {
        System.setProperty("epark.baseUrl", "http://127.0.0.1:9/");
        Robolectric.buildActivity(StartActivityJDZ.class).setup();
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertNotNull("the first start shows the protocol", protocol);
        protocol.findViewById(R.id.protocol_agree).performClick();

        List<Class<?>> started = drainStarted();
        assertTrue("first start opens the guide: " + started, started.contains(GuideActivity.class));
        assertTrue("and the splash ad: " + started, started.contains(ShowAdvertisementActivity.class));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup tabs = main.findViewById(R.id.main_radio_group);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) names.add(((RadioButton) tabs.getChildAt(i)).getText().toString());
        assertEquals("[首页, 服务, 附近, 智能客服, 我的]", names.toString());
    }

    /** Runs the app's pending work (the start continues on a background thread) and lists what it started. */
    private static List<Class<?>> drainStarted() throws Exception {
        List<Class<?>> started = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) started.add(Class.forName(next.getComponent().getClassName()));
            }
            if (started.contains(ShowAdvertisementActivity.class)) break;
            Thread.sleep(50);
        }
        return started;
    }
}
