/*
 * Alarm reminder settings page whose three checkboxes read and write boolean flags through
 * ConfigInfo's preferences editor. Each change is committed at once and logged as an analytics
 * event. The reminder-time row opens AlarmTimeSelectActivity, and the time text is reread from
 * ConfigInfo whenever that screen returns. The alarm switch also shows or hides the detailed
 * settings block with a vertical scale animation built in initData.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/**
 * 闹钟提醒页面
 */
public class AlarmSetActivity extends BasisActivity implements View.OnClickListener {

    private TextView NotifitionRemindTimeText;
    private CheckBox BoolClock;
    private CheckBox BoolShack;
    private CheckBox cb_ClockSound;

    /**
     * Block holding the detailed alarm settings; visible only while the alarm switch is on.
     */
    private LinearLayout mAlarmContent;
    NotificationManager m_NotificationManager;
    /**
     * Built in initData before initView attaches the checkbox listeners that play them.
     */
    private ScaleAnimation mScaleAnimationIn;
    private ScaleAnimation mScaleAnimationOut;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_set;
    }

    @Override
    public void initPresenter() {

        // Kept so cancelNotification can clear notifications without looking the service up again.
        m_NotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    protected void initData() {
        initAnimationOut();
        initAnimationIn();
    }

    private void initAnimationIn() {
        // Scales the height from 0 to full over 150 ms; setFillAfter keeps the final frame after
        // the animation ends.
        mScaleAnimationIn = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f);
        mScaleAnimationIn.setDuration(150);
        mScaleAnimationIn.setFillAfter(true);
    }

    private void initAnimationOut() {
        mScaleAnimationOut = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0.5f);
        mScaleAnimationOut.setDuration(150);
        mScaleAnimationOut.setFillAfter(true);
    }

    @Override
    public void initView() {
        final String title = "闹钟提醒";
        AppUiUtil.initTitleLayout(title, this, true, null);
        findViewById(R.id.EnableClock).setOnClickListener(this);
        findViewById(R.id.RemindTime).setOnClickListener(this);
        findViewById(R.id.Vibration).setOnClickListener(this);
        mAlarmContent = (LinearLayout) findViewById(R.id.alarm_content);
        NotifitionRemindTimeText = (TextView) findViewById(R.id.ReodeTimeTextView);
        String remind_time = ConfigInfo.getRemindText(this);
        NotifitionRemindTimeText.setText(remind_time);
        BoolClock = (CheckBox) findViewById(R.id.cb_ClockSwitch);
        BoolShack = (CheckBox) findViewById(R.id.cb_ShockSwitch);
        cb_ClockSound = (CheckBox) findViewById(R.id.cb_ClockSound);
        BoolClock.setChecked(ConfigInfo.getBoolClock(AlarmSetActivity.this));
        // The initial visibility follows the stored alarm flag, so the block starts hidden when
        // the alarm is off.
        mAlarmContent.setVisibility(ConfigInfo.getBoolClock(AlarmSetActivity.this) ? View.VISIBLE : View.GONE);
        BoolShack.setChecked(ConfigInfo.getBoolShack(AlarmSetActivity.this));
        cb_ClockSound.setChecked(ConfigInfo.getBoolBellShack(AlarmSetActivity.this));
        // Each toggle writes "notifition_clock" with commit, which writes to disk before
        // returning, and plays the matching animation on the settings block.
        BoolClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                SharedPreferences.Editor clock_editor = ConfigInfo.getEditor(AlarmSetActivity.this);
                if (isChecked) {
                    mAlarmContent.startAnimation(mScaleAnimationIn);
                    mAlarmContent.setVisibility(View.VISIBLE);
                    clock_editor.putBoolean("notifition_clock", true);
                    clock_editor.commit();
                    UMAnalyzer.onEvent(mContext, "Me_setalarm");
                } else {
                    mAlarmContent.startAnimation(mScaleAnimationOut);
                    mAlarmContent.setVisibility(View.GONE);
                    clock_editor.putBoolean("notifition_clock", false);
                    clock_editor.commit();
                    UMAnalyzer.onEvent(mContext, "Me_alarmoff");
                }
            }
        });
        BoolShack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                SharedPreferences.Editor shack_editor = ConfigInfo.getEditor(AlarmSetActivity.this);
                final Vibrator mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
                if (isChecked) {
                    // Repeat index 0 loops the pattern: wait 100 ms, vibrate 100 ms, pause 100 ms,
                    // vibrate 1000 ms, a 1300 ms cycle. The cancel posted for 2000 ms cuts the
                    // second cycle, which starts at 1300 ms, partway through its long buzz at 2000
                    // ms.
                    mVibrator.vibrate(new long[]{100, 100, 100, 1000}, 0);
                    shack_editor.putBoolean("notifition_shack", true);
                    shack_editor.commit();
                    Handler shackHandler = new Handler(getMainLooper());
                    shackHandler.postDelayed(new Runnable() {
                        public void run() {
                            mVibrator.cancel();
                        }
                    }, 2000);// 两秒后停止振动
                    UMAnalyzer.onEvent(mContext, "Me_viberationon");
                } else {
                    // Unchecking also stops any preview vibration still running.
                    mVibrator.cancel();
                    shack_editor.putBoolean("notifition_shack", false);
                    shack_editor.commit();
                    UMAnalyzer.onEvent(mContext, "Me_viberationoff");
                }
            }
        });
        // Stores the alarm sound choice under "notifition_bellshack".
        cb_ClockSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                SharedPreferences.Editor sound_editor = ConfigInfo.getEditor(AlarmSetActivity.this);
                if (isChecked) {
                    sound_editor.putBoolean("notifition_bellshack", true);
                    sound_editor.commit();
                    UMAnalyzer.onEvent(mContext, "Me_soundon");
                } else {
                    sound_editor.putBoolean("notifition_bellshack", false);
                    sound_editor.commit();
                    UMAnalyzer.onEvent(mContext, "Me_soundoff");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the reminder-time row is handled here; clicks from the other two rows with
        // registered listeners fall to the default case.
        switch (view.getId()) {
            case R.id.RemindTime:
                Intent intent = new Intent(this, AlarmTimeSelectActivity.class);
                // The result is not inspected: onActivityResult rereads the remind text for any
                // request or result code, including a cancelled return.
                startActivityForResult(intent, 1);
                UMAnalyzer.onEvent(mContext, "Me_timealert");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String remind_time = ConfigInfo.getRemindText(this);
        NotifitionRemindTimeText.setText(remind_time);
    }

    /**
     * Tapping the notification opens SetActivity; FLAG_AUTO_CANCEL removes it after the tap and
     * DEFAULT_SOUND adds the system sound. Id 0 means a later notification replaces an earlier
     * one.
     */
    private void showNotification() {
        Intent intent = new Intent(this, SetActivity.class);
        intent.addCategory("window");
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationManager nf = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this).setContentText("MyIMSYS").setContentTitle("通知").setSmallIcon(R.drawable.ic_launcher)
                .setTicker("通知栏调试中...........")// 状态栏显示的通知文本提示
                .setVibrate(new long[]{100, 250, 100, 500})// 通知手机震动，
                .setContentIntent(pi);
        Notification notification = builder.getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;// 调用系统默认声音
        nf.notify(0, notification);
    }

    /**
     * Clears every notification this app has posted, not only the one posted with id 0.
     */
    private void cancelNotification() {
        if (m_NotificationManager != null) {
            m_NotificationManager.cancelAll();
        }
    }
}
