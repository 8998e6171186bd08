/*
 * Sends profile text edits through the modifyNickName method. The one-argument overload sets the
 * nickname, and the two-argument one sets either the real name or the identity number. Neither
 * adds module or service keys.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * Description  :名字
 */
public class PersonalNameModel extends BaseModel{
	/*修改昵称*/
	public Observable<ResBase> setNickName(String nickName){
		TreeMap<String, String> map = MajorEx.getTreeMapByV();
		map.put("method","modifyNickName");
		map.put("nickname", nickName);
		map = MajorEx.securityKeyMethodEnc(map);
		return apiService.setNickName(map);
	}

	/**
	 * @param flag 0-真实姓名，1-身份证号
	 */
	public Observable<ResBase> setNickName(String value, int flag){
		TreeMap<String, String> map = MajorEx.getTreeMapByV();
		map.put("method","modifyNickName");
		// Only flag 0 selects realname; any other value, not just 1, is sent as identitynum.
		if(flag==0)
			map.put("realname", value);
		else
			map.put("identitynum", value);
		map = MajorEx.securityKeyMethodEnc(map);
		return apiService.setNickName(map);
	}

}
