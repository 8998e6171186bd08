/*
 * Starts the system picker for one image from a fragment and turns the returned uri into a
 * readable file path. The caller must forward its activity result to onGalleryResult. It ignores
 * other requests, cancelled picks and empty data, resolves a path through getPath and passes uri
 * and path to the listener. getPath tries the file scheme's own path, then the media store DATA
 * column, then copies the stream into the cache directory.
 */
package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 打开系统相册选择一张图片，并把结果解析为文件路径交给监听者。
 */
public class GalleryManager {

    /**
     * 相册请求码
     */
    public static final int REQUEST_CODE_GALLERY = 0x6A1;

    /**
     * Only one listener is kept; with none set, a result is still resolved, including any cache
     * copy, and then dropped.
     */
    private OnGalleryResultListener mOnGalleryResultListener;

    public interface OnGalleryResultListener {
        /**
         * @param uri  the picked image
         * @param path a readable file path of the image, or null if it could not be resolved
         */
        void onGalleryResult(Uri uri, String path);
    }

    public void setOnGalleryResultListener(OnGalleryResultListener listener) {
        mOnGalleryResultListener = listener;
    }

    private static Intent buildIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Sets the same uri again together with the image MIME type, since the constructor sets
        // the data with no type.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public void toGallery(Fragment fragment) {
        // The result returns through the fragment's onActivityResult with REQUEST_CODE_GALLERY.
        fragment.startActivityForResult(buildIntent(), REQUEST_CODE_GALLERY);
    }

    /**
     * Handles only the gallery request; other results are ignored.
     */
    public void onGalleryResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_GALLERY || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null || context == null) {
            return;
        }
        Uri uri = data.getData();
        String path = getPath(context, uri);
        if (mOnGalleryResultListener != null) {
            mOnGalleryResultListener.onGalleryResult(uri, path);
        }
    }

    /**
     * file:// gives its path; a content:// uri gives the media store path when there is one, else
     * the content is copied into the cache directory.
     */
    static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String path = null;
        Cursor cursor = null;
        try {
            // A query error, a missing column or an empty cursor leaves path null; the cursor is
            // closed in every case.
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) path = cursor.getString(index);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        // A DATA path is returned only if that file can be read; otherwise the content is copied.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) return null;
            // The current millisecond makes the name unique; the .jpg suffix is used whatever the
            // image format.
            File file = new File(context.getCacheDir(), "gallery_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Any exception during the copy returns null instead of a path.
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
