/*
 * Supplies a local PDF for a name, downloading it from a URL when it is not already cached.
 * startDownFile builds the path inside a static "pdf" directory and returns at once. On a cache
 * miss it starts a download thread and shows loading. Callers learn the result through RxBus tag
 * "RX_PDF_DOWNED": the file's absolute path on success, or an empty string on failure. The
 * download goes to a temporary file that is renamed only when complete, so the cache check only
 * finds finished files.
 */
package com.lanlatro.epark.util.down;

import android.content.Context;
import android.util.Log;

import com.synedex.ecarnetwork.interfaces.view.ILoading;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class DownPdfManager {
    private File pdfCacheFile;
    private String fileName;
    private String downUrl;
    public DownPdfManager(String fileName, String downUrl){
        this.fileName = fileName;
        this.downUrl = downUrl;
    }
    /**
     * On a cache miss the returned File does not exist yet, so the caller must wait for the RxBus
     * event before reading it.
     */
    public File startDownFile(Context context ,ILoading loading){
        pdfCacheFile = getPdfCacheFile(context, fileName);
        if (pdfCacheFile != null && pdfCacheFile.exists()){//如果本地有缓存的话
             return pdfCacheFile;
        }else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The thread ignores the returned File; the result reaches callers only
                    // through the RxBus post.
                    getFileFromServer(pdfCacheFile.getPath(),downUrl);
                }
            }).start();
            loading.showLoading();
        }
        return pdfCacheFile;
    }
    /**
     * 获取一个变换支持Schedulers的转换器.
     */
    private <T> Observable.Transformer<T, T> rxScheduler() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())//请求数据放在新线程工作
                        .unsubscribeOn(AndroidSchedulers.mainThread()) //在主线程取消请求
                        .observeOn(AndroidSchedulers.mainThread());//在主线程执行结果
            }
        };
    }

    /**
     * 获取pdf的缓存对象(不存在会自动创建)
     *
     * @param context Context
     * @param fileName 文件名
     */
    private   File getPdfCacheFile(Context context,String fileName) {
        init(context);
        return new File(sBaseDir, fileName.concat(".pdf"));
    }

    private   String enforceDirExists(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
    private static File sBaseDir;
    /**
     * sBaseDir is static, so it is computed once per process from the first Context and shared by
     * every instance.
     */
    private   void init(Context context ) {
        if (sBaseDir == null) {
            // Places the "pdf" folder beside the app's external cache directory, in that
            // directory's parent.
            sBaseDir = new File(context.getExternalCacheDir().getParentFile(),"pdf");
            enforceDirExists(sBaseDir);
        }
    }
    /**
     * 从服务器获取文件
     *
     * @param filePath 文件本地路径
     * @param fileUrl  服务器地址
     */
    private  File getFileFromServer(String filePath, String fileUrl) {
        URL url;
        InputStream is = null;
        HttpURLConnection conn;
        FileOutputStream fos = null;
        BufferedInputStream bin = null;
        File file = null;
        try {
            Log.d("tag", "update url " + fileUrl);
            url = new URL(fileUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Asking for identity encoding keeps the body uncompressed, so getContentLength
            // matches the bytes written.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setConnectTimeout(5000);
            is = conn.getInputStream();
            // The temporary file sits in the target's directory, so renameTo stays on one
            // filesystem, and its ".tmp" name never matches the cached ".pdf" path.
            file = File.createTempFile("pdf", ".tmp", new File(filePath).getParentFile());
            fos = new FileOutputStream(file);
            bin = new BufferedInputStream(is);
            byte[] bys = new byte[1024];
            int len;
            int count = 0;
            int length = conn.getContentLength() / 30;//每读满总长度的1/30计数清零
            while ((len = bin.read(bys)) != -1) {
                fos.write(bys, 0, len);
                count += len;
                if (count >= length) {
                    count = 0;
                }
            }
            fos.close();
            File target = new File(filePath);
            // A failed rename is turned into an exception so the catch block deletes the temporary
            // file and posts failure.
            if (!file.renameTo(target)) {
                throw new IOException("rename failed: " + filePath);
            }
            file = target;
            //pdf下载完成的监听
            RxBus.getDefault().post(file.getAbsolutePath(),"RX_PDF_DOWNED");
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null && file.exists()) {
                file.delete();
            }
            // An empty string tells listeners the download failed.
            RxBus.getDefault().post("","RX_PDF_DOWNED");
        } finally {
            // The streams are closed only if the connection produced an input stream.
            if (is != null) {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                    if (bin != null) {
                        bin.close();
                    }
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

}
