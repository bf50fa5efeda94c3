// Stand-in for the MM billing service's order sender: no billing service here, so every order
// answers unpaid (ORDER_UNPAID in arg1) and the message goes to its target.
package mm.sms.purchasesdk.auth;

import android.os.Message;

import mm.sms.purchasesdk.PurchaseCode;

public class OrderSender {

	public static final int ORDER_UNPAID = 1299;

	public static void send(AuthManager authManager, Message message) {
		PurchaseCode.setStatusCode(ORDER_UNPAID);
		message.arg1 = ORDER_UNPAID;
		message.sendToTarget();
	}
}
