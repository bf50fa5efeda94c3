/*
 * Robolectric tests that drive LinkSMSMainActivity the way Pay opens it. The setup starts Single
 * with a Unicom SIM and only the Unicom channel on, pays 600, and keeps the intent Pay started for
 * a result. Each test builds the payment screen from that intent, answers the sent broadcast or
 * lets the clock run, and passes the result back to Single to check its toast.
 */
package com.velvovio.linksmspayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import channel.Channel;
import channel.Pay;

import com.velvovio.linksmspayment.utiltools.ResourceTool;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import skt.board.single.Single;
import skt.eliminate.magic.R;

@RunWith(RobolectricTestRunner.class)
public class LinkSMSMainActivityTest {

	private Single single;
	private Intent payIntent;

	@Before
	public void unicomPay() throws Exception {
		single = Robolectric.buildActivity(Single.class).setup().get();
		shadowOf(single.getSystemService(TelephonyManager.class)).setSimOperator("46001");
		// With only the third flag on and the 46001 SIM, Pay.pay(600, 3) must start the payment
		// screen for a result with SDK_DATA_REQ.
		Channel.getInstance().init(single, false, false, true, false, false, false);
		Pay.pay(600, 3);
		ShadowActivity.IntentForResult started = shadowOf(single).getNextStartedActivityForResult();
		assertEquals(ResourceTool.SDK_DATA_REQ, started.requestCode);
		payIntent = started.intent;
	}

	private LinkSMSMainActivity open() {
		return Robolectric.buildActivity(LinkSMSMainActivity.class, payIntent).setup().get();
	}

	private void answerSingle(Activity payment) {
		// Idling the main looper runs the queued handler messages and dialog callbacks that finish
		// the payment screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(payment.isFinishing());
		// Handing the result to Single is what produces its toast and leaves Pay.curPayRmb at 0.
		shadowOf(single).receiveResult(payIntent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
	}

	private ShadowSmsManager.TextSmsParams payAndSend(LinkSMSMainActivity payment) {
		payment.findViewById(R.id.linkpay_pay).performClick();
		assertTrue(payment.dialog.isShowing());
		// The shadow SmsManager records the message instead of sending it, including its sent
		// PendingIntent.
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	private static void deliver(LinkSMSMainActivity payment, ShadowSmsManager.TextSmsParams sms, int resultCode) {
		// Sending the saved intent as an ordered broadcast with an initial result code lets
		// getResultCode in the receiver see the outcome SmsManager would report.
		payment.sendOrderedBroadcast(shadowOf(sms.getSentIntent()).getSavedIntent(), null, null, null, resultCode, null, null);
	}

	@Test
	public void orderSmsSentOkPaysTheGame() {
		LinkSMSMainActivity payment = open();
		// The info text is filled from the extras Pay put in for 600: good name, price, company,
		// game and service phone.
		assertEquals("商品：60钻\n价格：6元\n开发商：示例公司\n游戏：消除游戏\n客服电话：400-000-0000",
				((TextView) payment.findViewById(R.id.linkpay_info)).getText().toString());
		ShadowSmsManager.TextSmsParams sms = payAndSend(payment);
		assertEquals("10655000", sms.getDestinationAddress());
		assertEquals("YOUR_UNICOM_SOFT_CODE0106027009YOUR_UNICOM_SOFT_KEY", sms.getText());
		deliver(payment, sms, Activity.RESULT_OK);
		answerSingle(payment);
		assertFalse(payment.dialog.isShowing());
		assertEquals(0, shadowOf(payment).getResultIntent().getIntExtra("result", 1));
		assertEquals("success", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Pay.curPayRmb);
	}

	@Test
	public void failedSmsOrCancelReturnsFailure() {
		LinkSMSMainActivity payment = open();
		// A generic failure code gives result 1 with the linkpay_fail text, and Single then shows
		// failed.
		deliver(payment, payAndSend(payment), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		answerSingle(payment);
		assertEquals("短信发送失败，支付未完成", shadowOf(payment).getResultIntent().getStringExtra("errorstr"));
		assertEquals("failed", ShadowToast.getTextOfLatestToast());

		// A fresh screen checks that cancel also returns result 1.
		payment = open();
		payment.findViewById(R.id.linkpay_cancel).performClick();
		answerSingle(payment);
		assertEquals(1, shadowOf(payment).getResultIntent().getIntExtra("result", 0));
	}

	@Test
	public void noAnswerInTimeOpensTimeOutScreenAndIgnoresLateAnswer() {
		LinkSMSMainActivity payment = open();
		ShadowSmsManager.TextSmsParams sms = payAndSend(payment);
		// Advancing the clock 30 seconds with no sent result fires the delayed message 2, which
		// starts LinkSMSTimeOutActivity for a result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		ShadowActivity.IntentForResult timeOut = shadowOf(payment).getNextStartedActivityForResult();
		assertEquals(LinkSMSTimeOutActivity.class.getName(), timeOut.intent.getComponent().getClassName());
		// A sent result arriving after the timeout is ignored, so the screen keeps running.
		deliver(payment, sms, Activity.RESULT_OK);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(payment.isFinishing());

		LinkSMSTimeOutActivity notice = Robolectric.buildActivity(LinkSMSTimeOutActivity.class, timeOut.intent).setup().get();
		notice.findViewById(R.id.linkpay_close).performClick();
		assertTrue(notice.isFinishing());
		// The notice's result goes back to the payment screen and reaches the timeout branch of
		// onActivityResult, which ends the payment with result 1.
		shadowOf(payment).receiveResult(timeOut.intent, shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
		answerSingle(payment);
		assertEquals(1, shadowOf(payment).getResultIntent().getIntExtra("result", 0));
		assertEquals("支付超时，请稍后再试", shadowOf(payment).getResultIntent().getStringExtra("errorstr"));
	}

	@Test
	public void unreadableSimShowsExitDialogThatReturnsFailure() {
		// An absent SIM fails the ready check in onCreate before the extras are read.
		shadowOf(single.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		LinkSMSMainActivity payment = open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("无法读取SIM卡，请检查后再试", shadowOf(dialog).getMessage());
		// Dismissing the dialog is what returns the result, with the dialog text as errorstr.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		answerSingle(payment);
		assertEquals(1, shadowOf(payment).getResultIntent().getIntExtra("result", 0));
		assertEquals("无法读取SIM卡，请检查后再试", shadowOf(payment).getResultIntent().getStringExtra("errorstr"));
		assertEquals("failed", ShadowToast.getTextOfLatestToast());
	}
}
