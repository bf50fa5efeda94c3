/*
 * Shows the payment timeout notice and closes on its button; finishing without setResult hands
 * back RESULT_CANCELED, which LinkSMSMainActivity still treats as a timeout failure.
 */
package com.velvovio.linksmspayment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import skt.eliminate.magic.R;

//支付超时提示，按钮关闭后回到支付界面
public class LinkSMSTimeOutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linkpay_timeout);
		findViewById(R.id.linkpay_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
