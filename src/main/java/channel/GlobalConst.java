/*
 * Holds the game's static settings and the price tables that turn an amount into each billing
 * channel's pay code, turn a code back into an amount, and give an item name. The string fields
 * are loaded from resources and device identifiers when the class first loads. getPayCode and
 * getPayRmb check channels in the same order as Channel.pay, so a code made for a payment maps
 * back to the same amount. getGoodName picks its table by its own, different rule.
 */
package channel;

import skt.board.single.Single;
import skt.eliminate.magic.R;

import tools.PhoneUtils;

public class GlobalConst {
	public static final byte VERSION_DEV = 0;
	public static final byte VERSION_MM = 1;
	public static final byte VERSION_AIGAME = 2;

	public static final byte currentVersion = VERSION_MM;

	/**
	 * Evaluated when GlobalConst is first used. If Single.myMainActivity is still null at that
	 * moment, class initialisation throws, and every later use of the class fails with
	 * NoClassDefFoundError.
	 */
	public static final String MM_APPID = Single.myMainActivity
			.getString(R.string.mm_app_id);
	public static final String MM_APPKEY = Single.myMainActivity
			.getString(R.string.mm_app_key);

	public static final String softcode = Single.myMainActivity
			.getString(R.string.unicom_soft_code);
	public static final String company = Single.myMainActivity
			.getString(R.string.company);
	public static final String gamename = Single.myMainActivity
			.getString(R.string.app_name);
	public static final String softkey = Single.myMainActivity
			.getString(R.string.unicom_soft_key);
	public static final String servicephone = Single.myMainActivity
			.getString(R.string.servicephone);

	public static final String woStoreAppId = Single.myMainActivity
			.getString(R.string.woStore_app_id);
	public static final String woStoreCpid = Single.myMainActivity
			.getString(R.string.woStore_cpid);
	public static final String woStoreChannelId = Single.myMainActivity
			.getString(R.string.woStore_channel_id);
	
	public static final String selfUnicomPid = Single.myMainActivity.getString(R.string.self_unicom_pid);
	
	/**
	 * The IMEI and IMSI are read once at class load and never refreshed.
	 */
	public static final String imei = PhoneUtils
			.getIMEI(Single.myMainActivity);
	public static final String Imsi = PhoneUtils.getIMSI(Single.myMainActivity);

	public static String operatorSonChannelId = null;

	/**
	 * Not final, and it picks between two Unicom code tables and two name tables; true adds the
	 * 500 and 800 tiers to the Unicom codes.
	 */
	static boolean ONLY_WO_PORTAL = true;

	/**
	 * Returns the code for amount rmb from the first channel whose test passes, or null when that
	 * table has no entry. The WoStore table instead returns a fixed fallback string. For example,
	 * with only opAndGame set, 1500 gives "006" and 1600 gives null.
	 */
	public static String getPayCode(int rmb) {
		String payCode = null;

		// A matching carrier always returns from inside its block, so later tables are never
		// checked once the flag and operator match.
		if (Channel.openMobile && Channel.getInstance().curOperator.equals("MOBILE")) {
			switch (rmb) {
			case 100:
				return "30000872054001";
			case 200:
				return "30000872054002";
			case 400:
				return "30000872054003";
			case 600:
				return "30000872054004";
			case 1000:
				return "30000872054005";
			case 1500:
				return "30000872054006";
			case 2000:
				return "30000872054007";
			default:
				return payCode;
			}
		}

		if (Channel.openTelecom && Channel.getInstance().curOperator.equals("TELECOM")) {
			switch (rmb) {
			case 200:
				return "5075410";
			case 400:
				return "5075411";
			case 600:
				return "5075412";
			case 1000:
				return "5075413";
			case 1500:
				return "5075414";
			case 2000:
				return "5075415";
			default:
				return payCode;
			}
		}

		if (Channel.opUnicom && Channel.getInstance().curOperator.equals("UNICOM")) {
			// Both Unicom tables give the same codes for shared amounts; the flag only adds
			// entries for 500 and 800.
			if (GlobalConst.ONLY_WO_PORTAL) {
				switch (rmb) {
				case 200:
					return "0102027009";
				case 400:
					return "0104027009";
				case 500:
					return "0105027009";
				case 600:
					return "0106027009";
				case 800:
					return "0108027009";
				case 1000:
					return "0110027009";
				case 1500:
					return "0115027009";
				case 2000:
					return "0120027009";
				default:
					return payCode;
				}
			} else {
				switch (rmb) {
				case 200:
					return "0102027009";
				case 400:
					return "0104027009";
				case 600:
					return "0106027009";
				case 1000:
					return "0110027009";
				case 1500:
					return "0115027009";
				case 2000:
					return "0120027009";
				default:
					return payCode;
				}
			}
		}

		// These three tables ignore curOperator and are checked in a fixed order, so with several
		// flags set only opUucun's table is used. It has a 1600 tier where the others have 1500.
		if (Channel.opUucun) {
			switch (rmb) {
			case 200:
				return "1";
			case 400:
				return "2";
			case 600:
				return "3";
			case 1000:
				return "4";
			case 1600:
				return "5";
			case 2000:
				return "6";
			default:
				break;
			}
		}else if(Channel.opWoStore){
			switch (rmb) {
			case 200:
				return "150618119711";
			case 400:
				return "150618119713";
			case 600:
				return "150618119715";
			case 1000:
				return "150618119719";
			case 1500:
				return "150618119724";
			case 2000:
				return "150618119729";
			default:
				// An unknown WoStore amount still yields a code, which getPayRmb maps back to -1.
				return "000000000000";
			}
		}else if (Channel.opAndGame) {
			switch (rmb) {
			case 100:
				return "001";
			case 200:
				return "002";
			case 400:
				return "003";
			case 600:
				return "004";
			case 1000:
				return "005";
			case 1500:
				return "006";
			case 2000:
				return "007";
			default:
				break;
			}
		}

		return payCode;
	}

	/**
	 * Inverse of getPayCode, using the same channel order. It returns -1 for null or unknown
	 * codes: under opWoStore, "150618119719" gives 1000 and the fallback code gives -1. Channel's
	 * Telecom and WoStore callbacks use it to recover the amount.
	 */
	public static int getPayRmb(String payCode) {
		if (Channel.openMobile && Channel.getInstance().curOperator.equals("MOBILE")) {
			if ("30000872054002".equals(payCode)) {
				return 200;
			} else if ("30000872054003".equals(payCode)) {
				return 400;
			} else if ("30000872054004".equals(payCode)) {
				return 600;
			} else if ("30000872054005".equals(payCode)) {
				return 1000;
			} else if ("30000872054006".equals(payCode)) {
				return 1500;
			} else if ("30000872054007".equals(payCode)) {
				return 2000;
			} else if ("30000872054001".equals(payCode)) {
				return 100;
			}
			return -1;
		}

		if (Channel.openTelecom && Channel.getInstance().curOperator.equals("TELECOM")) {
			if ("5075410".equals(payCode)) {
				return 200;
			} else if ("5075411".equals(payCode)) {
				return 400;
			} else if ("5075412".equals(payCode)) {
				return 600;
			} else if ("5075413".equals(payCode)) {
				return 1000;
			} else if ("5075414".equals(payCode)) {
				return 1500;
			} else if ("5075415".equals(payCode)) {
				return 2000;
			}
			return -1;
		}

		if (Channel.opUnicom && Channel.getInstance().curOperator.equals("UNICOM")) {

			if (GlobalConst.ONLY_WO_PORTAL) {
				if ("0102027009".equals(payCode)) {
					return 200;
				} else if ("0104027009".equals(payCode)) {
					return 400;
				} else if ("0105027009".equals(payCode)) {
					return 500;
				} else if ("0106027009".equals(payCode)) {
					return 600;
				} else if ("0108027009".equals(payCode)) {
					return 800;
				} else if ("0110027009".equals(payCode)) {
					return 1000;
				} else if ("0115027009".equals(payCode)) {
					return 1500;
				} else if ("0120027009".equals(payCode)) {
					return 2000;
				}
			} else {
				if ("0102027009".equals(payCode)) {
					return 200;
				} else if ("0104027009".equals(payCode)) {
					return 400;
				} else if ("0106027009".equals(payCode)) {
					return 600;
				} else if ("0110027009".equals(payCode)) {
					return 1000;
				} else if ("0115027009".equals(payCode)) {
					return 1500;
				} else if ("0120027009".equals(payCode)) {
					return 2000;
				}
			}
			return -1;
		}

		// A miss in the Uucun, WoStore or AndGame table falls through to the final return of -1.
		if (Channel.opUucun) {

			if ("1".equals(payCode)) {
				return 200;
			} else if ("2".equals(payCode)) {
				return 400;
			} else if ("3".equals(payCode)) {
				return 600;
			} else if ("4".equals(payCode)) {
				return 1000;
			} else if ("5".equals(payCode)) {
				return 1600;
			} else if ("6".equals(payCode)) {
				return 2000;
			}
		}else if(Channel.opWoStore){
			if ("150618119711".equals(payCode)) {
				return 200;
			} else if ("150618119713".equals(payCode)) {
				return 400;
			} else if ("150618119715".equals(payCode)) {
				return 600;
			} else if ("150618119719".equals(payCode)) {
				return 1000;
			} else if ("150618119724".equals(payCode)) {
				return 1500;
			} else if ("150618119729".equals(payCode)) {
				return 2000;
			}
		}else if (Channel.opAndGame) {
			if ("001".equals(payCode)) {
				return 100;
			} else if ("002".equals(payCode)) {
				return 200;
			} else if ("003".equals(payCode)) {
				return 400;
			} else if ("004".equals(payCode)) {
				return 600;
			} else if ("005".equals(payCode)) {
				return 1000;
			} else if ("006".equals(payCode)) {
				return 1500;
			} else if ("007".equals(payCode)) {
				return 2000;
			}
		}

		return -1;
	}

	/**
	 * The table depends only on opUucun and opWoStore; every other channel, carriers included,
	 * uses the table chosen by ONLY_WO_PORTAL. Unknown amounts give null, which Channel's messages
	 * then show as the text "null".
	 */
	public static String getGoodName(int rmb) {
		String goodName = null;
		if (Channel.opUucun) {
			switch (rmb) {
			case 100:
				return "20钻";
			case 200:
				return "15钻";
			case 400:
				return "40钻";
			case 600:
				return "60钻";
			case 1000:
				return "120钻";
			case 1600:
				return "200钻";
			case 2000:
				return "260钻";
			default:
				break;
			}
		}else if(Channel.opWoStore){
			switch (rmb) {
			case 200:
				return "示例平台2元";
			case 400:
				return "示例平台4元";
			case 500:
				return "示例平台5元";
			case 600:
				return "示例平台6元";
			case 800:
				return "示例平台8元";
			case 1000:
				return "示例平台10元";
			case 1500:
				return "示例平台15元";
			case 2000:
				return "示例平台20元";
			default:
				return null;
			}
		}else {
			// With ONLY_WO_PORTAL true, 500 and 800 have names but 100 does not; the other table
			// names 100 but has no 500 or 800.
			if (GlobalConst.ONLY_WO_PORTAL) {
				switch (rmb) {
				case 200:
					return "15钻";
				case 400:
					return "40钻";
				case 500:
					return "55钻";
				case 600:
					return "60钻";
				case 800:
					return "85钻";
				case 1000:
					return "120钻";
				case 1500:
					return "180钻";
				case 2000:
					return "260钻";
				default:
					break;
				}
			} else {
				switch (rmb) {
				case 100:
					return "20钻";
				case 200:
					return "15钻";
				case 400:
					return "40钻";
				case 600:
					return "60钻";
				case 1000:
					return "120钻";
				case 1500:
					return "180钻";
				case 2000:
					return "260钻";
				default:
					break;
				}
			}
		}

		return goodName;
	}
}
