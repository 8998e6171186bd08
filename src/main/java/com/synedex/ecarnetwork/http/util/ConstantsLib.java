/*
 * Process-wide static settings: two cache timeouts in milliseconds, plus mutable flags and
 * identifiers.
 */
package com.synedex.ecarnetwork.http.util;

public class ConstantsLib {
	/**
	 * 10 h = 10*60*60*1000 = 36,000,000 ms, within int range; Wi-Fi is half.
	 */
	public static final int CONFIG_CACHE_MOBILE_TIMEOUT = 10 * 60 * 60 * 1000;
	public static final int CONFIG_CACHE_WIFI_TIMEOUT = 5 * 60 * 60 * 1000;
	public static boolean DEBUG = false;
	public static boolean VeriNgis = true;

	public static String REQUEST_KEY;
	public static String APP_ID = "";
}
