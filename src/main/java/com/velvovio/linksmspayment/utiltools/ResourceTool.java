/*
 * Holds the request code for opening the Unicom SMS payment screen, and looks up resource ids by
 * name.
 */
package com.velvovio.linksmspayment.utiltools;

import android.content.Context;

public class ResourceTool {

	//打开联通短信支付界面时的请求码
	public static final int SDK_DATA_REQ = 0x1001;

	//按名字和类型取应用资源的id
	public static int GetResourceId(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
