/*
 * Extends the shareable web page so that a successful WeChat share of an information page is
 * recorded on the server. It registers a ShareWebPresenterJdz in initPresenter, and onShareResult
 * calls it once the share state is "state_success" and the user is logged in. The record's id
 * comes from the "object" extra that ShareWebActivity.to2 stored.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;

import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.mine.presenter.ShareWebPresenterJdz;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.Serializable;

public final class ShareWebActivitySub extends ShareWebActivity {

    private ShareWebPresenterJdz mShareWebPresenterJdz;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // addOtherPs adds this presenter alongside the one the parent sets up.
        addOtherPs(mShareWebPresenterJdz = new ShareWebPresenterJdz(this, this, null));
    }

    @Override
    public boolean onShareResult(SendMessageToWX.Req req, String state) {
        boolean result = super.onShareResult(req, state);
        if ("state_success".equals(state)
                && SettingPreferences.getInstance().isLogin()) {
            // 分享成功统计信息添加
            Intent intent = getIntent();
            // Only information pages send a record. The id is taken from an ArticleMapInfo or a
            // ParkConsuInfo payload. Any other payload, or an empty id, means nothing is sent.
            if (mShareType == SHARE_TYPE_INFORMATION) {
                Serializable object = intent.getSerializableExtra("object");
                if (object != null) {
                    String id = null;
                    if (object instanceof ArticleMapInfo) {
                        id = ((ArticleMapInfo) object).getId();
                    } else if (object instanceof ParkConsuInfo) {
                        id = ((ParkConsuInfo) object).id;
                    }

                    if (id != null && !id.isEmpty()) {
                        PromoParams params = new PromoParams();
                        params.refid = id;
                        params.sharUrl = mShareUrl;
                        params.sharetype = "4";
                        // A Session scene maps to sourcetype "1" and a Timeline scene to "2". Any
                        // other scene falls back to "1", so sourcetype is never left unset.
                        if (req.scene == SendMessageToWX.Req.WXSceneSession) {
                            // 分享给好友
                            params.sourcetype = "1";
                        } else if (req.scene == SendMessageToWX.Req.WXSceneTimeline) {
                            // 分享到朋友圈
                            params.sourcetype = "2";
                        } else {
                            params.sourcetype = "1";
                        }

                        if (mShareWebPresenterJdz != null) mShareWebPresenterJdz.reqAddShareRecord(params);
                    }
                }
            }
            // A successful share by a logged-in user always returns true, even when no record was
            // sent. In every other case the parent's result is returned.
            return true;
        }
        return result;
    }
}
