/*
 * Uploads a local image file as the user's head picture in one multipart request. The signed
 * parameter map and a single file part named content are posted to HttpUrl.Base_Url_upClientEx
 * through apiService.uploadPic.
 */
package com.lanlatro.epark.mine.model;

import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.UserException;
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

public class PersonalModel extends BaseModel {

	/*修改头像*/
	public Observable<ResBase> upLoadHeadPic(String imgPath) {
		TreeMap<String, String> map = MajorEx.getTreeMapByV();
		map.put("method", "upLoadImgForApp");
		map.put("module", "sys");
		map.put("service", "File");
		map.put("img_type","png");
		// Unlike the other models here, this signing call is given an extra false argument.
		map = MajorEx.securityKeyMethodEnc(map,false);
		File file = new File(imgPath);
		// A missing file throws UserException from this method at call time, not as an error
		// through the returned Observable, so callers have to catch it.
		if (!file.exists()) {
			throw new UserException("文件不存在");
		}
		TagUtil.showLogError("file exists");
		String fileName = "unknow.png";
		if (!TextUtils.isEmpty(imgPath)) {
			// Keeps the text after the last slash: /sdcard/pic/a.png gives a.png. A path with no
			// slash gives the whole path, since lastIndexOf returns -1.
			fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
		}
		// The part is always labelled image/png, matching img_type png in the map, whatever the
		// file's real format.
		RequestBody fileRqBody = RequestBody.create(MediaType.parse("image/png"), file);
		MultipartBody.Part part = MultipartBody.Part.createFormData("content", fileName, fileRqBody);
		return apiService.uploadPic(HttpUrl.Base_Url_upClientEx,map, part);
	}
}
