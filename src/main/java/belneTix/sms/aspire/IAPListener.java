/*
 * Receives the purchase SDK's callbacks as an OnPurchaseListener and passes the outcomes on. Init
 * results set initFlag, go to the SmsPurchaseAPI singleton, and are then posted to the IAPHandler
 * as an INIT_FINISH message. Billing results are split into success or failure by code and
 * reported to SmsPurchaseAPI, with a log line built from the returned map. Query and unsubscribe
 * results are only printed.
 */
package belneTix.sms.aspire;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

    private final String TAG = "IAPListener";
    private Activity curActivity;
    /**
     * Hold values from the latest billing callback: both are set to empty at its start and may end
     * up null when the map lacks the key.
     */
    String paycode = null, tradeID = null;
    /**
     * Becomes true only when onInitFinish gets 1000 or 100; nothing shown sets it back to false.
     */
    public boolean initFlag = false;
    private IAPHandler iapHandler;

    /**
     * The handler must be non-null, since the init and billing callbacks call obtainMessage on it.
     */
    public IAPListener(Activity context, IAPHandler iapHandler) {
        super();
        curActivity = context;
        this.iapHandler = iapHandler;
    }

    /**
     * This hook and the three after it have empty bodies, so these stages change no state here.
     */
    public void onAfterApply() {

    }

    public void onAfterDownload() {

    }

    public void onBeforeApply() {

    }

    public void onBeforeDownload() {

    }

    /**
     * Codes 102, 104 and 1001 count as success; each map extra is appended only when non-blank,
     * e.g. OrderId "A1" adds ",OrderID ： A1" while a blank LeftDay adds nothing.
     */
    public void onBillingFinish(int code, HashMap arg1) {
        Log.d(TAG, "onBillingFinish :code " + code);
        String result = "订购结果：订购成功";
        iapHandler.obtainMessage(10001);
        // Cleared so a failed purchase never leaves an earlier purchase's values in place.
        paycode = "";
        tradeID = "";
        if (code == 102 || code == 104 || code == 1001) {
            // A success with a null map still reaches PurchaseSuccess, with only the base success
            // text logged.
            if (arg1 != null) {
                String leftday = (String) arg1.get("LeftDay");
                if (leftday != null && leftday.trim().length() != 0) {
                    result = result + ",剩余时间 ： " + leftday;
                }
                String orderID = (String) arg1.get("OrderId");
                if (orderID != null && orderID.trim().length() != 0) {
                    result = result + ",OrderID ： " + orderID;
                }
                paycode = (String) arg1.get("Paycode");
                if (paycode != null && paycode.trim().length() != 0) {
                    result = result + ",Paycode:" + paycode;
                }
                tradeID = (String) arg1.get("TradeID");
                if (tradeID != null && tradeID.trim().length() != 0) {
                    result = result + ",tradeID:" + tradeID;
                }

                String ordertype = (String) arg1.get("OrderType");
                if (ordertype != null && ordertype.trim().length() != 0) {
                    result = result + ",ORDERTYPE:" + ordertype;
                }
                Log.d(TAG, "onBillingFinish,leftday = " + leftday + " orderID =" + orderID + " tradeID = " + tradeID + " ordertype"
                        + ordertype);
            }
            // The raw success code is forwarded whatever the map held.
            SmsPurchaseAPI.getInstance().PurchaseSuccess(code);
        } else {
            // Every other code replaces the whole text with the SDK's reason for that code.
            result = "订购结果：" + Purchase.getReason(code);
            SmsPurchaseAPI.getInstance().PurchaseFailed(code);
        }

        Log.d(TAG, "Billing Result:" + result);
        System.out.println(result);
    }

    /**
     * MM SDK 初始化完成回调
     */
    public void onInitFinish(int code) {
        // Any other code leaves the flag as it was.
        if (code == 1000 || code == 100) {
            initFlag = true;
        }
        Log.d(TAG, "Init finish, status code = " + code+"initFlag:"+initFlag);
        // SmsPurchaseAPI hears the init result before the handler gets INIT_FINISH, which
        // carries the reason text as obj.
        SmsPurchaseAPI.getInstance().callSMSInitResponse(initFlag);
        String result = "初始化结果：" + Purchase.getReason(code);
        // obtainMessage ties the message to iapHandler, so sendToTarget queues it on that handler.
        Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
        msg.obj = result;
        msg.sendToTarget();
    }

    /**
     * Only code 101 is read as already bought, and the map is read only then; no field or handler
     * state changes.
     */
    public void onQueryFinish(int code, HashMap arg1) {
        Log.d(TAG, "license finish, status code = " + code);
        iapHandler.obtainMessage(10002);
        String result = "查询成功,该商品已购买";
        if (code == 101) {
            String leftday = (String) arg1.get("LeftDay");
            if (leftday != null && leftday.trim().length() != 0) {
                result = result + ",剩余时间 ： " + leftday;
            }
            String orderID = (String) arg1.get("OrderId");
            if (orderID != null && orderID.trim().length() != 0) {
                result = result + ",OrderID ： " + orderID;
            }
            // This local shadows the field, so a query never changes the stored paycode.
            String paycode = (String) arg1.get("Paycode");
            if (paycode != null && paycode.trim().length() != 0) {
                result = result + ",Paycode:" + paycode;
            }
        } else {
            result = "查询结果：" + Purchase.getReason(code);
        }
        System.out.println(result);
    }

    public void onUnsubscribeFinish(int code) {
        String result = "退订结果：" + Purchase.getReason(code);
        System.out.println(result);
    }

}
