/*
 * Static holder for the context, app id and app key, which setAppInfo sets together and the
 * getters return; each is null until it is set. The tests show init logging the id and key read
 * from here. payType and authRequired are set separately and only have setters.
 */
package mm.sms.purchasesdk.util;

import android.content.Context;

public class PurchaseConfig {

	private static Context context;
	private static String appId;
	private static String appKey;
	private static int payType;
	private static Boolean authRequired;

	public static void setAppInfo(Context context, String appId, String appKey) {
		PurchaseConfig.context = context;
		PurchaseConfig.appId = appId;
		PurchaseConfig.appKey = appKey;
	}

	public static Context getContext() {
		return context;
	}

	public static String getAppId() {
		return appId;
	}

	public static String getAppKey() {
		return appKey;
	}

	public static void setPayType(int type) {
		payType = type;
	}

	public static void setAuthRequired(Boolean required) {
		authRequired = required;
	}
}
