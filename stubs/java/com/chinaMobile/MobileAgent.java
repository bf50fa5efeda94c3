// Stand-in for the China Mobile analytics SDK: logs what it is told.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent {

	public static void init(Context context, String appId, String appKey) {
		Log.i("MobileAgent", "init " + appId + " " + appKey);
	}

	public static void onResume(Context context) {
		Log.i("MobileAgent", "onResume");
	}

	public static void onPause(Context context) {
		Log.i("MobileAgent", "onPause");
	}
}
