// Stand-in for the MM billing SDK's authorisation manager (holds nothing here).
package mm.sms.purchasesdk.auth;

public class AuthManager {
}
