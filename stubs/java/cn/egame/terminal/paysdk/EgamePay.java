// Stand-in for the Telecom (Egame) billing SDK: no billing service here, so every payment
// answers unpaid (payFailed, error code -1) unless a test sets paid.
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	//only a test sets it
	public static boolean paid = false;

	public static void init(Context context) {
		Log.i("EgamePay", "init");
	}

	public static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay toolsAlias=" + params.get("toolsAlias"));
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
