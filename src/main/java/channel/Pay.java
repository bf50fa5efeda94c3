/*
 * Stores the current amount and log place in static fields, then hands the payment to Channel;
 * results come back through the native paySuccess and payFail.
 */
package channel;

import java.io.UnsupportedEncodingException;

public class Pay {

	static public int curPayRmb = 0;
	static public int curTjLogPlace = 0;
	
//	rmb 支付金额
//	tjLogCurPlace 欲记录的支付位置
	static public void pay(int rmb,int tjLogCurPlace) throws UnsupportedEncodingException {
		curPayRmb = rmb;
		curTjLogPlace = tjLogCurPlace;
		Channel.getInstance().pay(rmb);
	}
	
	native static public void paySuccess(int rmb,int tjLogPlace,String desc);
	native static public void payFail(String reason,String desc);
}
