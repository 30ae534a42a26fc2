/*
 * Wraps the mm.purchasesdk Purchase SDK behind a lazily created singleton. A caller first runs
 * isSMSMMSupportCheck, which stores the activity and passes the channel id from mmiap.xml to the
 * registered callback. It then runs InitSmsPurchase to set the app credentials and register an
 * IAPListener, and after that it orders with sendRequestPurchase or quickOrder. Both order paths
 * write the pay code and order number into fields and call order, which makes the SDK call on a
 * new Looper thread. Results reach the IPurchaseListener saved by sendRequestPurchase, and
 * quick-purchase outcomes go to a native method through postPurchaseStateToServer.
 */
package belneTix.sms.aspire;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.talbeRia.IFsetStringParams;
import com.talbeRia.TelephonyMgr;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SmsPurchaseAPI {
	private static final String TAG = "SmsPurchase";
	private boolean bLoadmmiap = false;
	private boolean quickPurchase = false;
	
	/**
	 * Value passed to sendRequestPurchase for each pay code, keyed by pay code; a later call with
	 * the same pay code replaces the earlier value.
	 */
	private Map<String, String> m_Map = new HashMap<String, String>();
	private String leasePayCode = "";
	private String appID = "";
	private String appKey = "";
	private String orderNumber = "";
	private String purchaseURL = "";
	/**
	 * Channel id read from mmiap.xml; LoadChannelID returns it without rereading the file once it
	 * holds a value.
	 */
	public static String mChannelID = "";

	/**
	 * Platform names accepted by checkChannelKey; the constructor adds CHINA_MOBILE, and
	 * duplicates are allowed because it is a plain list.
	 */
	private ArrayList mListPlatform = new ArrayList();	
	
	private static final String CHANNEL_FILE = "mmiap.xml"; 

	public static SmsPurchaseAPI g_smsPurchase = null;

	public static IFsetStringParams g_getChannelPtr = null;

	public  static Activity curActivity;
	private IAPListener mListener;
	public static Purchase purchase;
	
	private IPurchaseListener _purchaseCallback;
	
	private SmsPurchaseAPI() {
		// default China_Mobile pay
		setPaltFormUesSmsMM("CHINA_MOBILE");
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static SmsPurchaseAPI getInstance() {
		if (g_smsPurchase == null) {
			synchronized (SmsPurchaseAPI.class) {
				if (g_smsPurchase == null) {
					g_smsPurchase = new SmsPurchaseAPI();
				}
			}
		}
		return g_smsPurchase;
	}

	public void setPaltFormUesSmsMM(String platform) {
		this.mListPlatform.add(platform);
	}

	public boolean checkChannelKey(String platform) {
		Log.d(TAG, "checkChannelKey:" + this.mListPlatform.contains(platform));
		return this.mListPlatform.contains(platform);
	}
	
	public boolean checkQuickPurchase()
	{
		return quickPurchase;
	}
	
	/**
	 * Returns true only when the SIM is ready and its operator code is one of the four listed
	 * values. Every path first calls callSMSInitResponse, so the channel callback fires even when
	 * SMS payment is unsupported.
	 */
	public boolean isSMSMMSupportCheck(Activity curActivity, String platform, boolean loadmmiap)
	{
		// The static curActivity set here is used later by InitSmsPurchase and by the order
		// thread, so this method must run first.
		this.curActivity = curActivity;
		this.bLoadmmiap = loadmmiap;
		TelephonyMgr _telMgr = null;
		_telMgr = new TelephonyMgr(this.curActivity);
		if(_telMgr.getSimState() == TelephonyManager.SIM_STATE_READY){
			String sim = _telMgr.getSimOperator(); 
			Log.d(TAG, "Sim卡 良好 " + "SIM卡提供 移动国家码和移动网络码" + sim); 
			if(sim.equals("46000") || 
				sim.equals("46002") || 
				sim.equals("46007") ||
				sim.equals("898600"))
			{
				callSMSInitResponse(false);
				return true;		
			} 
		}else if(_telMgr.getSimState()== TelephonyManager.SIM_STATE_ABSENT){ 
			Log.d(TAG, "无SIM卡"); 
		}else{ 
			   Log.d(TAG, "SIM卡被锁定或未知的状态");    
		} 

		callSMSInitResponse(false);
		return false;
		}
	
	
	/**
	 * 设置渠道号回调
	 */
	public void setChannelId(IFsetStringParams setChannelId) {
		this.g_getChannelPtr = setChannelId;
	}

	/**
	 * 需要时加载渠道号, 并通过IFsetStringParams回调传出
	 */
	public void callSMSInitResponse(boolean init) {
		if (this.bLoadmmiap) {
			LoadChannelID(curActivity);
		}

		if (g_getChannelPtr != null)
			g_getChannelPtr.setChannelId(mChannelID);
	}

	/**
	 * 初始化MM支付
	 */
	public void InitSmsPurchase(String APPID, String APPKEY) {
		this.appID = APPID;
		this.appKey = APPKEY;

		IAPHandler iapHandler = new IAPHandler(this.curActivity);
		mListener = new IAPListener(this.curActivity, iapHandler);
		purchase = Purchase.getInstance();

		try {
			purchase.setAppInfo(appID, appKey);
			Log.d(TAG, "setAppInfo");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			purchase.init(this.curActivity, mListener);
			Log.d(TAG, "初始化結束");
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * Clearing quickPurchase makes order use store mode. The callback saved here receives the
	 * PurchaseSuccess and PurchaseFailed results.
	 */
	public void sendRequestPurchase(String sOrderNum, String sPayCode,
			int iValue, IPurchaseListener callback) {
		Log.d(TAG, "SmsPurchaseAPI sendRequestPurchase :sOrderNum="
				+ sOrderNum + " sPayCode=" + sPayCode + " iValue=" + iValue);

		this.quickPurchase = false;
		this.orderNumber = sOrderNum;
		this.leasePayCode = sPayCode;
		this._purchaseCallback = callback;

		if (iValue > 0)
			m_Map.put(sPayCode, Integer.toString(iValue));

		order(curActivity, mListener);
	}
	
	public void PurchaseSuccess(int result){
		this._purchaseCallback.onPaySuccess(result);
	}

	public void PurchaseFailed(int result){
		this._purchaseCallback.onPayFailed(result);
	}
	
	/**
	 * The worker thread calls Looper.prepare so it has a message queue for the SDK order call, and
	 * Looper.loop then keeps the thread alive to process messages. The order always asks for
	 * quantity 1.
	 */
	private void order(Context context,OnPurchaseListener listener ) {
		HashMap<String, String> mOrderInfo = new HashMap<String, String>();

		if (this.quickPurchase){
			mOrderInfo.put( "Mode", "quickPurchase" );
		}
		else{
			mOrderInfo.put( "Mode", "storePurchase" );
		}

		Log.d(TAG, "準備儲值");

		if (!mListener.initFlag) {
			Log.d(TAG, "onInitFinish 初始化结果失敗 不能使用API");
		} else {
			new Thread(new Runnable() {

				@Override
				public void run() {
					Looper.prepare();

					try {
						purchase.order(SmsPurchaseAPI.curActivity, leasePayCode,
								1, orderNumber, false, mListener);
					} catch (Exception e) {
						e.printStackTrace();
					}

					Looper.loop();
				}
			}).start();
		}
	}

	public void postPurchaseStateToServer(String sPaycode, int iCode,
			String sTradeid) {
		Log.d(TAG, "SmsPurchaseAPI postPurchaseStateToServer :sTradeid "
				+ sTradeid + " sPayCode:" + sPaycode);
		HashMap<String, String> mOrderInfo = new HashMap<String, String>();
		
		if (this.quickPurchase){
			mOrderInfo.put(QUICK_RESULT, Integer.toString(iCode));
		}
		else{
			mOrderInfo.put(STORE_RESULT, Integer.toString(iCode));
		}
		
		if (this.quickPurchase){
			boolean puchaseCancel = false;
			// Result code 401 sets the boolean passed to the native call to true; every other code
			// passes false.
			if( iCode == 401 ){
				puchaseCancel = true;
			}

			// A null trade id becomes "" before it is passed to native code.
			if( sTradeid == null ){
				sTradeid = "";
			}
			
			sendMMPurchaseToServerCN( puchaseCancel, Integer.toString(iCode), sTradeid);
			
		}
		else{
			String mStrOrderParams = "f_strOrderID=" + orderNumber + "&f_strAppID=" + appID + "&f_strTradeID=" + sTradeid + "&f_strCode=" + Integer.toString(iCode); 
		}
		
	}

	private native void sendMMPurchaseToServerCN(boolean isSuccess,
			String msg, String lastItemID);

	public void quickOrder(String sPayCode, String sOrderNum) {
		Log.d(TAG, "SmsPurchaseAPI quickOrder mListener.initFlag :"
				+ mListener.initFlag);

		if (!mListener.initFlag) {
			Log.d(TAG, "onInitFinish 初始化结果失敗 不能使用API");
		} else {
			this.quickPurchase = true;
			this.orderNumber = sOrderNum;
			this.leasePayCode = sPayCode;
			order(curActivity, mListener);

		}
	}

	/**
	 * Static entry point that forwards to the singleton's quickOrder.
	 */
	public static void quickMMSMSOrder(String sPayCode, String sOrderNum) {
		Log.d(TAG, "SmsPurchaseAPI sOrderNum : " + sOrderNum + " sPayCode:"
				+ sPayCode);

		SmsPurchaseAPI.getInstance().quickOrder(sPayCode, sOrderNum);
	}

	/**
	 * Looks the file up as a resource of the class loader of the context's class. It returns null
	 * if the resource is missing or reading fails.
	 */
	public static String getResFileContent(Context context, String filename) {

		ClassLoader loader = context.getClass().getClassLoader();
		InputStream is = loader.getResourceAsStream(filename);
		if (is == null) {
			Log.d(TAG, " InputStream is null ");
			return null;
		}

		StringBuilder builder = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		try {
			// readLine drops line breaks, so the lines "<a>" and "<b>" are joined as "<a><b>".
			while (reader.ready()) {
				String content = reader.readLine();
				builder.append(content);
			}
			reader.close();
		} catch (IOException e) {
			Log.d(TAG, " IOException ");
			return null;
		}
		return builder.toString();
	}

	/**
	 * Missing file: returns "" and leaves mChannelID as it was. Parse or read error: resets
	 * mChannelID to "" and returns it.
	 */
	public static String LoadChannelID(Context context) {
		if (mChannelID != "") {
			return mChannelID;
		}

		String channelStr = getResFileContent(context, CHANNEL_FILE);
		if (channelStr == null) {
			Log.d(TAG, " getResFileContent null ");
			return "";
		}

		try {
			XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullFactory.newPullParser();
			byte[] data = channelStr.getBytes();
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			parser.setInput(bais, "utf-8");
		
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
	    		case XmlPullParser.START_TAG: {
					String tag = parser.getName();
					if ("channel".equals(tag)) {
						// Each <channel> tag overwrites the value, so when there are several tags,
						// the last one wins.
						mChannelID = parser.nextText();
					}
	    		}
	    		break;
				default:
					break;
				}
	
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			mChannelID = "";
			Log.d(TAG, " XmlPullParserException ");
			return mChannelID;
		} catch (IOException e) {
			mChannelID = "";
			Log.d(TAG, " IOException ");
			return mChannelID;
		}

		return mChannelID;
	}

	private static final String QUICK_RESULT = "QuickResult";
	private static final String STORE_RESULT = "StoreResult";

	/**
	 * Receives purchase results; the int passed to each method comes straight from PurchaseSuccess
	 * or PurchaseFailed.
	 */
	public interface IPurchaseListener {

		public void onPaySuccess(int result);
		public void onPayFailed(int result);
		public void onPayCanel(int result);
	}

}
