/*
 * Forwards info and error messages to android.util.Log under the caller's tag.
 */
package mm.sms.purchasesdk.util;

import android.util.Log;

public class SdkLogger {

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}
}
