// Stand-in for the Telecom (Egame) exit SDK's callback.
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
