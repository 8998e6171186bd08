/*
 * Builds the requests for vehicle certification. One sends a plate number and two check image
 * values to the Rfid service of the rcomp module. The other uploads a local image file as
 * multipart form data. Both start from MajorEx's base parameter map, add their fields, and pass
 * the map through securityKeyMethodEnc before the request is built.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.exception.UserException;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.TagUtil;

import java.io.File;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class AuthenticationModel extends BaseModel {
    /**
     * Goes through a service that ApiBox creates for JDZApi at Base_Url_Rx, not through the
     * inherited apiService.
     */
    public Observable<ResBase> uploadCarCertified(
            String mCarNumber,
            String mCheckImgOne,
            String mCheckImgTwo
    ) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "addCarCheck");
        map.put("module", "rcomp");
        map.put("service", "Rfid");
        map.put("carnumber", mCarNumber);
        map.put("checkimgone", mCheckImgOne);
        map.put("checkimgtwo", mCheckImgTwo);
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).uploadCarCertified(map);
    }

    public Observable<ResBase> upLoadHeadPic(String path, String fileName) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "upLoadImg");
        map.put("module", "sys");
        map.put("service", "File");
        map.put("img_type", "png");
        map.put("type", "ConsultImg");
        map.put("fileName", fileName);
        // Passes false to securityKeyMethodEnc, unlike the other requests in these models.
        map = MajorEx.securityKeyMethodEnc(map, false);

        File file = new File(path);
        // Thrown directly from this method before any Observable exists, so a missing path reaches
        // the caller as a UserException and not as an error event.
        if (!file.exists()) {
            throw new UserException("文件不存在");
        }
        TagUtil.showLogError("file exists");
        RequestBody fileNameRequestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                file
        );
        // The file goes under form field "content", with fileName as the part's file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("content", fileName, fileNameRequestBody);
        // Posted to Base_Url_upClientEx with the encoded parameters alongside the file part.
        return apiService.uploadPic(HttpUrl.Base_Url_upClientEx, map, body);
    }
}
