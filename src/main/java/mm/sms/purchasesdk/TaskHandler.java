/*
 * Runs on the looper it is given and turns message codes 0, 1 and 2 into initTask, auth and order
 * calls on the owning PurchaseTaskThread, passing msg.obj along.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

//在任务线程上执行请求：0 初始化，1 鉴权，2 订购
final class TaskHandler extends Handler {

	private final PurchaseTaskThread thread;

	TaskHandler(PurchaseTaskThread thread, Looper looper) {
		super(looper);
		this.thread = thread;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a TaskRequest or null, since any other object fails the cast; unknown
		// codes fall through and do nothing.
		TaskRequest request = (TaskRequest) msg.obj;
		switch (msg.what) {
		case 0:
			thread.initTask(request);
			break;
		case 1:
			thread.auth(request);
			break;
		case 2:
			thread.order(request);
			break;
		default:
			break;
		}
	}
}
