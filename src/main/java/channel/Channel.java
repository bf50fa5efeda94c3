/*
 * Sends an in-game purchase to one of several billing SDKs and reports the result through Pay's
 * native callbacks. init stores the flags, reads the SIM operator once and sets up only the SDK of
 * the first matching branch. pay must follow init and tests the same branches in the same order,
 * using GlobalConst to turn the amount into a pay code and item name. All SDK calls are posted to
 * the UI thread of Single.myMainActivity.
 */
package channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.velvovio.linksmspayment.LinkSMSMainActivity;
import com.velvovio.linksmspayment.utiltools.ResourceTool;
import com.unicom.dcLoader.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import skt.board.single.Single;

import tools.CommonFunc;
import tools.PhoneUtils;

public class Channel{
	/**
	 * The three carrier flags count only when curOperator also matches; opUucun, opWoStore and
	 * opAndGame ignore the operator and are tried only after every carrier branch fails.
	 */
	public static boolean openMobile;
	public static boolean openTelecom;
	// 联通
	public static boolean opUnicom;
	public static boolean opUucun;
	// 沃商店
	public static boolean opWoStore;
	public static boolean opAndGame;
	private static final String MM_SON_CHANNEL_FILE = "mmiap.xml";
	
	public  Context context;
	/**
	 * Compared with "MOBILE", "TELECOM" and "UNICOM"; it stays empty until init runs, so before
	 * then no carrier branch can match.
	 */
	public static String curOperator = "";
	protected static Channel instance;

	public static Channel getInstance() {
		if (instance == null) {
			instance = new Channel();
		}
		return instance;
	}

	/**
	 * Must run before pay, because pay's dialogs and callbacks use the context stored here. Branch
	 * order picks the SDK: with openTelecom set and operator "TELECOM", only EgamePay.init runs,
	 * even if opWoStore is also true.
	 */
	public void init(Activity context, 
			boolean openMobile, 
			boolean openTelecom, 
			boolean opUnicom, 
			boolean opUucun,
			boolean opWoStore,
			boolean opAndGame) {
		this.context = context;
		Channel.openMobile = openMobile;
		Channel.openTelecom = openTelecom;
		Channel.opUnicom = opUnicom;
		Channel.opUucun = opUucun;
		Channel.opWoStore = opWoStore;
		Channel.opAndGame = opAndGame;
		
		curOperator= PhoneUtils.getOperatorName(context);
		
		if (openMobile && curOperator.equals("MOBILE")) {
			
		} else if (openTelecom && curOperator.equals("TELECOM")) {
			EgamePay.init(context);
		} else if (opUnicom && curOperator.equals("UNICOM")) {
			
		} else if(opUucun){
			
		}else if(opWoStore){
			Utils.getInstances().initSDK(context, 0);
		}else if(opAndGame){
			GameInterface.initializeApp(context);
		}
	}

	/**
	 * The empty MOBILE and opUucun branches charge nothing and never call Pay; only the final else
	 * shows a notice.
	 */
	public void pay(final int rmb) throws UnsupportedEncodingException {
		if (openMobile && curOperator.equals("MOBILE")) {

		} else if (openTelecom && curOperator.equals("TELECOM")) {
			Single.myMainActivity.runOnUiThread(new Runnable() {

				public void run() {
					HashMap<String, String> payParams = new HashMap<String, String>();
					// The success callback reads toolsAlias back and maps it with getPayRmb, so
					// "5075412" is reported as 600.
					payParams.put("toolsAlias", GlobalConst.getPayCode(rmb));
					final AlertDialog.Builder dialog=new AlertDialog.Builder(context);
					EgamePay.pay(context, payParams, new EgamePayListener() {
								public void paySuccess(Map<String, String> params) {
									dialog.setMessage("道具"+GlobalConst.getGoodName(rmb)+"石购买成功");
									dialog.show();
									Pay.paySuccess(GlobalConst.getPayRmb(params.get("toolsAlias")), Pay.curTjLogPlace, "");
								} 
								public void payFailed(Map<String, String> params,int errorInt) {
									dialog.setMessage("道具"+GlobalConst.getGoodName(rmb)+"石购买失败：错误代码："+errorInt);
									dialog.show();
									Pay.payFail("pay fail", "");
								} 
								public void payCancel(Map<String, String> params) {
									dialog.setMessage("道具"+params.get("toolsDesc")+"支付已取消");
									dialog.show();
									Pay.payFail("pay cancel", "");
								}
							});
				}
			});
		} else if (opUnicom && curOperator.equals("UNICOM")) {
			Single.myMainActivity.runOnUiThread(new Runnable() {

				public void run() {
					Intent intent = new Intent(context,LinkSMSMainActivity.class);
					Bundle bundle=new Bundle();
					bundle.putCharSequence("softcode", GlobalConst.softcode);
					try {
						// Each name is encoded with the platform charset and decoded as UTF-8. On
						// failure the error is only logged, and the failing key and later keys in
						// the try are left unset.
						bundle.putCharSequence("goodname", new String(GlobalConst.getGoodName(rmb).getBytes(),"utf-8"));
						bundle.putCharSequence("company", new String(GlobalConst.company.getBytes(),"utf-8"));
						bundle.putCharSequence("gamename", new String(GlobalConst.gamename.getBytes(),"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					bundle.putCharSequence("goodsubid", GlobalConst.getPayCode(rmb));
					// Integer division: 600 is sent as "6", while 150 would be sent as "1".
					bundle.putCharSequence("costmoney", String.valueOf(rmb / 100));
					bundle.putCharSequence("softkey", GlobalConst.softkey);
					bundle.putCharSequence("servicephone", GlobalConst.servicephone);
					intent.putExtras(bundle);
					((Activity)context).startActivityForResult(intent,
							ResourceTool.SDK_DATA_REQ);
				}
			});
		} else if (opUucun){

		} else if(opWoStore){
			Single.myMainActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// The order id is the pay code followed by the IMEI, padded with zeros to 36
					// characters. A 12-character code plus a 15-character IMEI is 27 long, so nine
					// zeros are added. A value already 36 or longer is neither padded nor cut.
					String uniOriderid = GlobalConst.getPayCode(rmb) + PhoneUtils.getIMEI(context);
					StringBuffer sb = new StringBuffer(uniOriderid);
					// 订单号补零到36位
					int len = 36 - uniOriderid.length();
					for (int i = 0; i < len; i++) {
						sb.append('0');
					}
					Utils.getInstances().pay(context, GlobalConst.woStoreAppId, GlobalConst.woStoreCpid, GlobalConst.woStoreChannelId, GlobalConst.gamename,
							GlobalConst.getPayCode(rmb), GlobalConst.getGoodName(rmb), String.valueOf(rmb/100), sb.toString(),
							new Utils.UnipayPayResultListener() {
		
								// Flag 1 means success, 2 failure and 3 cancel; any other flag
								// shows nothing and calls neither Pay method.
								public void PayResult(String paycode, int flag, String desc) {
									if (flag == 1) {
										Toast.makeText(context,
												"道具：[" + GlobalConst.getGoodName(rmb)   + "]支付成功", 1000).show();
										// The amount goes through getPayCode and getPayRmb, so an
										// amount with no WoStore entry comes back as -1.
										Pay.paySuccess(GlobalConst.getPayRmb(GlobalConst.getPayCode(rmb)), Pay.curTjLogPlace, "");
									} else if (flag == 2) {
										//错误结果
										Toast.makeText(context,
												"道具：[" + GlobalConst.getGoodName(rmb)    + "]支付失败", 1000).show();
										Pay.payFail("pay fail", "");
									} else if(flag == 3){
										Toast.makeText(context,
												"道具：[" + GlobalConst.getGoodName(rmb)   + "]支付取消", 1000).show();
										Pay.payFail("pay cancel", "");
									}
								}
							});
				}
			});
		} else if(opAndGame){
			Single.myMainActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					String billingIndex = GlobalConst.getPayCode(rmb);
					GameInterface.doBilling(context, true, true, billingIndex, null, new GameInterface.IPayCallback() {
						
						@Override
						public void onResult(int resultCode, String billingIndex, Object obj) {
							String result = "";
							// Code 1 reports the original rmb as paid and code 2 reports a
							// failure; every other code shows the cancel text without calling Pay.
							switch (resultCode) {
							case 1:
								result = "购买道具：[" + GlobalConst.getGoodName(rmb) + "石] 成功！";
								Pay.paySuccess(rmb, Pay.curTjLogPlace, "");
								break;
							case 2:
								result = "购买道具：[" + GlobalConst.getGoodName(rmb) + "石] 失败！";
								Pay.payFail("pay failed", "");
								break;
							default:
								result = "购买道具：[" + GlobalConst.getGoodName(rmb) + "石] 取消！";
								break;
							}
							Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
		} else {
			Single.myMainActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(Single.myMainActivity, "支付暂未开通！", Toast.LENGTH_SHORT).show();	
				}
			});
		}
	}

	/**
	 * Can be called from any thread, because the toast is posted to the UI thread. It needs init
	 * to have stored a context.
	 */
	public void showToast(String msg)
	{
		final String thisMsg = msg;
		Single.myMainActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(context.getApplicationContext(), thisMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public static void moreGame(int key) {
		String url;
		if(key == 0) {
			url = "http://ad.adhost.example/";
		} else {
			url = "http://m.gamehub.example/";
		}
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		Single.myMainActivity.startActivity(it);
	}
	
	/**
	 * Returns the text of the channel element in the bundled file, or null when the file can't be
	 * read, has no such element or fails to parse.
	 */
	public static String LoadMMSonChannelID(final Context context){
		String result = null;
		String channelID = null;
		String channleStr = CommonFunc.getResFileContent(MM_SON_CHANNEL_FILE, context);
		if(channleStr != null)
		{
			// 初始化一个xml pull解析器
			XmlPullParserFactory factory;
			try {
				factory = XmlPullParserFactory.newInstance();
				
					XmlPullParser parser = factory.newPullParser();

					byte[] data = channleStr.getBytes();
					ByteArrayInputStream bais = new ByteArrayInputStream(data);
					parser.setInput(bais, "utf-8");

					int evtType = parser.getEventType();
					while (evtType != XmlPullParser.END_DOCUMENT) {
						switch (evtType) {
						case XmlPullParser.START_TAG:
							String tag = parser.getName();
							// Each channel element overwrites channelID, so the last one wins.
							// nextText moves the parser to that element's end tag.
							if ("channel".equals(tag)) {
								channelID = parser.nextText();
								break;
							}
						case XmlPullParser.END_TAG:
							break;
						}
						evtType = parser.next();
					}
				
				// Skipped on any parse or read error, so the method then returns null.
				result = channelID;

			} catch (XmlPullParserException e) {
			} catch (IOException e) {
			}
		}
		return result;
		
	}
}
