/*
 * Tests PurchaseTaskThread through its handler. A caller HandlerThread collects every callback in
 * a queue, and run posts one task code with a shared TaskRequest and waits for the answer. Init
 * must report 1000 and log the app info; auth and order must both report under callback what 2,
 * with their refusal and unpaid codes.
 */
package mm.sms.purchasesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import mm.sms.purchasesdk.auth.OrderSender;
import mm.sms.purchasesdk.check.AuthChecker;
import mm.sms.purchasesdk.util.PurchaseConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTaskThreadTest {

	private final BlockingQueue<Message> callbacks = new LinkedBlockingQueue<Message>();
	private final HandlerThread caller = new HandlerThread("caller");
	private final PurchaseTaskThread thread = new PurchaseTaskThread("purchase");
	private final TaskRequest request = new TaskRequest();

	@Before
	public void startThreads() {
		// App info must be set before any task runs, since init logs the id and key it reads back
		// from PurchaseConfig.
		PurchaseConfig.setAppInfo(RuntimeEnvironment.getApplication(), "300008720540", "KEY");
		caller.start();
		thread.start();
		// Message.obtain copies each callback because the looper recycles the original once it has
		// been handled.
		thread.setCallbackHandler(new Handler(caller.getLooper(), msg -> callbacks.add(Message.obtain(msg))));
	}

	@After
	public void quitThreads() {
		thread.quit();
		caller.quit();
	}

	private Message run(int task) throws InterruptedException {
		thread.getHandler().obtainMessage(task, request).sendToTarget();
		// poll returns null after five seconds, so a task that never answers fails on the next
		// line.
		Message callback = callbacks.poll(5, TimeUnit.SECONDS);
		assertSame(request, callback.obj);
		return callback;
	}

	@Test
	public void initStartsAnalyticsWithTheAppInfo() throws Exception {
		Message callback = run(0);
		assertEquals(0, callback.what);
		assertEquals(1000, callback.arg1);
		assertEquals("init 300008720540 KEY", ShadowLog.getLogsForTag("MobileAgent").get(0).msg);
	}

	@Test
	public void refusedAuthAndUnpaidOrderReportTheirCodes() throws Exception {
		Message auth = run(1);
		assertEquals(2, auth.what);
		assertEquals(AuthChecker.AUTH_REFUSED, auth.arg1);
		Message order = run(2);
		assertEquals(2, order.what);
		assertEquals(OrderSender.ORDER_UNPAID, order.arg1);
	}
}
