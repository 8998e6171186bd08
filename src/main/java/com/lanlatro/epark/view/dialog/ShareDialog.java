/*
 * A bottom-anchored dialog that shares a web page to a WeChat chat or to Moments through
 * ShareHelper. show(url, pic, title, content) stores the page data, drops any cached request and
 * registers ShareHelper's receiver; dismiss hides the loading bar and unregisters it. On a share
 * tap the picture is first downloaded through Glider if no request is cached yet. toShareWebPage
 * then builds one SendMessageToWX.Req with title, description and thumbnail, and sends it with a
 * fresh transaction and the chosen scene. Results return through onShareResult, which offers them
 * to the ShareCallback first and dismisses on "state_success".
 */
package com.lanlatro.epark.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.lanlatro.epark.publics.view.loading.ProgressDialogBar;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.wxapi.ShareHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import urils.lanlatro.com.ecarutils.Utils.Util;

public class ShareDialog extends Dialog implements
        View.OnClickListener, ShareHelper.ShareCallBack {

    private ShareHelper mShareHelper;
    private String mAppId;
    /**
     * Message cached for the current show; reused by later taps until show clears it.
     */
    private SendMessageToWX.Req mReq;
    private String mUrl;
    private String mPicUrl;
    private String mTitle;
    private String mContent;
    private ShareCallback mShareCallback;
    /**
     * Pending picture download; recycled once a message has been built.
     */
    private Request mRequest;

    /**
     * Created lazily on the first showLoading and reused afterwards.
     */
    private ProgressDialogBar mProgressBar = null;

    private boolean isShareEnable() {
        // Sharing needs a non-empty app id; without one, any tap just closes the dialog.
        return mAppId != null && !mAppId.isEmpty();
    }

    public ShareDialog(Context context, String appId, ShareCallback shareCallback) {
        super(context, R.style.CustomProgressDialog);
        this.mAppId = appId;
        this.mShareCallback = shareCallback;
        mShareHelper = new ShareHelper(context, appId);

        // Inflated with no parent, then set as the content; the share, moments and cancel ids must
        // all exist in dialog_share.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        root.findViewById(R.id.share_wechat_friend).setOnClickListener(this);
        root.findViewById(R.id.share_wechat_moments).setOnClickListener(this);
        root.findViewById(R.id.share_cancel).setOnClickListener(this);

        setContentView(root);
        // Outside touches do not close the dialog; back still does, through cancel.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnimSlideBottom);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width and bottom gravity, with a slide animation, make the dialog a bottom
            // sheet.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onShareResult(String msg) {
        if (mShareCallback != null) {
            // A callback that returns true claims the result and suppresses the default toast.
            // With false, or with no callback, handleShareResult runs instead. Dismissal on
            // success happens in every case.
            if (!mShareCallback.onShareResult(mReq, msg)) {
                handleShareResult(msg);
            }
        } else {
            handleShareResult(msg);
        }
        if ("state_success".equals(msg)) {
            dismiss();
        }
    }

    private void handleShareResult(String msg) {
        if ("state_success".equals(msg)) {
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing, so the dialog appears only through the four-argument overload.
     */
    @Override
    @Deprecated
    public void show() {

    }

    public void show(String webpageUrl, String picUrl,
                     String title, String content) {
        this.mUrl = webpageUrl;
        this.mPicUrl = picUrl;
        this.mTitle = title;
        this.mContent = content;
        // Clearing the cached request forces the next tap to rebuild the message from the new
        // data.
        this.mReq = null;
        super.show();

        if (mShareHelper != null) {
            // The receiver is registered after showing and unregistered in dismiss, so each show
            // needs a matching dismiss.
            mShareHelper.registerReceiver(getContext(), this);
        }
    }

    @Override
    public void dismiss() {
        // Every close path comes through here, so the loading bar and receiver are never left
        // behind.
        dismissLoading();
        if (mShareHelper != null) {
            mShareHelper.unregisterReceiver();
        }
        super.dismiss();
    }

    @Override
    public void cancel() {
        // Back presses call cancel, so routing it to dismiss also unregisters the receiver.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (!isShareEnable()) {
            dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.share_wechat_friend:
                toShare(SendMessageToWX.Req.WXSceneSession);
                if (mOnShareChannelListener != null) {
                    // Channel 0 is reported after the send starts; Moments below reports 1.
                    mOnShareChannelListener.onShareChannel(0);
                }
                break;
            case R.id.share_wechat_moments:
                toShare(SendMessageToWX.Req.WXSceneTimeline);
                if (mOnShareChannelListener != null) {
                    mOnShareChannelListener.onShareChannel(1);
                }
                break;
            case R.id.share_cancel:
                dismiss();
                break;
        }
    }

    private void toShare(final int shareType) {
        // A download happens only when no message is cached and a picture URL exists. Otherwise
        // sharing starts at once, with the cached message or with no downloaded file.
        if (mReq == null && mPicUrl != null && !mPicUrl.isEmpty()) {
            showLoading();
            mRequest = Glider.with(getContext(), mPicUrl)
                    .asDefault()
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                            // Success passes the file on; failure passes null, so the message
                            // falls back to a drawable thumbnail.
                            toShareWebPage(getContext(), shareType, resource, mUrl, mPicUrl, mTitle, mContent);
                            dismissLoading();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            toShareWebPage(getContext(), shareType,null, mUrl, mPicUrl, mTitle, mContent);
                            dismissLoading();
                        }
                    }).getRequest();
        } else {
            toShareWebPage(getContext(), shareType, null, mUrl, mPicUrl, mTitle, mContent);
            dismissLoading();
        }
    }

    /**
     * Example: "webpage" becomes "webpage" plus the current milliseconds, giving each send its own
     * transaction.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    private void toShareWebPage(final Context context, int shareType, File resource,
                                final String webpageUrl, final String picUrl, final String title, final String content) {
        // Returning before the message is built leaves the cache empty, so the next tap downloads
        // the picture again.
        if (!mShareHelper.isWXAppInstalled()) {
            Toast.makeText(getContext(), "未检测到微信客户端，请安装后重试", Toast.LENGTH_SHORT).show();
            return;
        }

        // The message is built only once per show(). Later taps in the same show reuse it; only the
        // transaction and scene change.
        if (mReq == null) {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = webpageUrl;

            // An empty or null title becomes the app name; a null description becomes empty.
            String shareTitle = title;
            if (shareTitle == null || shareTitle.isEmpty()) {
                shareTitle = context.getString(R.string.app_name);
            }

            String shareContent = content;
            if (shareContent == null) {
                shareContent = "";
            }

            WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);

            //微信sdk对三个参数的长度做了判断
            //title参数长度最长为512，description参数长度最长为1K，thumbData参数长度最长为32K
            if (shareTitle.length() > 512) {
                // Length is counted in chars: a 600-char title keeps its first 511; a 1500-char
                // description keeps its first 1023.
                shareTitle = shareTitle.substring(0, 511);
            }

            if (shareContent.length() > 1024) {
                shareContent = shareContent.substring(0, 1023);
            }

            msg.title = shareTitle;
            msg.description = shareContent;
            if (resource != null) {
                // Aims for about 200×200 px and at most 32767 bytes of JPEG.
                msg.thumbData = compressBitmapFile(resource, 200, 200, 32767);
            }
            // A null or empty thumbnail, from no file, no downscaling or a decode error, falls
            // back to the drawable named ic_about_head, or to the launcher icon if that name has
            // no id.
            if (msg.thumbData == null || msg.thumbData.length == 0) {
                Bitmap bitmap = null;
                int id = ResourceManager.getDrawableId(getContext(), "ic_about_head");
                if (id != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), id);
                } else {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
                }

                msg.thumbData = Util.bmpToByteArray(bitmap, true);

                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            // The picture request has served its purpose once the message holds the thumbnail
            // bytes.
            if (mRequest != null) {
                mRequest.recycle();
                mRequest = null;
            }

            mReq = new SendMessageToWX.Req();
            mReq.message = msg;
        }

        // Only the transaction and scene change between sends of the same cached message.
        mReq.transaction = buildTransaction("webpage");
        mReq.scene = shareType;
        mShareHelper.sendReq(mReq);
    }

    /**
     * Decodes bounds only, picks a sample size from the longer side, decodes, then compresses to
     * JPEG, lowering quality by 5 until the bytes fit. Returns null when decoding did not shrink
     * the image. After an exception it returns whatever the stream already holds.
     */
    private byte[] compressBitmapFile(File file, int pixelW, int pixelH, int bytesLimit) {
        ByteArrayOutputStream baos = null;
        try {
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
            newOpts.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(file.getAbsolutePath(), newOpts);

            newOpts.inJustDecodeBounds = false;
            float w = newOpts.outWidth;
            float h = newOpts.outHeight;
            // 想要缩放的目标尺寸
            int ww = pixelW;
            int hh = pixelH;

            int be = 1;
            if (ww > 0 && hh > 0) {
                // Example: 1000×600 gives be 5, which the decoder rounds down to the power of two
                // 4, producing 250×150. An image already within 200 px keeps be 1,
                // decodes at full size and returns null below.
                if (w >= h && w > ww) {
                    // 如果宽度大的话根据宽度固定大小缩放
                    be = (int) (w / ww);
                } else if (w < h && h > hh) {
                    // 如果高度高的话根据高度固定大小缩放
                    be = (int) (h / hh);
                }
            }
            // Keeps the sample size at least 1.
            if (be <= 0) {
                be = 1;
            }
            newOpts.inSampleSize = be;// 设置缩放比例
            // 根据options参数，减少所需要的内存
            Bitmap bitmap = null;
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), newOpts);

            // 压缩好比例大小后再进行质量压缩
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // 图片的大小没有变化
            if (bitmapWidth <= 0 || bitmapHeight <= 0
                    || bitmapWidth >= w || bitmapHeight >= h) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return null;
            }
            int quality = 100;
            baos = new ByteArrayOutputStream();
            // The first pass uses quality 100; the loop below steps down from there.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // 检查限制大小
            if (bytesLimit > 0) {
                // Example: 50000 bytes at 100 retries at 95, 90 and so on until the data is 32767
                // bytes or less or quality reaches 0. At 0 the result may still exceed the limit.
                while (baos.toByteArray().length > bytesLimit && quality > 0) {
                    baos.reset();
                    quality = quality - 5;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                }
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] data = null;
        if (baos != null) {
            data = baos.toByteArray();
        }
        if (baos != null) {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public void showLoading() {
        // showLoading and dismissLoading share this single bar, so repeated calls never stack
        // dialogs.
        if (mProgressBar == null) {
            mProgressBar = new ProgressDialogBar(getContext());
        }
        if (!mProgressBar.isShowing()) {
            mProgressBar.show();
        }
    }

    public void dismissLoading() {
        if (mProgressBar != null) {
            mProgressBar.dismiss();
        }
    }

    private OnShareChannelListener mOnShareChannelListener;

    public void setOnShareChannelListener(OnShareChannelListener onShareChannelListener) {
        this.mOnShareChannelListener = onShareChannelListener;
    }

    public interface ShareCallback {
        /**
         * Return true to handle the result yourself and skip the default toast; req is null before
         * any message has been built.
         */
        boolean onShareResult(SendMessageToWX.Req req, String msg);
    }

    public interface OnShareChannelListener {
        /**
         * @param channel 0 wechat, 1 moments.
         */
        void onShareChannel(int channel);
    }
}
