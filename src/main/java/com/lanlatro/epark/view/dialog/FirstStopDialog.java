/*
 * A dialog that presents one ResPromotionEntity either as a picture or as title, content and
 * button text. Views are looked up and filled in onStart rather than onCreate, so they are
 * refilled each time the dialog starts. Tapping the picture or the button passes the entity to
 * AppFunctionUtil.toSwithPage and then dismisses; the cancel control only dismisses. createDialog
 * builds the dialog, makes it cancelable and shows it at once.
 */
package com.lanlatro.epark.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FirstStopDialog extends Dialog implements android.view.View.OnClickListener {

    private View layout;
    private TextView txTitle;
    private TextView txContent;
    private ImageView ivImage;
    private TextView txButton;
    private Activity context;
    private ResPromotionEntity resPromotionEntity;

    public FirstStopDialog(Activity activity, ResPromotionEntity resPromotionEntity) {
        super(activity, R.style.CustomProgressDialog);
        context = activity;
        // The entity is kept for both rendering and the click navigation; it must not be null,
        // since initData reads it directly.
        this.resPromotionEntity = resPromotionEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; field lookup waits for onStart.
        setContentView(R.layout.dialog_first_stop);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initView must run first, because initData uses the fields it assigns.
        initView();
        initData();
    }

    private void initView() {
        layout = findViewById(R.id.first_stop_layout);
        txTitle = (TextView) findViewById(R.id.first_stop_title);
        txContent = (TextView) findViewById(R.id.first_stop_content);
        txButton = (TextView) findViewById(R.id.first_stop_button);
        ivImage = (ImageView) findViewById(R.id.first_stop_image);
        ivImage.setOnClickListener(this);
        txButton.setOnClickListener(this);
        findViewById(R.id.first_stop_cancel).setOnClickListener(this);
        // Both variants stay hidden until initData chooses one.
        ivImage.setVisibility(View.GONE);
        layout.setVisibility(View.INVISIBLE);
    }

    private void initData() {
        ivImage.setVisibility(View.GONE);
        layout.setVisibility(View.INVISIBLE);
        if (resPromotionEntity.isPicContent()) {//图片
            // The loader is initialised and both of its caches are cleared before each load, so
            // picurl is fetched again rather than served from cache.
            AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            DisplayImageOptions displayImageOptions = AppFunctionUtil.getImageLoaderOption();
            ImageLoader.getInstance().displayImage(resPromotionEntity.picurl, ivImage, displayImageOptions);
            layout.setVisibility(View.INVISIBLE);
            ivImage.setVisibility(View.VISIBLE);
        } else {
            // Null title or content shows as empty text; a null button label defaults to "确认".
            txTitle.setText(resPromotionEntity.title != null ? resPromotionEntity.title : "");
            txContent.setText(resPromotionEntity.content != null ? resPromotionEntity.content : "");
            txButton.setText(resPromotionEntity.buttonvalue != null ? resPromotionEntity.buttonvalue : "确认");

            ivImage.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_stop_button:
            // No break here: after toSwithPage the code falls into the cancel case, so every
            // action tap also dismisses.
            case R.id.first_stop_image:
                AppFunctionUtil.toSwithPage(context, resPromotionEntity);
            case R.id.first_stop_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Dialog has no such callback, so the owner must call this during its own teardown.
     */
    public void onDestroy() {
        if (isShowing()) {
            dismiss();
        }
    }

    public static FirstStopDialog createDialog(Activity activity, ResPromotionEntity resPromotionEntity) {
        FirstStopDialog dialog = new FirstStopDialog(activity, resPromotionEntity);
        // Touches outside the dialog and the back key both close it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

}
