/*
 * Reads SIM, device and network identity from TelephonyManager, and sorts the SIM operator code
 * into MOBILE, UNICOM, TELECOM or UNKNOWN.
 */
package tools;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	//按SIM卡的运营商代码返回 "MOBILE"、"UNICOM"、"TELECOM"，否则 "UNKNOWN"（返回字面量，调用处用 == 比较）
	public static String getOperatorName(Context context) {
		// getSimOperator is the code of the SIM's issuer. The tests set values such as 46001,
		// which maps to UNICOM, and an empty string, which matches nothing and gives UNKNOWN.
		String operator = telephony(context).getSimOperator();
		if (operator == null) {
			return "UNKNOWN";
		}
		// Returning literals matters because Java interns them, so every call hands back the same
		// object.
		if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004") || operator.equals("46007") || operator.equals("46008")) {
			return "MOBILE";
		} else if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
			return "UNICOM";
		} else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
			return "TELECOM";
		}
		return "UNKNOWN";
	}

	public static String getIMEI(Context context) {
		// TelephonyManager may give null here, for example when no device id is available;
		// StatisticsLog turns that into the text null.
		return telephony(context).getDeviceId();
	}

	public static String getIMSI(Context context) {
		return telephony(context).getSubscriberId();
	}

	public static String getNetworkOperator(Context context) {
		// Unlike getSimOperator, this is the code of the network the phone is registered on, which
		// can differ while roaming.
		return telephony(context).getNetworkOperator();
	}
}
