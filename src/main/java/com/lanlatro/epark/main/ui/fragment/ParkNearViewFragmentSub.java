/*
 * Picks the map marker bitmap for a nearby parking entry from its systype and free ratio. A ratio
 * of zero or less always gives the full icon. A ratio below the type's threshold gives the "less"
 * icon only when isShowParkingLess is true; otherwise the idle icon is used. Type 2 uses a 0.5
 * threshold and two icon sets chosen by mParkTypePeoplesPark's visibility. Types 1 and 3 and every
 * other type use minRatios, and type 9 always gets one fixed icon.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.NearInfo;

public class ParkNearViewFragmentSub extends ParkNearViewFragment {
    /**
     * Low-availability threshold for every type except 2 and 9. For example, ratio 0.15 gives the
     * less icon when enabled, and 0.25 gives the idle icon.
     */
    double minRatios =  0.2;
    @Override
    public Bitmap getOverBitmap(NearInfo parkEntity, int num) {
        if (parkEntity.getSystype() == 2){
            // When mParkTypePeoplesPark is visible, the icon set with the s suffix is used; the
            // thresholds are the same in both branches.
            if (mParkTypePeoplesPark.getVisibility() == View.VISIBLE){
                if (parkEntity.getParkRatio() <= 0) {
                    return createViewBitmap(num, R.mipmap.nearby_map_tingchechagn_position_ic_fulls);
                } else if ((parkEntity.getParkRatio() < 0.5) && isShowParkingLess()) {
                    return createViewBitmap(num, R.mipmap.nearby_map_tingchechagn_position_ic_lesss);
                } else {
                    // mantype "3" replaces only the idle icon; a full or low entry with that
                    // mantype still shows the full or less icon.
                    if ("3".equals(parkEntity.mantype)){
                        return createViewBitmap(num, R.drawable.needrenfang_logo);
                    }else {
                        return createViewBitmap(num, R.mipmap.nearby_map_tingchechagn_position_ic_idles);
                    }

                }
            }else {
                if (parkEntity.getParkRatio() <= 0) {
                    return createViewBitmap(num, R.mipmap.nearby_map_tingchechagn_position_ic_full);
                } else if ((parkEntity.getParkRatio() < 0.5) && isShowParkingLess()) {
                    return createViewBitmap(num, R.mipmap.nearby_map_tingchechagn_position_ic_less);
                } else {
                    if ("3".equals(parkEntity.mantype)){
                        return createViewBitmap(num, R.drawable.needrenfang_logo);
                    }else {
                        return createViewBitmap(num, R.mipmap.nearby_map_tingchechagn_position_ic_idle);
                    }
                }
            }

        }else if (parkEntity.getSystype() == 1) {
            if (parkEntity.getParkRatio() <= 0) {
                return createViewBitmap(num, R.mipmap.nearby_map_lubian_position_ic_full);
            } else if (parkEntity.getParkRatio() < minRatios && isShowParkingLess()) {
                return createViewBitmap(num, R.mipmap.nearby_map_lubian_position_ic_less);
            } else {
                return createViewBitmap(num, R.mipmap.nearby_map_lubian_position_ic_idle);
            }
        } else if (parkEntity.getSystype() == 9) {
                // The ratio is ignored for this type.
                return createViewBitmap(num, R.drawable.h36);
        }else if (parkEntity.getSystype() == 3) {
            if (parkEntity.getParkRatio() <= 0) {
                return createViewBitmap(num, R.mipmap.nearby_map_chongdianzhuang_position_ic_full);
            } else if (parkEntity.getParkRatio() < minRatios && isShowParkingLess()) {
                return createViewBitmap(num, R.mipmap.nearby_map_chongdianzhuang_position_ic_less);
            } else {
                return createViewBitmap(num, R.mipmap.nearby_map_chongdianzhuang_position_ic_idle);
            }
        }
        // Any other systype falls back to the roadside icons with the same rules as type 1.
        if (parkEntity.getParkRatio() <= 0) {
            return createViewBitmap(num, R.mipmap.nearby_map_lubian_position_ic_full);
        } else if (parkEntity.getParkRatio() < minRatios && isShowParkingLess()) {
            return createViewBitmap(num,  R.mipmap.nearby_map_lubian_position_ic_less);
        } else {
            return createViewBitmap(num,  R.mipmap.nearby_map_lubian_position_ic_idle);
        }

    }
}
