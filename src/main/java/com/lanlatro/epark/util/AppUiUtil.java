/*
 * Static helpers that act only on the views, activity or context passed in and keep no state
 * between calls. They cover the shared title bar, showing and hiding the soft keyboard, sizing
 * views from the screen width or from measured list items, and toggling text and visibility. They
 * also set up a web view and open the app's system settings page. showDialog builds the upgrade
 * prompt from a ResAppUpdate and opens its download address in whatever app handles the link.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 界面工具：标题栏、键盘、尺寸与显示状态、升级对话框
 */
public class AppUiUtil {

    /**
     * 初始化标题栏（head_title、back_btn），显示返回键
     *
     * @param listener 返回键的点击；为null时返回键关闭页面
     */
    public static void initTitleLayout(String title, Activity activity, View.OnClickListener listener) {
        initTitleLayout(title, activity, true, listener);
    }

    /**
     * Resolves the string resource through the activity, then shows the back button like the
     * String overload.
     */
    public static void initTitleLayout(int titleRes, Activity activity, View.OnClickListener listener) {
        initTitleLayout(activity.getString(titleRes), activity, true, listener);
    }

    /**
     * @param isShowBack 是否显示返回键
     */
    public static void initTitleLayout(String title, final Activity activity, boolean isShowBack, View.OnClickListener listener) {
        // Either view may be missing from the current layout, so each is null-checked and a layout
        // without a title bar is left untouched.
        TextView txTitle = (TextView) activity.findViewById(R.id.head_title);
        if (txTitle != null) txTitle.setText(title);
        View back = activity.findViewById(R.id.back_btn);
        if (back != null) {
            back.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
            // With no listener given, the back button falls back to finishing the activity.
            back.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * 视图宽度设为屏幕宽度的ratio倍
     */
    /**
     * 选择器中显示文字为text的一项的位置，没有则为-1
     */
    public static int indexOfPickerText(List<?> list, String text) {
        // Entries that are not IPickerViewData are skipped, and the first exact match wins. text
        // must be non-null once a picker item is reached, since equals is called on it. For
        // example, items with texts "A", "B" and "B" and text "B" give 1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof IPickerViewData && text.equals(((IPickerViewData) list.get(i)).getPickerViewText())) {
                return i;
            }
        }
        return -1;
    }

    public static void setViewsWith(Context context, double ratio, View view) {
        if (view == null) return;
        // The screen width in pixels is scaled and truncated. A ratio of 0.8 on a 1080px-wide
        // screen gives 864.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no layout params, so new ones are made with
        // wrap_content height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }

    /**
     * 打开本应用的系统设置页（授予权限）
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no settings screen handles the intent, the exception is printed and nothing opens.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void hideKeyBoard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token for the input method
        // manager.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyBoard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 按钮可用状态（背景随状态变化）
     */
    public static void setBtnEnableBg(Button button, boolean enable) {
        if (button != null) button.setEnabled(enable);
    }

    /**
     * 列表高度设为全部条目的高度之和（嵌在滚动视图中时）
     *
     * @param extra 另加的高度(px)
     */
    public static void setListViewHeight(ListView listView, int extra) {
        // Counts every item, or none when there is no adapter.
        ListAdapter adapter = listView.getAdapter();
        setListViewHeight(listView, adapter == null ? 0 : adapter.getCount(), extra);
    }

    /**
     * @param count 计入的条目数
     */
    public static void setListViewHeight(ListView listView, int count, int extra) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        // A count larger than the adapter's is clamped; a negative count measures nothing and
        // leaves only extra.
        count = Math.min(count, adapter.getCount());
        // Before layout the list's width is 0, so the screen width bounds the measurement instead.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth()
                : listView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < count; i++) {
            // Each item gets a fresh view with no convertView and is measured with unlimited
            // height to get its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        // Dividers sit between items only. Three items of 100px with a 2px divider give 300 + 4 =
        // 304 before extra.
        if (count > 1) height += listView.getDividerHeight() * (count - 1);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The list must already have layout params, because this writes into them directly.
        params.height = height + extra;
        listView.setLayoutParams(params);
    }

    public static void setViewsVisible(ViewHolder holder, int[] ids, boolean visible) {
        for (int id : ids) {
            holder.setVisible(id, visible);
        }
    }

    /**
     * 计时视图的状态：state为3（已停时长）或4（剩余时长）；isTips时显示其说明
     */
    public static void showClockTime(int state, TextView timeTx, TextView tipsTx, boolean isTips) {
        if (tipsTx != null) {
            tipsTx.setVisibility(isTips ? View.VISIBLE : View.GONE);
            // Any state other than 4 shows the elapsed-time label.
            tipsTx.setText(state == 4 ? "剩余时长" : "已停时长");
        }
        // The selected flag is true only for state 4.
        if (timeTx != null) timeTx.setSelected(state == 4);
    }

    public static void stopAnimDrawable(AnimationDrawable drawable) {
        if (drawable != null && drawable.isRunning()) drawable.stop();
    }

    /**
     * 网页视图加载服务端页面
     */
    public static WebSettings setUrlWithServer(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are switched on before loading, so the first page load runs
        // with them enabled.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With an empty url only the settings are applied; the settings are returned so the caller
        // can change more.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
        return settings;
    }

    /**
     * 有内容时显示，否则隐藏
     */
    public static void setTextOrGone(TextView textView, String text) {
        // Null or empty text hides the view and leaves its old text in place.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * 矢量图作背景
     */
    public static void setVectorBg(Activity activity, View view, int drawableRes, Resources.Theme theme) {
        VectorDrawableCompat drawable = VectorDrawableCompat.create(activity.getResources(), drawableRes, theme);
        // If the vector can't be created, the view keeps its current background.
        if (drawable != null) view.setBackground(drawable);
    }

    /**
     * 升级对话框：显示新版本说明，确认后打开安装包地址下载
     */
    public static void showDialog(final ResAppUpdate update, final Activity activity) {
        // Returns without showing anything when the activity is finishing, because a dialog window
        // can't be attached to it.
        if (update == null || activity == null || activity.isFinishing()) return;
        StringBuilder message = new StringBuilder();
        // The message is the version line, if there is one, followed by the first non-empty of
        // description and msg, or a default text.
        if (!TextUtils.isEmpty(update.versionname)) message.append("新版本：").append(update.versionname).append('\n');
        message.append(!TextUtils.isEmpty(update.description) ? update.description
                : (!TextUtils.isEmpty(update.msg) ? update.msg : "存在新版本"));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("版本更新")
                .setMessage(message.toString())
                .setCancelable(!update.isForce())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no download address, tapping does nothing.
                        if (TextUtils.isEmpty(update.downloadurl)) return;
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.downloadurl)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Only an optional update gets the "later" button; a null listener just dismisses.
        if (!update.isForce()) builder.setNegativeButton("以后再说", null);
        AlertDialog dialog = builder.show();
        // AlertDialog dismisses itself after a button's DialogInterface listener runs. Replacing
        // the positive button's View listener keeps a forced dialog open after the download is
        // launched. This must run after show(), because getButton returns null until the dialog is
        // created.
        if (update.isForce()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(update.downloadurl)) return;
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.downloadurl)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
