/*
 * Lets the user pick one photo from the device album and returns its path to the caller. initData
 * asks for external storage permission through Acp, and only a grant leads to initView, which
 * builds the grid and has bindData load the album photos into the adapter. The adapter reports a
 * tap through afterSelect, which checks the extension and that the file exists. done then drops
 * empty or zero-length files and returns a one-element list as the result before finishing.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.GridView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.LocalPhotoSelectorAdapter;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Des: 本地相册选择界面
 */
public class LocalPhotoSelectorActivity extends BasisActivity<BasePresenter> implements LocalPhotoSelectorAdapter.OnLocalPhotoSelectListener {

    private LocalPhotoSelectorAdapter mAdapter;
    private GridView mGridView;

    /**
     * When the album yields no photos this is null or empty, no adapter is set, and the grid stays
     * blank.
     */
    private List<CameraBitmapUtils.AlbumPhoto> mAlbumPhotos;//相机图库

    public static final String EXTRA_PHOTO_RESULT = "EXTRA_PHOTO_RESULT";//返回照片列表的key
    public final static int EXTRA_PHOTO = 0x72;
    public static final String PATH = "PATH";

    @Override
    protected void initData() {
        // The grid is built only from the grant callback. On denial a toast is shown and the
        // screen keeps no adapter.
        initPermition();
    }

    @Override
    public void initView() {
        mGridView = (GridView) findViewById(R.id.gv_album);
        // The two flags keep images loading during slow scrolls and pause loading only during
        // flings.
        mGridView.setOnScrollListener(
                new PauseOnScrollListener(ImageLoader.getInstance(),//快速滑动时暂停加载图片
                        false, true));
        bindData();
    }


    private void initPermition() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                initView();
            }

            @Override
            public void onDenied(List<String> permissions) {
                TagUtil.showToast("获取相册失败，请开启sd卡读取权限");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the image memory cache used by the album grid when the screen is destroyed.
        AppFunctionUtil.clearMemoryCache(this);
        System.gc();
    }

    private void bindData() {
        mAlbumPhotos = AppFunctionUtil.getOriginalsPhotos(this);
        if (mAlbumPhotos != null && mAlbumPhotos.size() > 0) {
            mAdapter = new LocalPhotoSelectorAdapter(this, mAlbumPhotos);
            mAdapter.setAlbumSelectListener(this);
            mGridView.setAdapter(mAdapter);
        }
    }


    /**
     * 过滤无效的图片路径
     */
    private String filterSelectedPic(String path) {
        String croppedFilename = "";
        try {
            // A path passes only when it is non-empty, exists and is longer than zero bytes. A
            // zero-byte file, or any exception while checking, yields the empty string, which done
            // reports as a bad picture.
            if (!TextUtils.isEmpty(path) && new File(path).exists() && new File(path).length() > 0)
                croppedFilename = path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return croppedFilename;
    }

    /**
     * 返回选中的图片
     */
    private void done(String selectedIconPath) {
        //过滤图片
        String iconPath = filterSelectedPic(selectedIconPath);
        if (TextUtils.isEmpty(iconPath)) {
            TagUtil.showToast("抱歉，选择图片格式错误");
            return;
        }
        List<String> results = new ArrayList<>();
        results.add(iconPath);
        //返回选中的图片
        Intent intent = new Intent();
        // The cast selects the Serializable overload of putExtra, so the one-element list is
        // stored as an ArrayList under EXTRA_PHOTO_RESULT.
        intent.putExtra(EXTRA_PHOTO_RESULT, (ArrayList<String>) results);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_selector;
    }

    @Override
    public void afterSelect(String mSelctedPath) {
        //过滤图片格式
        if (TextUtils.isEmpty(mSelctedPath) || !mSelctedPath.endsWith(".png") && !mSelctedPath.endsWith(".PNG")
                && !mSelctedPath.endsWith(".jpg") && !mSelctedPath.endsWith(".jpeg") && !mSelctedPath.endsWith(".JPEG") && !mSelctedPath.endsWith(".JPG")) {
            // Because && binds tighter than ||, a path is rejected when it is empty or ends in
            // none of the six listed suffixes. Matching is case-sensitive, so "a.Jpg" or "b.webp"
            // land here.
            TagUtil.showToast("选择图片文件不正确");
            return;
        }
        //判断图片是否存在
        if (!new File(mSelctedPath).exists()) {
            // A missing file is dropped silently, with no toast.
            return;
        }
        done(mSelctedPath);
    }
}
