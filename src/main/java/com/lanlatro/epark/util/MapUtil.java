/*
 * Starts driving navigation in whichever of three map apps are installed, given start and end
 * points in BD-09 (Baidu) coordinates. openNavigation checks each package and builds a deep-link
 * intent for each one it finds. The Amap and Tencent links get points converted to GCJ-02, and the
 * Baidu link keeps BD-09 and declares coord_type=bd09ll. With one match it launches that app
 * directly; with more it shows either a bottom list dialog or a system chooser. Launch failures
 * become toasts instead of exceptions.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;

import java.util.ArrayList;

public class MapUtil {

    /**
     * Each package name is used both to check that the app is installed and to pin its intent to
     * that app with setPackage.
     */
    private static final String AMAP_PACKNAME = "com.autonavi.minimap";
    private static final String BAIDU_PACKNAME = "com.baidu.BaiduMap";
    private static final String TENCENT_PACKNAME = "com.tencent.map";
    /**
     * Scaling factor for the sine and cosine correction terms in bd09ToGcj02.
     */
    private static final double X_PI = 52.35987755982988;

    /**
     * 弹出并打开导航：bs是起点经纬度，bd是终点经纬度，输入都是百度地图经纬度。
     */
    public static void openNavigation(LatLng bs, LatLng bd, String startName, String endName, Activity context) {
        // This overload always uses the system chooser, never the bottom dialog, when several apps
        // are installed.
        openNavigation(bs, bd, startName, endName, context, false);
    }

    /**
     * bs may be null; each builder then omits the start or sends only a start name. bd is
     * required. dialogMode only matters when two or more apps are installed.
     */
    public static void openNavigation(LatLng bs, LatLng bd, String startName, String endName, Activity activity,
                                      boolean dialogMode) {
        // A null activity or destination returns silently, with no toast.
        if (activity == null || bd == null) {
            return;
        }

        // appNames and navIntents are filled together, so entry i of each refers to the same app;
        // the bottom dialog depends on this pairing.
        ArrayList<Intent> navIntents = new ArrayList<>();
        ArrayList<String> appNames = new ArrayList<>();
        if (isPackageInstalled(activity, AMAP_PACKNAME)) {
            appNames.add("高德地图");
            navIntents.add(buildAmapIntent(activity, bs, bd, startName, endName));
        }
        if (isPackageInstalled(activity, BAIDU_PACKNAME)) {
            appNames.add("百度地图");
            navIntents.add(buildBaiduIntent(activity, bs, bd, startName, endName));
        }
        if (isPackageInstalled(activity, TENCENT_PACKNAME)) {
            appNames.add("腾讯地图");
            navIntents.add(buildTencentIntent(activity, bs, bd, startName, endName));
        }

        if (navIntents.isEmpty()) {
            Toast.makeText(activity, "请先安装高德地图、百度地图或腾讯地图", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Exactly one app is launched directly, whatever dialogMode says.
        if (navIntents.size() == 1) {
            try {
                activity.startActivity(navIntents.get(0));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "未找到可用的导航应用", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(activity, "打开导航失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        if (dialogMode) {
            showNavigationListBottomDialog(activity, appNames, navIntents);
            return;
        }

        try {
            // The list is copied and its first intent removed so that it becomes the chooser's
            // main target, and the rest go in EXTRA_INITIAL_INTENTS. With Amap and Baidu
            // installed, Amap is the target and Baidu is added as an extra option.
            ArrayList<Intent> targetIntents = new ArrayList<>(navIntents);
            Intent firstIntent = targetIntents.remove(0);
            Intent chooser = Intent.createChooser(firstIntent, "选择导航应用");
            if (!targetIntents.isEmpty()) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[0]));
            }
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到可用的导航应用", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, "打开导航失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one row per app name inside ll_nav_app_options and shows the dialog full width at the
     * bottom. Tapping a row closes the dialog and starts the intent at the same index.
     */
    private static void showNavigationListBottomDialog(Activity activity,
                                                       ArrayList<String> appNames,
                                                       ArrayList<Intent> navIntents) {
        if (activity == null || appNames == null || navIntents == null || appNames.isEmpty()) {
            return;
        }
        // Skips creating a dialog window on an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(activity, R.style.CustomProgressDialog);
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_navigation_app_list, null);
        LinearLayout container = root.findViewById(R.id.ll_nav_app_options);
        LayoutInflater inflater = LayoutInflater.from(activity);
        int dividerMargin = activity.getResources().getDimensionPixelSize(R.dimen.layout_16);

        for (int i = 0; i < appNames.size(); i++) {
            // A divider goes before every row except the first, so n rows get n-1 dividers. Each
            // is 1 px high and inset by layout_16 on both sides.
            if (i > 0) {
                View divider = new View(activity);
                divider.setBackgroundColor(0xFFE8E8E8);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                dividerParams.leftMargin = dividerMargin;
                dividerParams.rightMargin = dividerMargin;
                container.addView(divider, dividerParams);
            }
            View itemView = inflater.inflate(R.layout.item_navigation_map_choice, container, false);
            TextView tvName = itemView.findViewById(R.id.tv_nav_map_name);
            tvName.setText(appNames.get(i));
            // Final copy of the loop index, captured by the listener to pick the matching entry in
            // navIntents.
            final int index = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed first. The finishing check is repeated because the
                    // activity may have started finishing while the dialog was open.
                    dialog.dismiss();
                    if (activity.isFinishing()) {
                        return;
                    }
                    try {
                        activity.startActivity(navIntents.get(index));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "未找到可用的导航应用", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(activity, "打开导航失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            container.addView(itemView);
        }

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.AnimSlideBottom);
            // Stretches the dialog window to the full screen width so the list spans the bottom
            // edge.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    /**
     * Converts both points to GCJ-02 before writing them into the URI. The sname, slat and slon
     * parameters appear only when a start point exists.
     */
    private static Intent buildAmapIntent(Activity context, LatLng bs, LatLng bd, String startName, String endName) {
        Coordinate start = bs == null ? null : bd09ToGcj02(bs.latitude, bs.longitude);
        Coordinate end = bd09ToGcj02(bd.latitude, bd.longitude);

        StringBuilder builder = new StringBuilder();
        // The source application is this app's label, URL-encoded.
        builder.append("androidamap://route?sourceApplication=")
                .append(Uri.encode(getSourceName(context)));
        if (start != null) {
            builder.append("&sname=")
                    .append(Uri.encode(getDisplayName(startName, "起点")))
                    .append("&slat=")
                    .append(start.latitude)
                    .append("&slon=")
                    .append(start.longitude);
        }
        // The destination is always written, and an empty endName is replaced by the fallback
        // label.
        builder.append("&dname=")
                .append(Uri.encode(getDisplayName(endName, "目的地")))
                .append("&dlat=")
                .append(end.latitude)
                .append("&dlon=")
                .append(end.longitude)
                .append("&dev=0")
                .append("&t=0");

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
        intent.setPackage(AMAP_PACKNAME);
        return intent;
    }

    /**
     * Coordinates are passed unconverted because the URI declares them as bd09ll. With no start
     * point, origin carries only a name, defaulting to a "my location" label.
     */
    private static Intent buildBaiduIntent(Activity context, LatLng bs, LatLng bd, String startName, String endName) {
        StringBuilder builder = new StringBuilder();
        builder.append("baidumap://map/direction?mode=driving&coord_type=bd09ll");
        if (bs != null) {
            builder.append("&origin=name:")
                    .append(Uri.encode(getDisplayName(startName, "起点")))
                    .append("|latlng:")
                    .append(bs.latitude)
                    .append(",")
                    .append(bs.longitude);
        } else {
            builder.append("&origin=name:")
                    .append(Uri.encode(getDisplayName(startName, "我的位置")));
        }
        builder.append("&destination=name:")
                .append(Uri.encode(getDisplayName(endName, "目的地")))
                .append("|latlng:")
                .append(bd.latitude)
                .append(",")
                .append(bd.longitude)
                .append("&src=")
                .append(Uri.encode(getSourceName(context)));

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
        intent.setPackage(BAIDU_PACKNAME);
        return intent;
    }

    /**
     * Uses GCJ-02 coordinates as lat,lng pairs. from and fromcoord are left out when bs is null,
     * and referer takes the app's source name.
     */
    private static Intent buildTencentIntent(Activity context, LatLng bs, LatLng bd, String startName, String endName) {
        Coordinate start = bs == null ? null : bd09ToGcj02(bs.latitude, bs.longitude);
        Coordinate end = bd09ToGcj02(bd.latitude, bd.longitude);

        StringBuilder builder = new StringBuilder();
        builder.append("qqmap://map/routeplan?type=drive&policy=0&referer=")
                .append(Uri.encode(getSourceName(context)));
        if (start != null) {
            builder.append("&from=")
                    .append(Uri.encode(getDisplayName(startName, "起点")))
                    .append("&fromcoord=")
                    .append(start.latitude)
                    .append(",")
                    .append(start.longitude);
        }
        builder.append("&to=")
                .append(Uri.encode(getDisplayName(endName, "目的地")))
                .append("&tocoord=")
                .append(end.latitude)
                .append(",")
                .append(end.longitude);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
        intent.setPackage(TENCENT_PACKNAME);
        return intent;
    }

    /**
     * A null or empty value returns the fallback, so ("", "目的地") gives "目的地".
     */
    private static String getDisplayName(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /**
     * Uses the application label; if that label is empty, the package name is used instead.
     */
    private static String getSourceName(Activity context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return TextUtils.isEmpty(label) ? context.getPackageName() : label.toString();
    }

    /**
     * Shifts the input by 0.0065 in longitude and 0.006 in latitude. It then shrinks the polar
     * radius and rotates the angle by small sinusoidal terms and converts back to Cartesian form.
     * Note that the result is built as (latitude, longitude).
     */
    private static Coordinate bd09ToGcj02(double bdLat, double bdLon) {
        double x = bdLon - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcjLng = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        return new Coordinate(gcjLat, gcjLng);
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // A package that is absent makes getPackageInfo throw; that and any other exception
            // count as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Immutable latitude/longitude pair that holds the GCJ-02 results of bd09ToGcj02.
     */
    private static class Coordinate {
        final double latitude;
        final double longitude;

        Coordinate(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
