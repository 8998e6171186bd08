/*
 * Holds one refund list record as Gson reads it from JSON. Fields with @SerializedName take
 * snake_case keys, while channel, id, refundState and status are matched by their own field names.
 * The getters and setters only read and write the fields, with no checks or conversion.
 */
package com.lanlatro.epark.http.entity;

import com.google.gson.annotations.SerializedName;

public class RefundListEntity{
	
	
	/**
	 * The numeric fields are primitives, so a key missing from the JSON leaves them at 0 (0.0 for
	 * rechargeFee) rather than null; only the String fields can be null.
	 */
	private long channel;
	
	private String id;
	
	@SerializedName("mch_id")
	private String mchid;
	
	@SerializedName("member_id")
	private String memberid;
	
	@SerializedName("merchant_id")
	private String merchantid;

	@SerializedName("merchant_no")
	private String merchantNo;

	/**
	 * paidTime and rechargeTime keep the long values exactly as parsed, with no unit conversion.
	 */
	@SerializedName("paid_time")
	private long paidTime;
	
	@SerializedName("pay_accountid")
	private String payAccountid;

	@SerializedName("pay_index")
	private long payIndex;

	@SerializedName("pay_sub_type")
	private long paySubType;

	@SerializedName("recharge_fee")
	private double rechargeFee;

	@SerializedName("recharge_time")
	private long rechargeTime;

	private String refundState;
	
	private long status;
	
	@SerializedName("third_no")
	private String thirdNo;
	
	@SerializedName("water_no")
	private String waterNo;

	public long getChannel() {
		return channel;
	}

	public void setChannel(long channel) {
		this.channel = channel;
	}

	/**
	 * The accessors for id are named getid and setid in lower case, so callers must use these
	 * exact names.
	 */
	public String getid() {
		return id;
	}

	public void setid(String id) {
		this.id = id;
	}

	public String getMchid() {
		return mchid;
	}

	public void setMchid(String mchid) {
		this.mchid = mchid;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getMerchantid() {
		return merchantid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public long getPaidTime() {
		return paidTime;
	}

	public void setPaidTime(long paidTime) {
		this.paidTime = paidTime;
	}

	public String getPayAccountid() {
		return payAccountid;
	}

	public void setPayAccountid(String payAccountid) {
		this.payAccountid = payAccountid;
	}

	public long getPayIndex() {
		return payIndex;
	}

	public void setPayIndex(long payIndex) {
		this.payIndex = payIndex;
	}

	public long getPaySubType() {
		return paySubType;
	}

	public void setPaySubType(long paySubType) {
		this.paySubType = paySubType;
	}

	public double getRechargeFee() {
		return rechargeFee;
	}

	public void setRechargeFee(double rechargeFee) {
		this.rechargeFee = rechargeFee;
	}

	public long getRechargeTime() {
		return rechargeTime;
	}

	public void setRechargeTime(long rechargeTime) {
		this.rechargeTime = rechargeTime;
	}

	public String getRefundState() {
		return refundState;
	}

	public void setRefundState(String refundState) {
		this.refundState = refundState;
	}

	public long getStatus() {
		return status;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public String getThirdNo() {
		return thirdNo;
	}

	public void setThirdNo(String thirdNo) {
		this.thirdNo = thirdNo;
	}

	public String getWaterNo() {
		return waterNo;
	}

	public void setWaterNo(String waterNo) {
		this.waterNo = waterNo;
	}
	
	

}
