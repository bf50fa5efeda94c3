/*
 * Runs purchase work on its own background looper and reports each outcome to a separate callback
 * handler. Callers get the task handler from getHandler, which builds a TaskHandler on this
 * thread's looper the first time it is asked. initTask, auth and order post a Message to
 * callbackHandler, carrying the TaskRequest in obj and a code in arg1. setCallbackHandler must
 * come before any of these methods, and the thread must be started before getHandler, because an
 * unstarted HandlerThread has no looper.
 */
package mm.sms.purchasesdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.chinaMobile.MobileAgent;

import mm.sms.purchasesdk.auth.AuthManager;
import mm.sms.purchasesdk.auth.OrderSender;
import mm.sms.purchasesdk.check.AuthChecker;
import mm.sms.purchasesdk.session.PurchaseSession;
import mm.sms.purchasesdk.util.PurchaseConfig;
import mm.sms.purchasesdk.util.SdkLogger;

public class PurchaseTaskThread extends HandlerThread {

    /**
     * This field is static, so every instance shares one AuthManager. auth creates it the first
     * time and order passes it to OrderSender, so an order placed before any auth passes null.
     */
    private static AuthManager authManager = null;
    static boolean ready = false;
    Handler callbackHandler;
    Handler taskHandler;

    public PurchaseTaskThread(String name) {
        super(name);
    }

    public static AuthManager getAuthManager() {
        return authManager;
    }

    void initTask(TaskRequest request) {
        SdkLogger.logInfo("TaskThread", "init() called");
        MobileAgent.init(PurchaseConfig.getContext(), PurchaseConfig.getAppId(), PurchaseConfig.getAppKey());

        // The value is written before PurchaseSession.reset() here (1) and in auth (2). Keep that
        // order when changing either method.
        PurchaseSession.defaultOrder = 1;
        PurchaseSession.reset();
        PurchaseConfig.setPayType(-1);

        Message message = callbackHandler.obtainMessage();
        message.what = 0;
        message.obj = request;
        // Init always reports what 0 with arg1 1000, whatever MobileAgent.init did.
        message.arg1 = 1000;
        message.sendToTarget();
    }

    final void sendResult(TaskRequest request, int result) {
        Message message = callbackHandler.obtainMessage();
        message.what = 0;
        message.arg1 = result;
        message.obj = request;
        message.sendToTarget();
    }

    public static boolean isReady() {
        return ready;
    }

    final void auth(TaskRequest request) {
        SdkLogger.logInfo("TaskThread", " enter auth  ");

        if (authManager == null) {
            authManager = new AuthManager();
        }

        PurchaseSession.defaultOrder = 2;
        PurchaseSession.reset();

        // Both branches post what 2 with the status code. On a pass the status is first forced to
        // 1202. On a failure arg1 carries whatever code the check left behind.
        if (AuthChecker.check(authManager)) {
            PurchaseCode.setStatusCode(1202);

            Message message = callbackHandler.obtainMessage();
            message.what = 2;
            message.arg1 = PurchaseCode.getStatusCode();
            message.obj = request;
            message.sendToTarget();
        } else {
            SdkLogger.logError("TaskThread", "AuthManager checkAuth ret = null.code=" + PurchaseCode.getStatusCode());

            Message message = callbackHandler.obtainMessage();
            message.what = 2;
            message.arg1 = PurchaseCode.getStatusCode();
            message.obj = request;
            message.sendToTarget();
        }
    }

    final void order(TaskRequest request) {
        SdkLogger.logInfo("TaskThread", " enter order  ");
        PurchaseConfig.setAuthRequired(false);
        // This message is handed to OrderSender.send rather than posted here. Its arg1 is the
        // status captured before the order was sent.
        Message message = callbackHandler.obtainMessage();
        message.what = 2;
        message.arg1 = PurchaseCode.getStatusCode();
        message.obj = request;
        OrderSender.send(authManager, message);
    }

    public Handler getHandler() {
        if (taskHandler == null) {
            init();
        }
        return taskHandler;
    }

    public void setCallbackHandler(Handler handler) {
        callbackHandler = handler;
    }

    public void init() {
        // getLooper waits until a started thread's looper exists. On a thread that was never
        // started it returns null.
        taskHandler = new TaskHandler(this, getLooper());
    }

}
