/*
 * Shows one berth image full screen. The image name and its domain come from the Intent extras,
 * MajorEx builds the URL, and Universal Image Loader draws the picture into a zoomable view.
 * Tapping the picture or the back arrow closes the screen.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.view.ZoomImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ParkShowBenthActivity extends BasisActivity {

    /**
     * Intent extra keys that callers use to pass the image name and its domain.
     */
    public static final String BENTH_IMG = "benthimg";
    public static final String BENTH_IMG_DOMAIN_NAME = "BENTH_IMG_DOMAIN_NAME";

    @Override
    public void initView() {
        Intent intent = getIntent();
        String imgName = intent.getStringExtra(BENTH_IMG);
        String domainName = intent.getStringExtra(BENTH_IMG_DOMAIN_NAME);
        ZoomImageView ivBenthPic = (ZoomImageView) findViewById(R.id.iv_benth_pic);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back_left);
        // Without an image name nothing is loaded, but the close handlers are still set.
        if (imgName != null) {
            // The last size argument keeps a 361:640 ratio to the screen width. For example, a
            // width of 1080 gives 1080 * 361 / 640 = 609 after integer division.
            String imgUrl = MajorEx.getParkPic(domainName, imgName, String.valueOf(mScreenHeight), String.valueOf(mScreenWidth * 361 / 640));
            // The same placeholder is shown while loading, for an empty URL and on failure.
            // Results are cached in memory and on disk.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.home_parking_lot_details_image)
                    .showImageForEmptyUri(R.drawable.home_parking_lot_details_image)
                    .showImageOnFail(R.drawable.home_parking_lot_details_image)

                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();

            ImageLoader.getInstance().displayImage(imgUrl, ivBenthPic, options);
        }
        // Tapping the image itself also closes the viewer.
        ivBenthPic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_showbenth;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

}
