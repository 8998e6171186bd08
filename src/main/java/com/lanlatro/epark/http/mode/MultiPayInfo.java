/*
 * Translates in both directions between a payment item key chosen for display and the paytype,
 * channel and sub_type codes. The one-argument constructor starts from the item key and fills in
 * the codes. The two-argument constructor starts from channel and sub-type and fills the key back
 * in. isUsable tells whether a known item was matched, and isThirdPay whether both paytype and
 * channel were set. The scene case type is stored separately and starts as CASE_TYPE_BALANCE.
 */
package com.lanlatro.epark.http.mode;

public class MultiPayInfo {

    public final static String TYPE_WX =  "ITEM_PAY_WECHAT";
    public final static String TYPE_ZFB =  "ITEM_PAY_ALIPAY";
    public final static String TYPE_CASH = "TYPE_CASH";
    public final static String TYPE_OWN =  "TYPE_OWN";
    public final static String TYPE_RC =  "TYPE_RC";
    public final static String TYPE_JH =  "ITEM_PAY_CCB";
    public final static String TYPE_GH =  "ITEM_PAY_ICBC";
    public final static String TYPE_CMB =  "ITEM_PAY_CMB";
    public final static String TYPE_ABC =  "ITEM_PAY_ABC";
    public final static String TYPE_XA =  "ITEM_PAY_XACBANK";
    public final static String TYPRE_SUNIN =  "ITEM_PAY_SUNIN";



    public static int CASE_TYPE_BALANCE = 1;//仅支付余额
    public static int CASE_TYPE_THIRD = 2;//仅显示第三方
    public static int CASE_TYPE_BOTH = 3;//余额及第三方同时显示
    public static int CASE_TYPE_RECHARGE_CARD = 4;//充值卡更新余额

    /**
     * Starts at 1, the CASE_TYPE_BALANCE value, until setPaySceneType is called; any int is stored
     * without a range check.
     */
    private int casetype = 1;


    public String select_type;
    public String paytype;
    public String channel;
    public String sub_type;

    /**
     * select_type must not be null, because switching on a null String throws
     * NullPointerException. An unknown key resets select_type to null, so isUsable returns false.
     * Example: TYPE_CMB gives paytype 8, channel 5 and sub_type 2, and isThirdPay is true.
     */
    public MultiPayInfo(String select_type) {
        this.select_type = select_type;
        switch (select_type) {
            case TYPE_XA:
                this.paytype = "8";
                this.channel = "5";
                this.sub_type = "27";
                break;
            case TYPE_GH:
                this.paytype = "8";
                this.channel = "5";
                this.sub_type = "3";
                break;
            case TYPE_JH:
                this.paytype = "8";
                this.channel = "5";
                this.sub_type = "4";
                break;
            case TYPE_CMB:
                this.paytype = "8";
                this.channel = "5";
                this.sub_type = "2";
                break;

            case TYPE_ABC:
                this.paytype = "8";
                this.channel = "5";
                this.sub_type = "5";
                break;

            case TYPE_ZFB:
                this.paytype = "4";
                this.channel = "1";
                break;

            case TYPE_WX:
                this.paytype = "3";
                this.channel = "3";
                break;

            // Cash sets no codes, so the item stays usable but isThirdPay returns false.
            case TYPE_CASH:
                break;

            // TYPE_RC fills only paytype, so isThirdPay is false; TYPRE_SUNIN below also sets
            // channel 20 and so counts as third-party.
            case TYPE_RC:
                this.paytype = "20";
                break;
            case TYPRE_SUNIN:
                this.paytype = "20";
                this.channel = "20";
                break;

            case TYPE_OWN:
                this.paytype = "1";
                break;
            default:
                this.select_type = null;
                break;
        }
    }

    /**
     * channel must be non-null, and so must subType when channel is 5. Channel 5 with a sub-type
     * outside 2 to 5, such as 27, keeps paytype 8 but leaves select_type null, so isUsable is
     * false. Channel 20 and any unlisted channel also leave select_type null.
     */
    public MultiPayInfo(String channel, String subType) {
        this.channel = channel;
        switch (channel) {
            case "5":
                this.sub_type = subType;
                this.paytype = "8";
                switch (subType) {
                    case "2":
                        this.select_type = TYPE_CMB;
                        break;
                    case "3":
                        this.select_type = TYPE_GH;
                        break;
                    case "4":
                        this.select_type = TYPE_JH;
                        break;
                    case "5":
                        this.select_type = TYPE_ABC;
                        break;
                }
                break;

            case "1":
                this.select_type = TYPE_ZFB;
                this.paytype = "4";
                break;
            case "3":
                this.select_type = TYPE_WX;
                this.paytype = "3";
                break;
            case "20":
                this.paytype = "20";
                break;
        }

    }

    public String getSelectType() {
        return select_type;
    }

    public boolean isUsable() {
        return this.select_type != null;
    }

    public boolean isThirdPay() {
        return this.paytype != null && this.channel != null;
    }

    public void setPaySceneType(int casetype) {
        this.casetype = casetype;
    }

    public int getCaseType() {
        return casetype;

    }
}
