// Stand-in for the WeChat SDK's factory: the API it makes keeps and logs each request instead of
// sending it to WeChat, and hands an answer (an intent with an "errCode" extra) to onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WXAPIFactory {

	private static final String TAG = "WXAPI";

	//the request sendReq kept last
	public static BaseReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				Log.i(TAG, "registerApp " + id);
				return true;
			}

			// Unlike the WeChat SDK, this reads only an errCode extra and never calls onReq.
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("errCode")) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("errCode", 0);
				handler.onResp(resp);
				return true;
			}

			public boolean sendReq(BaseReq req) {
				lastReq = req;
				Log.i(TAG, "sendReq " + req.transaction);
				return true;
			}
		};
	}
}
