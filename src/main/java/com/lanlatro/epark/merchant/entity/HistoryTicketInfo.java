/*
 * Serializable record of one sent coupon, filled by Gson. Several fields take their JSON keys from
 * SerializedName, so the Java name often differs from the key on the wire.
 */
package com.lanlatro.epark.merchant.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 历史商户券
 */
public class HistoryTicketInfo implements Serializable {

    /**
     * Fields without an annotation read the JSON key of the same name under default field naming.
     */
    private String id;
    private String billid;
    private String mebid;
    private String merchantid;
    private String comid;
    private String ticketsid;
    /**
     * The annotation repeats the field name, so the key is the same either way.
     */
    @SerializedName("receivetypename")
    private String receivetypename;
    /**
     * The JSON "realname" value is stored in sendperson.
     */
    @SerializedName("realname")
    private String sendperson;
    /**
     * Either "buytime" or "sendtime" in the JSON fills this field, and Gson writes it back as
     * "buytime". If both keys appear, the one read last wins.
     */
    @SerializedName(alternate = "sendtime", value = "buytime")
    private String buytime;
    private String status;
    /**
     * The JSON "stampsman" value is stored in takeperson, which the history list shows in its
     * ticketPerson view.
     */
    @SerializedName("stampsman")
    private String takeperson;
    /**
     * The JSON "receivetype" value is stored as sendmode, separately from receivetypename above.
     */
    @SerializedName("receivetype")
    private String sendmode;
    /**
     * Read from "ticketsname" and shown in the history list's pkticketName view.
     */
    @SerializedName("ticketsname")
    private String pkticketName;
    /**
     * Read from "unitprice" and shown unchanged as text in the history list's price view.
     */
    @SerializedName("unitprice")
    private String price;
    /**
     * Maps to an "operation" key if one is present; the history list writes its own label instead
     * of this value.
     */
    private String operation;
    @SerializedName("settlementtime")
    private String settlementtime;
    @SerializedName("usestatus")
    private String usestatus;

    public String getUsestatus() {
        return usestatus;
    }

    public void setUsestatus(String usestatus) {
        this.usestatus = usestatus;
    }

    public String getBuytime() {
        return buytime;
    }

    public void setBuytime(String buytime) {
        this.buytime = buytime;
    }

    public String getSettlementtime() {
        return settlementtime;
    }

    public void setSettlementtime(String settlementtime) {
        this.settlementtime = settlementtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBillid() {
        return billid;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public String getMebid() {
        return mebid;
    }

    public void setMebid(String mebid) {
        this.mebid = mebid;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getTicketsid() {
        return ticketsid;
    }

    public void setTicketsid(String ticketsid) {
        this.ticketsid = ticketsid;
    }

    public String getReceivetypename() {
        return receivetypename;
    }

    public void setReceivetypename(String receivetypename) {
        this.receivetypename = receivetypename;
    }


    public String getSendperson() {
        return sendperson;
    }

    public void setSendperson(String sendperson) {
        this.sendperson = sendperson;
    }

    public String getTakeperson() {
        return takeperson;
    }

    public void setTakeperson(String takeperson) {
        this.takeperson = takeperson;
    }

    public String getSendmode() {
        return sendmode;
    }

    public void setSendmode(String sendmode) {
        this.sendmode = sendmode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPkticketName() {
        return pkticketName;
    }

    public void setPkticketName(String pkticketName) {
        this.pkticketName = pkticketName;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
