package com.synedex.ecarnetwork.http.util;

public class InvalidUtil {

	// Signature verification is disabled; every message is accepted.
	public static boolean checkSign(String sign, String encryptMsg) {
		return true;
	}

}
