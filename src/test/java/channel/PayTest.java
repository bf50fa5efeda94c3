/*
 * Robolectric checks of Pay for each payment channel. Each test starts Single with a chosen SIM
 * operator, switches channels on through Channel.init's six flags, and reads the log lines,
 * dialogs and toasts that follow. The static paid flags on EgamePay, Utils and GameInterface
 * decide whether a payment succeeds, and unpaid resets them after every test so one outcome does
 * not carry into the next test.
 */
package channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.unicom.dcLoader.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import skt.board.single.Single;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	private Single start(String simOperator) {
		// The SIM operator is set before the activity is built so Single's start-up sees it.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		return Robolectric.buildActivity(Single.class).setup().get();
	}

	@After
	public void unpaid() {
		EgamePay.paid = false;
		Utils.paid = false;
		GameInterface.paid = false;
	}

	@Test
	public void shippedChannelsAreOff() throws Exception {
		// No Channel.init call here, so Pay runs with the channel state Single sets up by itself,
		// which shows the not-open toast.
		start("46003");
		Pay.pay(200, 1);
		assertEquals("支付暂未开通！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void telecomPaysWithItsCodeAndShowsResult() throws Exception {
		Channel.getInstance().init(start("46003"), false, true, false, false, false, false);
		Pay.pay(200, 1);
		// Index 1 is the second EgamePay log line, which names the alias the amount 200 is paid
		// under.
		assertEquals("pay toolsAlias=5075410", ShadowLog.getLogsForTag("EgamePay").get(1).msg);
		assertEquals("道具15钻石购买失败：错误代码：-1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		EgamePay.paid = true;
		Pay.pay(400, 2);
		assertEquals("道具40钻石购买成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void woStorePaysWithOrderIdOf36() throws Exception {
		Channel.getInstance().init(start("46001"), false, false, false, false, true, false);
		Pay.pay(200, 1);
		// The order id is whatever follows " order " in the second Utils log line; it must be 36
		// characters long with the fixed prefix.
		String order = ShadowLog.getLogsForTag("Utils").get(1).msg.split(" order ")[1];
		assertEquals(36, order.length());
		assertTrue(order.startsWith("150618119711"));
		assertEquals("道具：[示例平台2元]支付失败", ShadowToast.getTextOfLatestToast());
		Utils.paid = true;
		Pay.pay(400, 1);
		assertEquals("道具：[示例平台4元]支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void andGameBillsItsIndex() throws Exception {
		Channel.getInstance().init(start("46000"), false, false, false, false, false, true);
		Pay.pay(200, 1);
		assertEquals("doBilling 002", ShadowLog.getLogsForTag("GameInterface").get(1).msg);
		assertEquals("购买道具：[15钻石] 失败！", ShadowToast.getTextOfLatestToast());
		GameInterface.paid = true;
		// 2000 maps to the 260-diamond good, so the name in the toast follows the amount paid.
		Pay.pay(2000, 1);
		assertEquals("购买道具：[260钻石] 成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payCodesOfEachChannelMapBackToTheirAmounts() {
		Single single = start("");
		// openMobile, openTelecom, opUnicom with their SIMs, then opUucun, opWoStore, opAndGame
		String[] sims = { "46000", "46003", "46001", "", "", "" };
		// Expected number of amounts with a usable pay code, one entry per channel in the flag
		// order above.
		int[] codes = { 7, 6, 8, 6, 6, 7 };
		for (int i = 0; i < sims.length; i++) {
			shadowOf(single.getSystemService(TelephonyManager.class)).setSimOperator(sims[i]);
			// Exactly one flag is on in each pass, so GlobalConst answers for that channel alone.
			boolean[] on = new boolean[6];
			on[i] = true;
			Channel.getInstance().init(single, on[0], on[1], on[2], on[3], on[4], on[5]);
			int mapped = 0;
			for (int rmb : new int[] { 100, 200, 400, 500, 600, 800, 1000, 1500, 1600, 2000 }) {
				String code = GlobalConst.getPayCode(rmb);
				// Null codes and the twelve-zero code are not counted; every other code must map
				// back to the amount it came from.
				if (code != null && !code.equals("000000000000")) {
					assertEquals(code, rmb, GlobalConst.getPayRmb(code));
					mapped++;
				}
			}
			assertEquals(sims[i], codes[i], mapped);
			// 300 has a code only for the WoStore channel at index 4, and that code is the
			// twelve-zero one.
			assertEquals(i == 4 ? "000000000000" : null, GlobalConst.getPayCode(300));
		}
		// The twelve-zero code never maps back to an amount, and 300 has no good name.
		assertEquals(-1, GlobalConst.getPayRmb("000000000000"));
		assertNull(GlobalConst.getGoodName(300));
		assertEquals("180钻", GlobalConst.getGoodName(1500));
	}
}
