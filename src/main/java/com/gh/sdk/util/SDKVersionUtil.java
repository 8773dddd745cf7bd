package com.gh.sdk.util;

/**
 * The SDK's version, read by name in HYSDK.getSDKVersion: it must stay the last declared field.
 */
public class SDKVersionUtil {

	public String sdkVersion = "1.0.0";
}
