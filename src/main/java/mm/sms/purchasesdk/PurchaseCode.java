/*
 * Keeps one process-wide status code, 0 at start and after PurchaseSession.reset, shared through
 * static accessors.
 */
package mm.sms.purchasesdk;

//当前的支付状态码
public class PurchaseCode {

	private static int statusCode = 0;

	public static int getStatusCode() {
		return statusCode;
	}

	public static void setStatusCode(int code) {
		statusCode = code;
	}
}
