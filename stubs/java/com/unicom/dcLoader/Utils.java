// Stand-in for the Unicom WoStore billing SDK: no billing service here, so every payment
// answers unpaid (flag 2) unless a test sets paid.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {

	//only a test sets it
	public static boolean paid = false;
	private static Utils instance;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, String desc);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void initSDK(Context context, int mode) {
		Log.i("Utils", "initSDK");
	}

	public void pay(Context context, String appId, String cpId, String channelId, String gameName, String payCode,
			String goodName, String price, String orderId, UnipayPayResultListener listener) {
		Log.i("Utils", "pay " + payCode + " order " + orderId);
		listener.PayResult(payCode, paid ? 1 : 2, paid ? "paid" : "unpaid");
	}
}
