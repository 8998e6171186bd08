/*
 * Sets the shared static base URLs once, when the class loads, from the environment held in
 * URL_TYPE, which is fixed to official. Development and test share one branch that puts the
 * build's channel into the path. The official branch uses fixed "/system/" and "/fs/" paths
 * instead. Other code reads the public static fields directly.
 */
package com.lanlatro.epark.publics.http;

import android.text.TextUtils;

import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.util.DataFormatUtil;

/**
 * HTTP接口地址。
 */
public class HttpUrl {

	public static final int GET_DEVELOP = 0;//开发环境
	public static final int GET_TEST = 1; //测试环境
	public static final int GET_OFFICIAL = 2;//正式环境
	public static final int REQUEST_TYPE_GET = 0;//GET方式
	public static final int REQUEST_TYPE_POST = 1;//POST方式
	/**
	 * Setting this to GET_DEVELOP or GET_TEST selects the channel-based branch in getUrl.
	 */
	public static final int URL_TYPE = GET_OFFICIAL;//接口地址

	public static String Url_Common;//系统默认地址
	public static String Url_DwonUp;//图片上传、下载地址
	public static String Url_Channel;
	public static String Base_Url_Rx;
	public static String Base_Url_downClient;
	public static String Base_Url_upClientEx;
	static {
		getUrl(URL_TYPE);
	}

	private static String getChannel(){
		// Url_Channel keeps the BuildConfig value even when it is empty. Only the return value
		// falls back to "system".
		Url_Channel = BuildConfig.Url_Channel;
		if (!TextUtils.isEmpty(Url_Channel))
			return Url_Channel;
		return "system";
	}

	/**
	 * @param para 地址方式，开发或者线上地址
	 */
	private static void getUrl(int para) {
		StringBuilder stringBuilder = new StringBuilder();
		switch (para) {
			case 0://开发环境
			case 1://测试环境
				Url_Common = "https://sys.parking.example:8070";
				Url_DwonUp = "https://sys.parking.example:8070";
				// The channel is wrapped in slashes and shared by all three base URLs built below.
				String channelStr = DataFormatUtil.addText(stringBuilder, "/", getChannel(), "/");
				Base_Url_Rx = DataFormatUtil.addText(stringBuilder, Url_Common, channelStr);
				Base_Url_downClient = DataFormatUtil.addText(stringBuilder, Url_DwonUp, channelStr, "image?");
				Base_Url_upClientEx = DataFormatUtil.addText(stringBuilder, Url_DwonUp, channelStr, "upClient");
				break;
			case 2://线上环境
				Url_Common = "https://sys.parking.example:8070";
				Url_DwonUp = "https://sys.parking.example:8070";
				Base_Url_Rx =DataFormatUtil.addText(stringBuilder,"https://sys.parking.example:8070","/system/");
				Base_Url_downClient =DataFormatUtil.addText(stringBuilder,Url_DwonUp,"/fs/image?");
				Base_Url_upClientEx =DataFormatUtil.addText(stringBuilder,Url_DwonUp,"/fs/upClient");
				break;
			// An unknown value leaves every URL field null.
			default:
				break;
		}
	}
}
