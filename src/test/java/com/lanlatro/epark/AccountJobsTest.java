package com.lanlatro.epark;

import static org.junit.Assert.assertTrue;

import com.lanlatro.epark.db.SettingPreferences;

import org.junit.Test;

/** Account jobs. */
public class AccountJobsTest extends AppTest {

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        loginAsDriver();
        assertTrue(SettingPreferences.getInstance().isLogin());
    }
}
