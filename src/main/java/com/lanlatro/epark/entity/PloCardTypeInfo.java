/*
 * Holds one month-card type parsed from a server response and shown as a row in a picker wheel.
 * Gson fills the name and id fields from any of several JSON keys, and the plain getters and
 * setters expose them. getPickerViewText supplies the label the picker draws for the row. The
 * remaining fields carry price, unit, scope and the chosen start and end times as raw strings,
 * with no parsing or checks here.
 */
package com.lanlatro.epark.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description :月卡类型
 */
public class PloCardTypeInfo extends ResBase implements IPickerViewData {
    /**
     * Either "typename" or "monthcardtypename" lands in this one field; if a payload carries both
     * keys, Gson keeps whichever it reads last.
     */
    @SerializedName(value = "typename",alternate = {"monthcardtypename"})
    private String monthcardtypename;
    /**
     * Three possible keys feed the id, so code reading it gets the same value whichever key the
     * response used.
     */
    @SerializedName(value = "typeid",alternate = {"monthcardtypeid","cardtypeid"})
    private String monthcardtypeid;
    private String monthcardtypestr, unitprice, unit,unitpricename;
    /**
     * Boxed, so it stays null when the response omits the key, and unboxing it then throws.
     */
    private Integer number;
    private String datascope;//range
    private List<PloCardDataScope> dataScopeDetail;
    /**
     * A primitive int, so an absent key leaves it at 0.
     */
    private int uselimit;//不能包期: 0 1
    /**
     * Public as well as behind getters and setters, so it can be written directly or through
     * setStartTimeStr with the same effect.
     */
    public String startTimeStr;//办理的开始时间
    public String endTimeStr;//办理的结束时间
    public String getDatascope() {
        return datascope;
    }

    public void setDatascope(String datascope) {
        this.datascope = datascope;
    }


    public List<PloCardDataScope> getDataScopeDetail() {
        return dataScopeDetail;
    }

    public void setDataScopeDetail(List<PloCardDataScope> dataScopeDetail) {
        this.dataScopeDetail = dataScopeDetail;
    }


    /**
     * Gives the picker the type name, or "未知" when no name was parsed, so the row text is never
     * null.
     */
    @Override
    public String getPickerViewText() {
        return monthcardtypename==null?"未知":monthcardtypename;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getMonthcardtypeid() {
        return monthcardtypeid;
    }

    public void setMonthcardtypeid(String monthcardtypeid) {
        this.monthcardtypeid = monthcardtypeid;
    }

    public String getMonthcardtypename() {
        return monthcardtypename;
    }

    public void setMonthcardtypename(String monthcardtypename) {
        this.monthcardtypename = monthcardtypename;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMonthcardtypestr() {
        return monthcardtypestr;
    }

    public void setMonthcardtypestr(String monthcardtypestr) {
        this.monthcardtypestr = monthcardtypestr;
    }

    public String getUnitpricename() {
        return unitpricename;
    }

    public void setUnitpricename(String unitpricename) {
        this.unitpricename = unitpricename;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public int getUselimit() {
        return uselimit;
    }

    public void setUselimit(int uselimit) {
        this.uselimit = uselimit;
    }
}
