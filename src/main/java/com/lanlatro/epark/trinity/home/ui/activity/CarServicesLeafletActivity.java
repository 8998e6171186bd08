/*
 * Shows a leaflet for one car service passed in as a serializable "data" extra. initData reads the
 * extra and closes the screen if it is missing. initView fills the title, image and button text
 * from it, with defaults for empty fields. Tapping the button opens the service's URL in the
 * share-enabled web activity.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.util.AppUiUtil;

public class CarServicesLeafletActivity extends BasisActivity {
    @BindView(R.id.car_services_leaflet_progress)
    View mProgress;
    @BindView(R.id.car_services_leaflet_image)
    ImageView mImageView;
    @BindView(R.id.car_services_leaflet_btn)
    TextView mButton;

    private ResCarServicesInfo mInfo;

    @Override
    protected void initData() {
        // A missing or wrongly typed extra leaves mInfo null, which triggers the error message and
        // finish.
        mInfo = (ResCarServicesInfo) getIntent().getSerializableExtra("data");
        if (mInfo == null) {
            showMsg("数据异常");
            finish();
        }
    }

    @Override
    public void initView() {
        String title = mInfo.getShowtitle();
        AppUiUtil.initTitleLayout(title == null ? "车生活" : title, this, null);
        mProgress.setVisibility(View.GONE);
        String leafletpath = mInfo.getLeafletpath();
        String leafletname = mInfo.getLeafletname();
        // The image path is built only when both the path and the name are non-empty; otherwise
        // null is handed to the image loader.
        String cpath = !TextUtils.isEmpty(leafletpath) && !TextUtils.isEmpty(leafletname) ? MajorEx.getCarServicesPic(leafletpath, leafletname) : null;
        String bname = mInfo.getButtonname();
        // An empty or null button name falls back to the default label.
        mButton.setText(TextUtils.isEmpty(bname) ? "点击进入" : bname);
        Glider.with(mImageView, cpath).into();
    }

    @OnClick(R.id.car_services_leaflet_btn)
    public void onViewClick(View view) {
        if (view.getId() == R.id.car_services_leaflet_btn) {
            toWeb(mInfo);
        }
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Does nothing if the info or its URL is null or empty; otherwise the show title serves both
     * as the page title and the share title, and the description as the share text.
     */
    private void toWeb(ResCarServicesInfo info) {
        if (info == null)
            return;
        String url = info.getUrl();
        if (TextUtils.isEmpty(url))
            return;
        ShareWebActivity.to(this, url, info.getShowtitle(), null, info.getShowtitle(), info.getDescription(), true, false, info);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_services_leaflet;
    }
}
