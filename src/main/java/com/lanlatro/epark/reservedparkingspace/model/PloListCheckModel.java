/*
 * Requests behind the reservable-space list checks: the car's reservation condition, a
 * black/white-list lookup for one plate at one space, and a fixed parameter query. Each method
 * builds a TreeMap from MajorEx's base map and adds routing and call fields. It then runs
 * MajorEx.securityKeyMethodEnc over the map and returns the matching JDZApi Observable.
 */
package com.lanlatro.epark.reservedparkingspace.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.reservedparkingspace.entity.CanPloCheckBean;
import com.lanlatro.epark.reservedparkingspace.entity.CheckResult;
import com.lanlatro.epark.reservedparkingspace.entity.PloInfoEntity;

import java.util.TreeMap;

import rx.Observable;

public class PloListCheckModel extends BaseModel {
	public Observable<CheckResult> checkCarAppointmentCondition() {
		TreeMap<String,String> fieldMap = MajorEx.getTreeMapByVForTrinity();
		fieldMap.put("method", "checkCarAppointmentCondition");
		fieldMap.put("module", "plo");
		fieldMap.put("service", "PloAppointment");
		TreeMap<String, String> sendMap = MajorEx.securityKeyMethodEnc(fieldMap);
		return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).checkCarAppointmentCondition(sendMap);
	}

	/**
	 * The arguments come in the order id, then carNumber. Swapping them at the call site would
	 * send the plate as ploid and the id as carnumber.
	 */
	public Observable<CanPloCheckBean> remoteBoolBlackWhite(String id,String carNumber) {
		TreeMap<String,String> fieldMap = MajorEx.getTreeMapByVForTrinity();
		fieldMap.put("method", "remoteBoolBlackWhite");
		fieldMap.put("module", "plo");
		fieldMap.put("service", "PloAppointment");
		fieldMap.put("ploid", id);
		fieldMap.put("carnumber", carNumber);
		TreeMap<String, String> sendMap = MajorEx.securityKeyMethodEnc(fieldMap);
		return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).remoteBoolBlackWhite(sendMap);
	}

	public Observable<PloInfoEntity> getParamList() {
		TreeMap<String,String> fieldMap = MajorEx.getTreeMapByVForTrinity();
		// Unlike the other calls here, this one targets the Parameter service in the rsys module
		// rather than PloAppointment.
		fieldMap.put("method", "getAppParamList");
		fieldMap.put("module", "rsys");
		fieldMap.put("service", "Parameter");
		fieldMap.put("configtype", "0");
		fieldMap.put("keywords", "appTips");
		fieldMap.put("clientType", "html");
		fieldMap.put("paratype", "appTips");
		// Paging is fixed: only page 1 with a page size of 10 is requested, and callers have no
		// parameter to ask for more.
		fieldMap.put("pageIndex", "1");
		fieldMap.put("pageSize", "10");
		TreeMap<String, String> sendMap = MajorEx.securityKeyMethodEnc(fieldMap);
		return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getAppParamList(sendMap);
	}
}
