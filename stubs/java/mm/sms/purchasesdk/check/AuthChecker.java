// Stand-in for the MM billing service's licence check: it always refuses.
package mm.sms.purchasesdk.check;

import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.auth.AuthManager;

public class AuthChecker {

	public static final int AUTH_REFUSED = 1298;

	public static boolean check(AuthManager authManager) {
		PurchaseCode.setStatusCode(AUTH_REFUSED);
		return false;
	}
}
