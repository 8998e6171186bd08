/*
 * Holds one entry of the main screen's item list as a plain data object. A string layout code
 * picks how the entry is drawn, and an integer module code picks what it stands for. Callers build
 * it through one of three constructors and then read or write the public fields directly. Nothing
 * here checks either code against the constants.
 */
package com.lanlatro.epark.main.entity;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;

public class MainItemInfo {
	/**默认只有一个部件的类型*/
	static public String LayoutDefaultType = "1";
	/**新资讯消息的类型*/
	static public String LayoutNewType = "2";
	/**分成两个的*/
	static public String LayoutToParkType = "3";
	/**欠费自动支付的布局类型*/
	static public String LayoutAboutAutoPayType = "4";
	/**前往充值布局*/
	static public String LayoutToRechargeType = "5";
	/**没有数据的布局类型*/
	static public String LayoutEmptyType = "6";
	/**离开停车布局*/
	static public String LayoutLogo = "7";
	/**预留车位及智能寻位*/
	static public String LayoutReservd = "8";
	/**扎账管理*/
	static public String LayoutZZ = "9";

	/**
	 * Module codes for mainItemType run from 1 to 20 with no gaps. They are kept apart from the
	 * string layout codes above, and each entry pairs one of each kind.
	 */
	static public int MAIN_ITEM_TYPE_NEWS = 1;
	static public int MAIN_ITEM_TYPE_RECHARGE = 2;
	static public int MAIN_ITEM_TYPE_BACK = 3;
	static public int MAIN_ITEM_TYPE_BIND_PLATE = 4;
	static public int MAIN_ITEM_TYPE_STOP_RECORD = 5;
	static public int MAIN_ITEM_TYPE_PAY_OTHER = 6;
	static public int MAIN_ITEM_TYPE_AUTO_PAY = 7;
	static public int MAIN_ITEM_TYPE_TO_RECHARGE = 8;
	static public int MAIN_ITEM_TYPE_TO_PARK = 9;
	static public int MAIN_ITEM_TYPE_EMPTY = 10;
	static public int MAIN_ITEM_TYPE_REGISTER = 11;
	static public int MAIN_ITEM_TYPE_COUPONNO = 12;
	static public int MAIN_ITEM_TYPE_CONTRIBUTION_RECORD = 13;
	static public int MAIN_ITEM_TYPE_RESERVED_STOP= 14;
	static public int MAIN_ITEM_TYPE_LOGO = 15;
	static public int MAIN_ITEM_TYPE_PARKING_GUIDANCE = 16;
	static public int MAIN_ITEM_TYPE_ROAD_PARKING = 17;
	static public int MAIN_ITEM_TYPE_OFF_ROAD_PARKING= 18;
	static public int MAIN_ITEM_TYPE_CAR_LIFE_SERVICE= 19;
	static public int MAIN_ITEM_TYPE_ONE_DAY_CARD= 20;


	public String layoutType;
	/**每个模块的类型  新资讯、前往充值、泊车账单、绑定车牌等*/
	public int mainItemType;
	/**右边文字内容*/
	public String content;
    /**右圆点下面的文字内容*/
	public String contentTips;
	/**是否显示红标*/
	public boolean isShowRed;
	/**图标的资源ID*/
	public int icon;
	/**新资讯日期、昵称*/
	public ResBaseList<ParkConsuInfo> listNews;

	/**
	 * Full constructor for entries that show an icon, text and a red-dot flag. No constructor sets
	 * listNews, so it stays null until a caller assigns it.
	 */
	public MainItemInfo(int mainItemType, int icon, String content, String contentTips, boolean isShowRed, String layoutType) {
		super();
		this.mainItemType = mainItemType;
		this.icon = icon;
		this.content = content;
		this.contentTips = contentTips;
		this.isShowRed = isShowRed;
		this.layoutType = layoutType;
	}

	/**
	 * Text-only form: icon stays 0, isShowRed stays false and contentTips stays null.
	 */
	public MainItemInfo(int mainItemType, String layoutType, String content) {
		super();
		this.mainItemType = mainItemType;
		this.layoutType = layoutType;
		this.content = content;
	}

	/**
	 * Bare form: besides the defaults of the text-only form, content is also left null.
	 */
	public MainItemInfo(int mainItemType, String layoutType) {
		super();
		this.mainItemType = mainItemType;
		this.layoutType = layoutType;
	}

}
