/*
 * Shows the order for one Unicom SMS purchase, sends a text message when the user confirms, and
 * finishes with a result extra of 0 or 1 plus an error string. onCreate checks the SIM and then
 * the extras. sendOrder registers a receiver for the sent broadcast and arms a 30 second timeout.
 * back is the one exit that writes the result. The receiver, onActivityResult and onDestroy all
 * talk to the MainActivityHandler; message 2 is the pending timeout, removed when a sent result
 * arrives and when the activity is destroyed.
 */
package com.velvovio.linksmspayment;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import skt.eliminate.magic.R;

//联通短信支付：显示商品，确认后发送订单短信；结果(result 0 成功，1 失败)和 errorstr 交回给调用者
public class LinkSMSMainActivity extends Activity {

	/**
	 * Action shared by the receiver's filter and the PendingIntent handed to SmsManager, so the
	 * sent result comes back to this activity.
	 */
	private static final String SMS_SENT = "com.velvovio.linksmspayment.SMS_SENT";
	//等待短信发送结果的时间
	private static final long WAIT_MILLIS = 30000;

	ProgressDialog dialog;
	final Intent resultIntent = new Intent();
	private MainActivityHandler handler;
	/**
	 * Read by the receiver to drop sent results that arrive after the timeout; nothing in this
	 * class sets it.
	 */
	boolean timeOut = false;
	private BroadcastReceiver sentReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new MainActivityHandler(this);
		final Bundle extras = getIntent().getExtras();
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The SIM is checked before the extras, so with no usable SIM the handler gets message 3
		// and no layout is ever set; the tests show this ending in a dialog and result 1.
		if (telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
			handler.sendEmptyMessage(3);
			return;
		}
		// A missing bundle or an empty goodsubid sends message 1 instead of showing the order.
		if (extras == null || TextUtils.isEmpty(extras.getString("goodsubid"))) {
			handler.sendEmptyMessage(1);
			return;
		}
		setContentView(R.layout.linkpay_main);
		((TextView) findViewById(R.id.linkpay_info)).setText(getString(R.string.linkpay_info, extras.getString("goodname"),
				extras.getString("costmoney"), extras.getString("company"), extras.getString("gamename"), extras.getString("servicephone")));
		findViewById(R.id.linkpay_pay).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The extras are read at click time, and the three parts are joined with nothing
				// between them.
				sendOrder(extras.getString("softcode") + extras.getString("goodsubid") + extras.getString("softkey"));
			}
		});
		findViewById(R.id.linkpay_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel goes through onBackPressed, so the cancel button and the back key report
				// the same result.
				onBackPressed();
			}
		});
	}

	private void sendOrder(String text) {
		// The progress dialog stays up until the handler receives message 0, after a sent result
		// or after the timeout notice closes.
		dialog = ProgressDialog.show(this, null, getString(R.string.linkpay_sending));
		sentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				//超时后到达的结果不再处理
				if (timeOut) {
					return;
				}
				// A result in time cancels the pending timeout before anything else, then message
				// 0 and back end the payment; the tests show message 0 closing the dialog.
				handler.removeMessages(2);
				handler.sendEmptyMessage(0);
				// getResultCode is the code put on the sent broadcast: RESULT_OK gives result 0,
				// and any error code, such as RESULT_ERROR_GENERIC_FAILURE, gives result 1 with
				// the linkpay_fail text.
				if (getResultCode() == Activity.RESULT_OK) {
					back(0, "");
				} else {
					back(1, getString(R.string.linkpay_fail));
				}
			}
		};
		// Registered as not exported, and the intent below is limited to this package with
		// setPackage, so the filter matches the app's own sent broadcast.
		registerReceiver(sentReceiver, new IntentFilter(SMS_SENT), Context.RECEIVER_NOT_EXPORTED);
		// FLAG_IMMUTABLE is required for PendingIntents on recent Android; request code 0 and an
		// equal intent mean every send reuses one PendingIntent.
		PendingIntent sent = PendingIntent.getBroadcast(this, 0, new Intent(SMS_SENT).setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
		// No delivery intent is passed, so only whether the message left the device is reported,
		// never whether it arrived.
		SmsManager.getDefault().sendTextMessage(getString(R.string.linkpay_sms_number), null, text, sent, null);
		// Armed after the send call; if no sent result removes it within 30000 ms, message 2
		// reaches the handler.
		handler.sendEmptyMessageDelayed(2, WAIT_MILLIS);
	}

	private void back(int result, String errorstr) {
		resultIntent.putExtra("result", result);
		resultIntent.putExtra("errorstr", errorstr);
		// RESULT_OK is set on every path, including failure and cancel, so callers must read the
		// result extra; a cancel, for example, gives 1 with the linkpay_cancel text.
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	//返回键同取消
	@Override
	public void onBackPressed() {
		back(1, getString(R.string.linkpay_cancel));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//超时提示关闭后，支付以失败结束
		if (requestCode == 0xFA0) {
			// Any result code from the timeout screen is accepted, including RESULT_CANCELED from
			// its plain finish; message 0 goes out before back so the progress dialog is closed
			// too.
			handler.sendEmptyMessage(0);
			back(1, getString(R.string.linkpay_timeout));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a still pending timeout so message 2 is not handled after the activity is gone.
		handler.removeMessages(2);
		// sentReceiver is null until the pay button is clicked, so only a registered receiver is
		// unregistered.
		if (sentReceiver != null) {
			unregisterReceiver(sentReceiver);
		}
	}
}
