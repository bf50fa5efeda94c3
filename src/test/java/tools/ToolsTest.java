/*
 * Robolectric unit tests for the helpers in the tools package. They check that getOperatorName
 * maps the SIM operator code set on the shadow TelephonyManager to one of its name literals, that
 * reading an absent asset gives null, and that MD5Encrypt produces lowercase hex.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void operatorNameIsTheLiteralOfEachSimCode() {
		// Each row pairs a SIM operator code with the name expected for it. 46010, the empty
		// string and null must all fall through to UNKNOWN.
		String[][] cases = { { "46000", "MOBILE" }, { "46002", "MOBILE" }, { "46004", "MOBILE" }, { "46007", "MOBILE" },
				{ "46008", "MOBILE" }, { "46001", "UNICOM" }, { "46006", "UNICOM" }, { "46009", "UNICOM" },
				{ "46003", "TELECOM" }, { "46005", "TELECOM" }, { "46011", "TELECOM" }, { "46010", "UNKNOWN" },
				{ "", "UNKNOWN" }, { null, "UNKNOWN" } };
		TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
		for (String[] c : cases) {
			shadowOf(telephony).setSimOperator(c[0]);
			// Single compares the result with ==
			assertSame(c[0], c[1], PhoneUtils.getOperatorName(context));
		}
	}

	@Test
	public void missingAssetGivesNull() {
		// A missing asset must give null rather than throw.
		assertNull(CommonFunc.getResFileContent("missing.xml", context));
	}

	@Test
	public void md5IsThirtyTwoLowerCaseHexDigits() {
		// The MD5 of empty input is a fixed value, so this pins the output as 32 lowercase hex
		// digits with no separators. The next check fails if a byte below 0x10 loses its leading
		// zero.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", EncryptUtils.MD5Encrypt(""));
		// UTF-8 bytes, and a digest that starts with a zero byte
		assertEquals("0095a5b5058ff5920873dff456f2116a", EncryptUtils.MD5Encrypt("魔法25"));
	}
}
