/*
 * Clears session state by putting the shared PurchaseCode status back to 0.
 */
package mm.sms.purchasesdk.session;

import mm.sms.purchasesdk.PurchaseCode;

public class PurchaseSession {

	public static int defaultOrder = 0;

	//清除本次会话的状态
	public static void reset() {
		PurchaseCode.setStatusCode(0);
	}
}
