/*
 * Shows a message dialog whose dismissal writes the result and the message into the given intent
 * and finishes the payment activity.
 */
package com.velvovio.linksmspayment.utiltools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

public class UiFunctions {

	//提示信息，关闭后把结果(result)和信息(errorstr)交回给调用者并结束支付界面
	public static void exitDialog(final Activity activity, final String message, final Intent data, final int result) {
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						data.putExtra("result", result);
						data.putExtra("errorstr", message);
						activity.setResult(Activity.RESULT_OK, data);
						activity.finish();
					}
				})
				.show();
	}
}
