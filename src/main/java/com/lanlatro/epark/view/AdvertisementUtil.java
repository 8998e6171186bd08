/*
 * Shows a full-screen popup over the activity, anchored on the given title view, and dims the
 * activity window while it is open. createPop sets window alpha to 0.6, inflates the popup layout
 * and shows it centred. Tapping the image or pressing back goes through closePopupWindow, which
 * dismisses the popup and restores alpha to 1.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResMainInfo;
import com.lanlatro.epark.main.ui.fragment.ParkingFragment;
import com.lanlatro.epark.util.AppFunctionUtil;

public class AdvertisementUtil {
    private PopupWindow activityPopWin;
    private ParkingFragment parkFragment;
    private ResMainInfo resMainActivity;
    private Activity context;
    private TextView title;

    public AdvertisementUtil(Activity context, TextView title,
                             ResMainInfo resMainActivity, ParkingFragment parkFragment) {
        this.context = context;
        this.resMainActivity = resMainActivity;
        this.parkFragment = parkFragment;
        this.title = title;
    }

    public void createPop() {
        // The dim applies to the whole activity window, not the popup; closePopupWindow resets it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.6f;
        context.getWindow().setAttributes(lp);
        View view = View.inflate(context, R.layout.pop_main_activity, null);
        // The content view must be focusable to receive the back key in the key listener below.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The true argument makes the popup focusable, so it takes touch and key input from the
        // activity while shown.
        activityPopWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        activityPopWin.setFocusable(true);
        ImageView imageView = (ImageView) view.findViewById(R.id.main_activity_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                @SuppressWarnings("unused")
                String firstCreatTime = SettingPreferences.getInstance().getFirstNewsCreateTime();
                closePopupWindow();
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    closePopupWindow();
                    return true;
                }
                return false;
            }
        });
        AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
        // The title view only provides the window to attach to; Gravity.CENTER with zero offsets
        // centres the popup in that window.
        activityPopWin.showAtLocation(title, Gravity.CENTER, 0, 0);
    }

    /**
     * 关闭popupwindow
     */
    private void closePopupWindow() {
        // The guard makes a repeated close a no-op; the popup is nulled, so createPop must run
        // again to show it.
        if (activityPopWin != null && activityPopWin.isShowing()) {
            activityPopWin.dismiss();
            activityPopWin = null;
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
        }
    }


}
