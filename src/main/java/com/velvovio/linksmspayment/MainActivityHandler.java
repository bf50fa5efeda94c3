/*
 * Turns messages posted to this handler into UI actions on the owning LinkSMSMainActivity. A what
 * of 0 closes its dialog, and 1 and 3 show an exit dialog built from a looked-up string resource
 * and the activity's result intent. A what of 2 marks a timeout and opens the timeout screen, and
 * any other code is ignored.
 */
package com.velvovio.linksmspayment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.velvovio.linksmspayment.utiltools.ResourceTool;
import com.velvovio.linksmspayment.utiltools.UiFunctions;

final class MainActivityHandler extends Handler {
    MainActivityHandler(LinkSMSMainActivity main) {
        super();
        // Keeping the activity lets every case reach its dialog, resultIntent and timeOut fields
        // directly.
        this.activity = main;
    }

    @Override
    public final void handleMessage(Message message) {

        super.handleMessage(message);
        switch (message.what) {
            default: {
                return;
            }
            case 0: {
                this.activity.dialog.dismiss();
                return;
            }

            case 1: {
                UiFunctions.exitDialog(this.activity, this.activity.getResources().getString(ResourceTool.GetResourceId(this.activity, "linkpay_product_expired", "string")), this.activity.resultIntent, 1);
                return;
            }

            case 2: {
                // The timeout flag is written before LinkSMSTimeOutActivity starts for a result
                // with request code 0xFA0 (4000 in decimal).
                this.activity.timeOut = true;
                Intent timeOutActivity = new Intent(this.activity, LinkSMSTimeOutActivity.class);
                this.activity.startActivityForResult(timeOutActivity, 0xFA0);
                return;
            }

            case 3: {
                UiFunctions.exitDialog(this.activity, this.activity.getResources().getString(ResourceTool.GetResourceId(this.activity, "linkpay_wrong_getsim", "string")), this.activity.resultIntent, 1);
                return;
            }


        }
    }

    private LinkSMSMainActivity activity;
}
