/*
 * Main game activity that loads the native cocos2dcpp library and keeps a static reference to
 * itself. Static helpers reach the running activity through myMainActivity and the shared WeChat
 * api, both set in onCreate, so those helpers need onCreate to have run first. Lifecycle calls go
 * to the operator analytics SDKs chosen by Channel flags and the current operator. Other methods
 * handle sharing, opening pages, "more games", exit flows, query strings for statistics, and
 * turning the payment screen's result into Pay success or failure.
 */
package skt.board.single;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.Toast;

import channel.Channel;
import channel.GlobalConst;
import channel.Pay;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.chinaMobile.MobileAgent;
import com.velvovio.linksmspayment.utiltools.ResourceTool;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import skt.eliminate.magic.R;
import skt.tools.StatisticsLog;

import tools.CommonFunc;
import tools.EncryptUtils;
import tools.PhoneUtils;

public class Single extends Cocos2dxActivity implements IWXAPIEventHandler{
	
	//用于微信注册
	static public IWXAPI api;
	/**
	 * Only getMacID checks this for null. Every other static helper dereferences it directly.
	 */
	static public Single myMainActivity=null;
	public static final String WEIXIN_APP_ID="YOUR_WEIXIN_APP_ID";
	static final String RECIVE_LOG_URL = "http://203.0.113.10:10017/fishLog/newLog";
	static {
		//加载游戏dll
        System.loadLibrary("cocos2dcpp");
    }
	

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The reference is assigned first, so the static helpers can reach the activity as soon as
        // the SDKs below start.
        myMainActivity = this;
        //注册微信 start	
		api = WXAPIFactory.createWXAPI(this,WEIXIN_APP_ID, false);
		api.registerApp(WEIXIN_APP_ID);
		// Passing the launch intent lets WeChat deliver any pending request or response to onReq
		// and onResp on this activity.
		api.handleIntent(getIntent(), this);
		//end

        Channel.getInstance().init(this,false,false,false,false,false,false);
        // The son channel id is loaded before StatisticsLog.init, which takes it as an argument.
        String sonChannelId = Channel.LoadMMSonChannelID(this);
	    StatisticsLog.init(this,RECIVE_LOG_URL,sonChannelId);

    }
   
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
   	 	// Single should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
	}
	    
    //微信的回调  start
	public void onReq(BaseReq req) {
	
	}
	/**
	 * Every errCode falls to the default branch, so the same toast shows for any response.
	 */
	public void onResp(BaseResp resp) {
		int result = 0;
		
		switch (resp.errCode) {
		default:
			result = R.string.weixin_share_back;
			break;
		}
		
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
	//end

	//分享到微信的方法
	public static void shareWeixin(int judgeShareFriend) throws IOException{
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://www.game.example/act72.html";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "一起来玩吧";
		msg.description = "";
		// The icon is decoded into a bitmap. bmpToByteArray then recycles it because needRecycle
		// is true, so thumb must not be touched after its bytes are taken.
		InputStream icon = myMainActivity.getAssets().open("ui/icon.png",AssetManager.ACCESS_BUFFER);
		Bitmap thumb = BitmapFactory.decodeStream(icon);
		icon.close();
		msg.thumbData = bmpToByteArray(thumb, true);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction id is the type followed by the current milliseconds. For example, a time
		// of 1234 gives "webpage1234".
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		
	    // The scene is always the timeline, whatever argument is passed.
	    req.scene = SendMessageToWX.Req.WXSceneTimeline;
		
	    api.sendReq(req);
	}
	//调用url
	public static void openURL(){
		Intent intent = new Intent();        
		intent.setAction("android.intent.action.VIEW");    
		String Blog_url = "http://play.cn/";
		Uri content_url = Uri.parse(Blog_url);
		intent.setData(content_url);
		myMainActivity.startActivity(intent);
	}
	
	private static String buildTransaction(final String type)  {
		// A null type yields only the millisecond digits.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	public static String getMacID() {
		
		// The literal text "null" is returned when no activity has been created yet.
		String macID  = "null";
		
		if (myMainActivity != null) {
			WifiManager wifiManager = (WifiManager) myMainActivity.getSystemService(Context.WIFI_SERVICE);
			
			WifiInfo wifiinfo= wifiManager.getConnectionInfo();
			
			macID = wifiinfo.getMacAddress();
		}
		
		return macID;
	}
	   public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
   	ByteArrayOutputStream output = new ByteArrayOutputStream();
   	// PNG is lossless, so Bitmap.compress ignores the quality value of 100.
   	bmp.compress(CompressFormat.PNG, 100, output);
   	if (needRecycle) {
   		bmp.recycle();
   	}
   	
   	// The bytes are taken before close. Closing a ByteArrayOutputStream has no effect on data
   	// already copied out.
   	byte[] result = output.toByteArray();
   	try {
   		output.close();
   	} catch (Exception e) {
   		e.printStackTrace();
   	}

   	return result;

   }
	@Override
    public void onResume()
    { 
        super.onResume();
        // The MobileAgent resume runs only when the mobile flag is on and the operator string is
        // "MOBILE". The telecom check below follows the same pattern for EgameAgent.
        if (Channel.openMobile && "MOBILE" == Channel.curOperator) {
			MobileAgent.onResume(this);
        }
		if(Channel.opUucun) {
		}
		if (Channel.openTelecom && "TELECOM" == Channel.curOperator)
			EgameAgent.onResume(this);
    }

	public static void moreGame(int isOpenShaNian){
		if (Channel.opUucun){
			Uri uri = null;
			String morGame;
			// An argument of 0 picks the first address, and any other value picks the second.
			if (isOpenShaNian == 0) {
				morGame = "http://ad.plat56.com/";
	        }else {
	        	morGame = "http://m.uugames.cn/";
	        }
             uri     = Uri.parse(morGame);
		    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		    myMainActivity.startActivity(intent);
		}else if (Channel.openTelecom && "TELECOM" == Channel.curOperator) {
	        CheckTool.more(myMainActivity);
		}else if(Channel.opAndGame){
			GameInterface.viewMoreGames(myMainActivity);
		}
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(Channel.opUucun) {
		}
	}

	
	@Override
    public void onPause() { 
		super.onPause();
		if (Channel.openMobile && "MOBILE" == Channel.curOperator) {
			MobileAgent.onPause(this);
		}
		if (Channel.openTelecom && "TELECOM" == Channel.curOperator) {
	        EgameAgent.onPause(this);
		}
	}
	


	 //退出游戏
	 public static void exitGame(){
		 if (Channel.openTelecom && "TELECOM" == Channel.curOperator) {
	            // The exit dialog is posted through runOnUiThread so it is shown from the UI
	            // thread whichever thread calls exitGame.
	            myMainActivity.runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                    CheckTool.exit(myMainActivity, new ExitCallBack() {
	                    	
	                        @Override
	                        public void exit() {
	                            myMainActivity.finish();
	                        }

	                        @Override
	                        public void cancel() {
	                        }
	                    });
	                }
	            });
	        } else if (Channel.opAndGame) {
	            GameInterface.exit(myMainActivity, new GameInterface.GameExitCallback() {

	                @Override
	                public void onConfirmExit() {
	                	// The activity is finished and then System.exit(0) ends the process. The
	                	// final else path instead kills the process by its own pid.
	                	myMainActivity.finish();
	                	System.exit(0);
	                }

	                @Override
	                public void onCancelExit() {
	                	Toast.makeText(myMainActivity, "取消退出", Toast.LENGTH_SHORT).show();
	                }
	            });
	        } else {
	        	myMainActivity.finish();
	        	android.os.Process.killProcess(android.os.Process.myPid());
	        }
			
	 }
	 
	 
	 
	 
	 
	 
	 /**
	  * Builds a parameter string that starts with "&". The key is the MD5 of the app id, app key
	  * and time joined together, and that same time value is also sent as time.
	  */
	 public static String getTJNeedInfo() {
			String info = "";
			
			String imei = CommonFunc.getDeviceId(myMainActivity);
			
			try {
				// The son channel id is reloaded on each call. If loading throws, the previous
				// value stays, and a null value is replaced with "0" below.
				GlobalConst.operatorSonChannelId = Channel.LoadMMSonChannelID(myMainActivity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			if (GlobalConst.operatorSonChannelId==null) {
				GlobalConst.operatorSonChannelId = "0";
			}

			long time = System.currentTimeMillis();

			info = info + "&uId=" + imei + "&appId=" + GlobalConst.MM_APPID +
					"&pId=" + PhoneUtils.getNetworkOperator(myMainActivity) + "&sonChannelId=" + GlobalConst.operatorSonChannelId +
					"&IMEI=" + PhoneUtils.getIMEI(myMainActivity) + "&time=" + time + "&key=" + EncryptUtils.MD5Encrypt(GlobalConst.MM_APPID + GlobalConst.MM_APPKEY + time) +
					"&version=" + myMainActivity.getString(R.string.version_serial_number);
			
			return info;
		}
	
	
	 public static String getAndroidData() throws UnsupportedEncodingException{
		
		// Returns four comma-separated fields: operator, version name, newbie gift gold and app
		// name.
		return Channel.curOperator + "," + myMainActivity.getString(R.string.version_name) + "," + myMainActivity.getString(R.string.newbie_gift_gold) + "," + myMainActivity.getString(R.string.app_name);

	}
	 
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// Only the SDK_DATA_REQ request is handled. The result extra defaults to 1, so a
			// missing extra counts as a failure.
			if (requestCode == ResourceTool.SDK_DATA_REQ) {
				int result = data.getIntExtra("result", 1);
				if (result == 0) {
					// A success reports the current amount and place to Pay, then zeroes curPayRmb
					// so the amount is not reported twice.
					Pay.paySuccess(Pay.curPayRmb, Pay.curTjLogPlace, "");
					Pay.curPayRmb = 0;
					Toast.makeText(this,"success", Toast.LENGTH_LONG).show();
				} else {
					String cause = data.getStringExtra("errorstr");
					Pay.payFail("fail", "");
					Toast.makeText(this,"failed", Toast.LENGTH_LONG).show();
				}
			}
		
	}
	
}
