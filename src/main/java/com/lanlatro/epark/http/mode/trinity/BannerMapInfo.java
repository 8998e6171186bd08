/*
 * Holds one banner or advert entry; toWeb opens its detail page in the share web screen, passing
 * the image, title and summary along with the entry itself.
 */
package com.lanlatro.epark.http.mode.trinity;

import android.content.Context;
import android.text.TextUtils;

import com.synedex.ecarnetwork.db.SettingPreferences;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;

import java.io.Serializable;

public class BannerMapInfo implements Serializable {
    public String id;
    public String outtime;
    public String shortcontent;
    public String title;
    public String detailurl;
    public String imgurl;
    public String imgtype;
    /**
     * Resolved once, when the class is first loaded, from the application held by ApiBox.
     */
    protected static SettingPreferences spUtil = SettingPreferences.getDefault(ApiBox.getInstance().application);


    /**
     * Returns false and opens nothing when detailurl is null or empty; otherwise appends the user
     * value from preferences, e.g. "page" with getU() "7" becomes "page?id=7".
     */
    public boolean toWeb(Context context) {
        if (!TextUtils.isEmpty(detailurl)) {
            String url = detailurl + "?id=" + spUtil.getU();
            ShareWebActivity.to(context, url, null, imgurl, title, shortcontent, 2, this);
            return true;
        }
        return false;
    }

}
