/*
 * Holds one card record, with its status code, type, dates, fees, holder details, attached file
 * names and section data. Most values are kept as raw strings, while begintime, finaltime and
 * cardstatus are boxed Longs that stay null when absent. getCardStatusDes turns the numeric status
 * into a display label, and isNormalStatus reduces it to a yes or no check. clone gives a
 * field-by-field copy built by super.clone().
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 路内卡
 */
public class RoadCardInfo extends ResBase implements Cloneable {
    private String activatetime;
    /**
     * Boxed Long, so it is null rather than 0 when the response omits it; the same holds for
     * cardstatus and finaltime.
     */
    private Long begintime;
    private String cardcode; //凭证编号
    private String carddate; //有效期
    /**
     * Money is held as text; nothing in this class parses or adds it, so any arithmetic is left to
     * the caller.
     */
    private String cardfee; //凭证金额
    /**
     * Read by getCardStatusDes and isNormalStatus, both of which unbox it and so throw
     * NullPointerException while it is null.
     */
    private Long cardstatus; //凭证状态
    private String cardtype; //凭证类型
    /**
     * The listed codes are the only values this class's comments name; the class itself never
     * checks them.
     */
    private String cardtypeid;//路内卡种类 电子凭证(003001) / 储值凭证(003002) / 月卡(003003) / 优惠券(003004)
    private String cardtypename; //凭证类型
    private String carnumber ;//车牌号码
    private String comid;  //公司ID
    private String confirmflag; //是否已经确认
    private String createtime; //创建时间

    private String creator;
    private String disablemebremark; //冻结原因(如果凭证为注销/停用的冻结原因)
    /**
     * Uses 1 for yes and 0 for no, the reverse of isall below, so the two flags must not share one
     * check.
     */
    private String disablenotpay; //是否要交费(1-是0-否)
    private String disablepayway; //冻结方式 冻结/注销
    private String disabletime; //冻结时间

    private String disableuserid; //冻结人
    private String filename;
    private String filenamecar;
    private String filenamedriver;
    private String filenamefamily;
    private String filenamehouse;
    private String filenamepetition;
    private Long finaltime;
    private String fixedfee; //固定金额
    private String groupname; //业务组名称
    private String id; //主键
    private String identitynum;//身份证号
    /**
     * Uses 0 for yes and 1 for no, the reverse of disablenotpay above.
     */
    private String isall; //(0-是1-否)是否查询
    private String isonline; //是否连接路内系统
    private String isvalid; //是否有效

    private String mebid;
    private String mebremark;
    private String mebtel;
    private String moncardtype;
    private String realname;
    private String remark;
    private String sectiongroupid;

    private String sex;
    private String updatetime;
    private String userid;
    private String usetimetext;
    private String vehicletype;
    private String sectionlist; //路段集合

    /**
     * The one nested object field; its accessors sit above its declaration, which has no effect on
     * behaviour.
     */
    public PloCardAreaInfo getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(PloCardAreaInfo areaInfo) {
        this.areaInfo = areaInfo;
    }

    /**
     * clone does not copy this object, so if super.clone() copies fields as Object.clone does, the
     * copy and the original point to the same PloCardAreaInfo and a change through one shows in
     * the other.
     */
    private PloCardAreaInfo areaInfo;

    public String getSectionlist() {
        return sectionlist;
    }

    public void setSectionlist(String sectionlist) {
        this.sectionlist = sectionlist;
    }

    public String getCardtypename() {
        return cardtypename;
    }

    public void setCardtypename(String cardtypename) {
        this.cardtypename = cardtypename;
    }

    public String getActivatetime() {
        return activatetime;
    }

    public void setActivatetime(String activatetime) {
        this.activatetime = activatetime;
    }

    public Long getBegintime() {
        return begintime;
    }

    public void setBegintime(Long begintime) {
        this.begintime = begintime;
    }

    public String getCardcode() {
        return cardcode;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public String getCarddate() {
        return carddate;
    }

    public void setCarddate(String carddate) {
        this.carddate = carddate;
    }

    public String getCardfee() {
        return cardfee;
    }

    public void setCardfee(String cardfee) {
        this.cardfee = cardfee;
    }

    public Long getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(Long cardstatus) {
        this.cardstatus = cardstatus;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public void setCardtypeid(String cardtypeid) {
        this.cardtypeid = cardtypeid;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getConfirmflag() {
        return confirmflag;
    }

    public void setConfirmflag(String confirmflag) {
        this.confirmflag = confirmflag;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getDisablemebremark() {
        return disablemebremark;
    }

    public void setDisablemebremark(String disablemebremark) {
        this.disablemebremark = disablemebremark;
    }

    public String getDisablenotpay() {
        return disablenotpay;
    }

    public void setDisablenotpay(String disablenotpay) {
        this.disablenotpay = disablenotpay;
    }

    public String getDisablepayway() {
        return disablepayway;
    }

    public void setDisablepayway(String disablepayway) {
        this.disablepayway = disablepayway;
    }

    public String getDisabletime() {
        return disabletime;
    }

    public void setDisabletime(String disabletime) {
        this.disabletime = disabletime;
    }

    public String getDisableuserid() {
        return disableuserid;
    }

    public void setDisableuserid(String disableuserid) {
        this.disableuserid = disableuserid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilenamecar() {
        return filenamecar;
    }

    public void setFilenamecar(String filenamecar) {
        this.filenamecar = filenamecar;
    }

    public String getFilenamedriver() {
        return filenamedriver;
    }

    public void setFilenamedriver(String filenamedriver) {
        this.filenamedriver = filenamedriver;
    }

    public String getFilenamefamily() {
        return filenamefamily;
    }

    public void setFilenamefamily(String filenamefamily) {
        this.filenamefamily = filenamefamily;
    }

    public String getFilenamehouse() {
        return filenamehouse;
    }

    public void setFilenamehouse(String filenamehouse) {
        this.filenamehouse = filenamehouse;
    }

    public String getFilenamepetition() {
        return filenamepetition;
    }

    public void setFilenamepetition(String filenamepetition) {
        this.filenamepetition = filenamepetition;
    }

    public Long getFinaltime() {
        return finaltime;
    }

    public void setFinaltime(Long finaltime) {
        this.finaltime = finaltime;
    }

    public String getFixedfee() {
        return fixedfee;
    }

    public void setFixedfee(String fixedfee) {
        this.fixedfee = fixedfee;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentitynum() {
        return identitynum;
    }

    public void setIdentitynum(String identitynum) {
        this.identitynum = identitynum;
    }

    public String getIsall() {
        return isall;
    }

    public void setIsall(String isall) {
        this.isall = isall;
    }

    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public String getMebid() {
        return mebid;
    }

    public void setMebid(String mebid) {
        this.mebid = mebid;
    }

    public String getMebremark() {
        return mebremark;
    }

    public void setMebremark(String mebremark) {
        this.mebremark = mebremark;
    }

    public String getMebtel() {
        return mebtel;
    }

    public void setMebtel(String mebtel) {
        this.mebtel = mebtel;
    }

    public String getMoncardtype() {
        return moncardtype;
    }

    public void setMoncardtype(String moncardtype) {
        this.moncardtype = moncardtype;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSectiongroupid() {
        return sectiongroupid;
    }

    public void setSectiongroupid(String sectiongroupid) {
        this.sectiongroupid = sectiongroupid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsetimetext() {
        return usetimetext;
    }

    public void setUsetimetext(String usetimetext) {
        this.usetimetext = usetimetext;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    /**
     * Returns a copy typed as Object, so callers cast it back to RoadCardInfo. The class declares
     * Cloneable, which is what lets Object.clone proceed rather than throw.
     */
    @Override
    public Object clone() {
        // Starts as null so that, if cloning fails, the method still has a value to return.
        RoadCardInfo copy = null;
        try{
            // Copies all fields in one step; string and Long fields are immutable, so sharing them
            // is harmless, but areaInfo is shared too.
            copy = (RoadCardInfo)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Null when super.clone() threw, after the stack trace was printed; callers must allow for
        // that rather than expect an exception.
        return copy;
    }

    /**
     * Maps the status code to a label by equality checks in order: 1 gives "待激活", 2 gives "正常", 3
     * gives "已过期", 4 gives "已注销". Any other number, such as 0 or 5, falls through to "未知".
     */
    public String getCardStatusDes() {
        // Comparing a Long with an int literal unboxes the Long, so a null status throws here
        // instead of reaching the "未知" fallback.
        if (cardstatus == 1) {
            return "待激活";
        } else if (cardstatus ==2) {
            return "正常";
        } else if (cardstatus ==3) {
            return "已过期";
        } else if (cardstatus ==4) {
            return "已注销";
        }
        // Reached for every status outside 1 to 4.
        return "未知";
    }

    /**
     * True for 1 (pending activation) and 2 (normal) and also for 0 or any negative code, false
     * for 3, 4 or higher; for example a status of 3 returns false. A null status throws on
     * unboxing.
     */
    public boolean isNormalStatus() {
        return (cardstatus <= 2);
    }
}
