/*
 * Connects a Unity game to a native billing UI and to a few device services. The constructor shows
 * the Unity view, inflates three native screens (pay-method chooser, item list, declaration),
 * starts a background device registration and creates a PayWrapper and the screen interfaces. A
 * Pay call from the game shows the chooser. billing_MainOnClick and billing_ListViewOnItemClick
 * then build a pay URL from mUID, productID, an amount and a price, and pass it to the PayWrapper.
 * mLockPlayerPay blocks another Pay until a back button or CallUmeng restores the Unity view. The
 * remaining methods give the game dialogs, a support email, version and time strings, and network
 * checks.
 */
package com.fensaria.gt365.fish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.fensaria.gt365.common.DeviceContent;
import com.fensaria.gt365.fish.Pay.PayWrapper;
import com.fensaria.normalplugin.NormalPlugIn;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FishMain {
	public static final String WebUrl = "http://203.0.113.10:8003/game/%s.php" ;
	/**
	 * When non-null and non-empty, SetNecessaryData uses this in place of the billing list the
	 * game passes. Pay also compares it with the mobile pay name.
	 */
	public String CONST_BILLING ="";	

	/**
	 * One click listener and one item listener serve all three screens, so they must tell buttons
	 * apart by view id.
	 */
	public billing_MainOnClick     mbillingMainClick = new billing_MainOnClick(); 
	public billing_ListViewOnItemClick    mOnbillingItemClick = new billing_ListViewOnItemClick();
	public ItemDataTable           mItemDataTable = new ItemDataTable();
    /**
     * Each channel adapter is built in init with its item table and a tag string.
     * billing_ListViewOnItemClick switches on that tag to choose the trade call.
     */
    public Billing_item_Adapter    mAdapter_Alipay;
    public Billing_item_Adapter    mAdapter_ShenzhouYiFaKu;
    public Billing_item_Adapter    mAdapter_CaiFuTong;
    public Billing_item_Adapter    mAdapter_ChinaMobile;
    public Billing_item_Adapter    mAdapter_ChinaUnicom;
    public Billing_item_Adapter    mAdapter_ChinaTelecom;

    private BillingMainInterface       mBillingMainInterface;
    private BillingItemlistInterface   mBillingItemlistInterface;
    private DeclarationtInterface      mDeclarationtInterface;
    
    /**
     * These views are inflated once and swapped in with setContentView. playerView is the Unity
     * view, restored whenever a screen is left for the game.
     */
    public View                  mBillingMainView;
    public View                  mBillingItemListView;
    public View                  mDeclarationView;
    public View                  playerView;
    
    public BounceListView        mBillingListView;
    
    private PayWrapper           mPayWrapper;
    public  DialogHelper         dialogHelper;
    /**
     * Stays empty until Pay or DirectPay sets it, and goes into every pay URL as the uid
     * parameter.
     */
    private String               mUID = "";
    /**
     * Pay URLs carry this default until SetNecessaryData replaces it.
     */
    private String               productID = "FISH";
    /**
     * Set by an accepted Pay and cleared by every path back to the Unity view, so a second Pay is
     * ignored while a billing screen is up.
     */
    private boolean              mLockPlayerPay = false;
    /**
     * Both are set by Pay. Select mode opens a channel's item list, and direct mode pays for the
     * item matching mItemAmount at once.
     */
    private boolean              mIsSelectMode = false;
    private int                  mItemAmount = 0;
    /**
     * Filled in the constructor before init runs, because init hands it to all three screen
     * interfaces.
     */
    private DisplayMetrics       metrics;
    
    protected UnityPlayer        mUnityPlayer;
    public    Activity           mActivity;

	public FishMain(UnityPlayer unityPlayer, Activity app)
	{
		mUnityPlayer = unityPlayer;
		mActivity = app;
		playerView = mUnityPlayer.getView();
		// The Unity view is shown and focused first, so the game keeps input until a billing
		// screen replaces it.
		mActivity.setContentView(playerView);
		playerView.requestFocus();
		dialogHelper = new DialogHelper(mActivity);
		LayoutInflater mLi = LayoutInflater.from(mActivity);
		mBillingMainView      = mLi.inflate(R.layout.billing_main, null);
		mBillingItemListView  = mLi.inflate(R.layout.billing_itemlistview, null);
		mDeclarationView      = mLi.inflate(R.layout.declaration_main, null);
		GTRegedit();				
		// The same MAC address used for registration is handed to the PayWrapper.
		mPayWrapper = new PayWrapper(mActivity,DeviceContent.GetMacAddress(mActivity),dialogHelper);
		mPayWrapper.Init(this);
		metrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics); 
		// init must come last: it reads mBillingItemListView, metrics and
		// mPayWrapper.GetSimCardType(), all set just above.
		init();
	}

    public void init()
    {
    	// The third argument is the tag that the item-click switch matches, for example "mmserver"
    	// for the mobile adapter.
    	mAdapter_Alipay      = new Billing_item_Adapter(mActivity,mItemDataTable.Alipay,"aliserver");
    	mAdapter_ShenzhouYiFaKu  = new Billing_item_Adapter(mActivity,mItemDataTable.ShenzhouYiFaKu,"shenzhoufu");
    	mAdapter_CaiFuTong   = new Billing_item_Adapter(mActivity,mItemDataTable.CaiFuTong,"tenpay");
    	mAdapter_ChinaMobile = new Billing_item_Adapter(mActivity,mItemDataTable.ChinaMobile,"mmserver");
    	mAdapter_ChinaUnicom  = new Billing_item_Adapter(mActivity,mItemDataTable.ChinaUnicom,"unicomserver");
    	mAdapter_ChinaTelecom  = new Billing_item_Adapter(mActivity,mItemDataTable.ChinaTelecom,"telecomserver");
    	mBillingListView          = (BounceListView)mBillingItemListView.findViewById(R.id.billing_itemlistview_ListView);
    	// Item taps on the shared list go to one listener whichever adapter is set on it.
    	mBillingListView.setOnItemClickListener(mOnbillingItemClick);
    	mBillingMainInterface      = new BillingMainInterface(mBillingMainView,mbillingMainClick,metrics,mPayWrapper.GetSimCardType());
    	mBillingItemlistInterface  = new BillingItemlistInterface(mBillingItemListView,mBillingListView,mbillingMainClick,mOnbillingItemClick,metrics);
    	mDeclarationtInterface     = new DeclarationtInterface(mDeclarationView,mbillingMainClick,metrics);
    } 
    
    /**
     * Registers the device with a member service on a background thread. The lowercase MD5 hex of
     * the MAC is the UID, and the sign is the MD5 of the other form values joined by '&'. On HTTP
     * 200 with an Account other than "-1", a second POST adds that account to a member group. Any
     * exception inside the thread is caught and dropped, and nothing starts when the MAC is null.
     */
    private void GTRegedit()
    {	
	  	 	DeviceContent.ActiveWifi(mActivity);
		    final String mac = DeviceContent.GetMacAddress(mActivity);
		    if (mac!=null) {
		        final String md5uid = getMD5(mac);
			    Thread mRegThread = new Thread(new  Runnable() {
					@Override
					public void run() {
						try {
				            HttpPost httpRequest =new HttpPost("http://register.service.example/common/receive/MAFastMemberRegister.aspx");
				            // Example: with md5uid "abc…", the signed text is
				            // "MD&abc…&ANDROID&FISH", the same values that are sent as
				            // f_eMemberAccessPlatform, f_strUID, f_eOrigin and f_eProduct.
				            String strReg = "MD&"+md5uid+"&ANDROID&FISH";
				            String strSign = getMD5(strReg);
				            if (strSign!=null) {
					            List <NameValuePair> params = new ArrayList<NameValuePair>(); 
					            params.add(new BasicNameValuePair("f_eMemberAccessPlatform","MD")); 
					            params.add(new BasicNameValuePair("f_strSign",strSign)); 
					            params.add(new BasicNameValuePair("f_strUID",md5uid)); 
					            params.add(new BasicNameValuePair("f_eOrigin","ANDROID")); 
					            params.add(new BasicNameValuePair("f_eProduct","FISH")); 
					     
					            httpRequest.setEntity(new UrlEncodedFormEntity(params,"UTF-8")); 
					     
					            DefaultHttpClient httpClient = new DefaultHttpClient(); 
					            if (httpClient!=null) {
						            HttpResponse httpResponse = httpClient.execute(httpRequest);
						            if(httpResponse.getStatusLine().getStatusCode() == 200) 
						            { 
						                String strResult = EntityUtils.toString(httpResponse.getEntity()); 
						                JSONObject jsonObject = new JSONObject(strResult); 
				                        // A missing Account key yields "-1", so it is treated like
				                        // a failed registration and the group call is skipped.
				                        String AccountString = jsonObject.optString("Account", "-1");
				                        if (!AccountString.equals("-1")) {
				                        	// The request object is reused. The list is cleared
				                        	// and the entity rebuilt so that only the group fields
				                        	// go to the new URI.
				                        	params.clear();
				                        	httpRequest.setURI(new URI("http://member.service.example/common/receive/CheckMemberGroup.aspx"));
						                    params.add(new BasicNameValuePair("f_strMemberID",AccountString));  
					                        params.add(new BasicNameValuePair("f_strMemberGroupID","FISH_PLAYER"));  
					                        params.add(new BasicNameValuePair("f_nAction","1")); 
					                        httpRequest.setEntity(new UrlEncodedFormEntity(params,"UTF-8")); 
						                    // The group call's response is not read.
						                    httpClient.execute(httpRequest);
				                        }

						            } 
					            }
				            }
				        }
				        catch (Exception e)
				        {
				        }
					}
			    });
	    	mRegThread.start(); 
		 }
    }
    
    /**
     * Example: url "U", mUID "42", point 10, money 6.0 gives
     * "U?uid=42&rmb=6.0&COMPANY_PRODUCT_ID=FISH&point=10". The double prints with its decimal
     * part, and no value is URL-encoded.
     */
    private String GetWebPayGetUrl(String url,int point,double money) {
    	return url + "?uid=" + mUID + "&rmb="+money+"&COMPANY_PRODUCT_ID="+productID+"&point="+point;
 	}
    
    //主界面
    void buildBillingMainView()
    {
    	// Unity is paused while the native chooser is shown.
    	mActivity.setContentView(mBillingMainView);
		mBillingMainView.requestFocus();
    	// Only the chooser and declaration builders pause Unity. Each shown caller of
    	// buildBillingView reaches it after the chooser has already paused the game.
    	mUnityPlayer.pause();
		mBillingMainInterface.buildView();
    }
    
    //商品列表
    void buildBillingView(Billing_item_Adapter mAdapter)
     { 
    	// The adapter is set before the view is swapped, so the list appears already holding the
    	// chosen channel's items.
    	mBillingListView.setAdapter(mAdapter);
    	mActivity.setContentView(mBillingItemListView);
    	mBillingItemListView.requestFocus();
    	mBillingItemlistInterface.buildView();
     }

    void buildDeclarationtView()
    { 
   	  mActivity.setContentView(mDeclarationView);
   	  mDeclarationView.requestFocus();
   	  mUnityPlayer.pause();
   	  mDeclarationtInterface.buildView();
    }
	
  /**
   * Every click runs two switches. The first maps the button id to a pay name and starts a payment
   * or opens a list. The second handles the back buttons by id. A click that matches neither
   * switch does nothing.
   */
  public class billing_MainOnClick implements View.OnClickListener {
	  
	   /**
	    * In select mode this only opens the channel's item list. Otherwise it pays at once for the
	    * item whose money equals mItemAmount. stringNumber is a string resource id passed through
	    * to RequestDirectTrade.
	    */
	   private void doDirectPay(final Billing_item_Adapter itemAdapter,int stringNumber)
	   {
		   if (mIsSelectMode)
		   {			   
			   buildBillingView(itemAdapter);
		   }
		   else
		   {
			   BillingItemData mData = itemAdapter.getItemByMoney(mItemAmount);
			   // mItemAmount is sent as the point parameter, while the price comes from the
			   // matched item's RMB.
			   String urlString = GetWebPayGetUrl(itemAdapter.ServerUrl(),mItemAmount,mData.RMB);
			   mPayWrapper.RequestDirectTrade(stringNumber,urlString, itemAdapter.GetTagName(), mData);
		   }		   
	   }
	  
	   private void doThirdPay(final Billing_item_Adapter itemAdapter,String payName)
	   {
		   if (mIsSelectMode)
		   {	
			   buildBillingView(itemAdapter);
		   }
		   else
		   {
			   // Only the third-party path shows the loading dialog before its request.
			   dialogHelper.ShowLoading();
			   BillingItemData mData = itemAdapter.getItemByMoney(mItemAmount);
			   String urlString = GetWebPayGetUrl(itemAdapter.ServerUrl(),mItemAmount,mData.RMB);
			   mPayWrapper.RequestThirdTrade(urlString,payName,mData);
		   }		   
	   }
	  
	   @Override
	   public void onClick(View v)
	   {
		   String BillingName = mBillingMainInterface.GetBillingNameByBtnID(v.getId());
		   switch (BillingName)
		   {
		   	  case "Alipay" :
				  doThirdPay(mAdapter_Alipay,BillingName);
		   	  break;
		   	  
		   	  case "ShenzhouYiFaKu" :
		   		  doDirectPay(mAdapter_ShenzhouYiFaKu,R.string.billing_string_ShenzhouYiFaKu);
		   	  break;
		   	  		  
		   	  case "CaiFuTong" :
		   		  doDirectPay(mAdapter_CaiFuTong,R.string.billing_string_CaiFuTong);
		   	  break;
		   	  
		   	  case "ChinaMobile" :
		   		  doThirdPay(mAdapter_ChinaMobile,BillingName);	   	   
		   	  break;
		  	  
		   	  case "Telecom" :
		   		  doThirdPay(mAdapter_ChinaTelecom,BillingName);	   	   
		   	  break;
		   	  
		   	  case "Unicom" :
		   		  doThirdPay(mAdapter_ChinaUnicom,BillingName);	   	   
		   	  break;
		 	  
		   }
		   switch (v.getId()) {
		   // Leaving the chooser restores and resumes the game and releases the Pay lock.
		   case R.id.billing_main_BackBtn:
			   mActivity.setContentView(playerView);
			   mUnityPlayer.resume();
			   mLockPlayerPay = false;
			   break;
			   
		   case R.id.declarationBack_ImgBtn:
			   mActivity.setContentView(playerView);
			   mUnityPlayer.resume();
			   mLockPlayerPay = false;
			   // Closing the declaration also tells Unity's LoginUiViewModel through OnCloseClick.
			   UnityPlayer.UnitySendMessage("LoginUiViewModel", "OnCloseClick", "");
			   break;
			   
		   case R.id.billing_itemlistview_BackBtn:
			   // With more than one channel visible, back returns to the chooser. With a single
			   // channel, Pay skipped the chooser, so back goes straight to the game.
			   if (mBillingMainInterface.CheckPayCount()>1)
			   {
				   buildBillingMainView();            
			   }
			   else
			   {
				   mActivity.setContentView(playerView);
				   mUnityPlayer.resume();
				   mLockPlayerPay =false;
			   }
			   break;
		   }
	    }
   }
  
  
	/**
	 * Handles taps in the item list. Here the amount and price both come from the tapped item,
	 * unlike the chooser path, which looks the item up by mItemAmount.
	 */
	public class billing_ListViewOnItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			 // Without a network, only a message is shown and no request is made.
			 if (!NetWorkConnected())
			 {
				 dialogHelper.ShowMsgDialog(R.string.billing_string_MsgDialogNormalTitle, R.string.billing_string_NetworkNotConnected);
			 }
			 else
			 {
				 // The channel is known only from the adapter on the list, so its tag picks the
				 // branch.
				 Billing_item_Adapter adapter = (Billing_item_Adapter)parent.getAdapter();
				 BillingItemData data = adapter.getItem(position);
				 switch (adapter.GetTagName())
				 {
				   case "mmserver" :
					   dialogHelper.ShowLoading();
					   String urlString = GetWebPayGetUrl(adapter.ServerUrl(),data.Amount,data.RMB);
					   mPayWrapper.RequestThirdTrade(urlString,"ChinaMobile", data);
				   break;
				   	  
				   case "telecomserver" :
					   dialogHelper.ShowLoading();
					   String urlString_Telecomserver = GetWebPayGetUrl(adapter.ServerUrl(),data.Amount,data.RMB);
					   mPayWrapper.RequestThirdTrade(urlString_Telecomserver,"Telecom", data);
				   break;
				   		
				   case "unicomserver":
					   dialogHelper.ShowLoading();
					   String urlString_Unicomserver = GetWebPayGetUrl(adapter.ServerUrl(),data.Amount,data.RMB);
					   mPayWrapper.RequestThirdTrade(urlString_Unicomserver,"Unicom", data);
				   break; 
					   
				   case "aliserver":	   
					   dialogHelper.ShowLoading();
					   String urlString_Aliserver = GetWebPayGetUrl(adapter.ServerUrl(),data.Amount,data.RMB);
					   mPayWrapper.RequestThirdTrade(urlString_Aliserver,"Alipay", data);
				   break;
				   
				   // The two direct-trade tags get no loading dialog and pass their string
				   // resource id and tag to RequestDirectTrade.
				   case "shenzhoufu":
					   String urlString_Shenzhoufu = GetWebPayGetUrl(adapter.ServerUrl(),data.Amount,data.RMB);
					   mPayWrapper.RequestDirectTrade(R.string.billing_string_ShenzhouYiFaKu,urlString_Shenzhoufu, adapter.GetTagName(),data);
				   break;
				   
				   case "tenpay":
					   String urlString_Tenpay = GetWebPayGetUrl(adapter.ServerUrl(),data.Amount,data.RMB);
					   mPayWrapper.RequestDirectTrade(R.string.billing_string_CaiFuTong,urlString_Tenpay, adapter.GetTagName(),data);
				   break;
				 }	   
			 }
		}
	}
	
	public void StartMJ(String link) {
		// Each of these two methods hands a fixed package name and the caller's link to
		// DeviceContent.ActiveApp.
		DeviceContent.ActiveApp(mActivity,"com.ages.star31cn",link);
	}
	
	public void StartDDZ(String link) {
		DeviceContent.ActiveApp(mActivity,"com.ages.ddz",link);
	}
	
	public void OpenDeclaration()
	{
		// setContentView has to run on the UI thread, so the build is posted there for callers on
		// other threads.
		mActivity.runOnUiThread(new  Runnable(){
			@Override
			public void run() 
			{
				buildDeclarationtView();
			}
			});
	}
	
	public void SetNecessaryData(String billingList, String declarationLink,String companyProductID)
	{
		 // A non-empty CONST_BILLING wins over the list from the game.
		 if (CONST_BILLING!=null&&CONST_BILLING!="")
		   {
			 billingList = CONST_BILLING;
		   } 
		 mBillingMainInterface.SetBillingVisible(billingList);
		 mDeclarationtInterface.SetDeclarationLink(declarationLink);
		 // Pay URLs built after this carry the new product id.
		 productID = companyProductID;
	}	
	
	/**
	 * Returns without effect while locked. A call rejected later for its UID still overwrites
	 * mIsSelectMode and mItemAmount. A UID that is null, empty or "0" is rejected, and so is a
	 * non-positive amount in direct mode. Example: Pay(d, "123", false, 30) locks, stores the UID
	 * and shows the chooser.
	 */
	public void Pay(String Desc, String UID, boolean isSelectMode, int itemAmount)
	{
		if (mLockPlayerPay) return;
		mIsSelectMode = isSelectMode;
		mItemAmount = itemAmount;
		if (UID==null||UID.equals("")||UID.equals("0")) return;
		if (!mIsSelectMode)
		{
			if (itemAmount<=0) return;
		}
		mLockPlayerPay = true;
		mUID = UID;
		// The screen work is posted, while the checks after this block run on the caller's thread
		// right away, without waiting for it.
		mActivity.runOnUiThread(new  Runnable() 
		{
			@Override
			public void run() {
				buildBillingMainView();					
				// With exactly one visible channel, its item list opens over the chooser. Only the
				// four names listed here are matched; any other single name leaves the chooser
				// showing.
				if (mBillingMainInterface.CheckPayCount()==1)
			    {
					String SingleBillingName = mBillingMainInterface.GetPayName(0);
			        switch (SingleBillingName)
					{
				   	  case "ShenzhouYiFaKu":
				   		  buildBillingView(mAdapter_ShenzhouYiFaKu);
				   	  break;

				   	  case "ChinaMobile":
				   		  buildBillingView(mAdapter_ChinaMobile);
				   	  break;

				   	  case "CaiFuTong":
				   		  buildBillingView(mAdapter_CaiFuTong);
				   	  break;

				   	  case "Alipay":
						  buildBillingView(mAdapter_Alipay);
				   	  break;
					}
			    }
			}
		});
		if (mBillingMainInterface.CheckPayCount()!=1 && CONST_BILLING =="ChinaMobile") 
		{
			dialogHelper.ShowMsgDialog(R.string.billing_string_MsgDialogNormalTitle, R.string.billing_string_NoChinaMobileSIMCard);
			mLockPlayerPay = false;
		}
		else if (mBillingMainInterface.CheckPayCount()==0)
		{
			// With no visible channel, a message is shown and the lock is released so a later Pay
			// can run.
			dialogHelper.ShowMsgDialog(R.string.billing_string_MsgDialogNormalTitle, R.string.billing_string_NoService);
			mLockPlayerPay = false;
		}
	}
	/**
	 * Skips the chooser, the Pay lock and the UID checks. It buys the mobile-channel item whose
	 * money is 30 straight away.
	 */
	public void DirectPay(String UID)
	{
		mUID = UID;
		BillingItemData mData = mAdapter_ChinaMobile.getItemByMoney(30);
		dialogHelper.ShowLoading();
		String urlString = GetWebPayGetUrl(mAdapter_ChinaMobile.ServerUrl(),mData.Amount,mData.RMB);
		mPayWrapper.RequestThirdTrade(urlString,"ChinaMobile", mData);		
	}
	
	//好评
	public void ShowCommentDialog(final String title,final String msg,final String link) {
		// The dialog cannot be cancelled, so one of its two buttons must be pressed. Each button
		// reports its choice to GameMain, and the open button also views the link.
		mActivity.runOnUiThread(new  Runnable() 
		{
			@Override
			public void run() 
			{
				AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
			    dialog.setTitle(title);
			    dialog.setMessage(msg);
			    dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        	UnityPlayer.UnitySendMessage("GameMain","ClickCommentCancelBtn", "");
			        }
			    });
			    dialog.setNegativeButton("前往", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        	UnityPlayer.UnitySendMessage("GameMain","ClickCommentBtn", "");
			        	Intent intent =new  Intent("android.intent.action.VIEW",Uri.parse(link));
			        	mActivity.startActivity(intent);
			        }
			    });
			    dialog.setCancelable(false);
			    AlertDialog alertDialog = dialog.create();
			    alertDialog.show();
			}
		});
	}
	
	//升级
	public void ShowUpdateDialog(final String title,final String msg,final String link,final boolean forceUpdate) {
		// When forceUpdate is set, the left button gets a leave label and pressing it ends the
		// app. Otherwise it only dismisses. The update button views the link in either case.
		mActivity.runOnUiThread(new  Runnable() 
		{
			@Override
			public void run() 
			{
				AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
			    dialog.setTitle(title);
			    dialog.setMessage(msg);
			    String cancelBtnName = "取消";
			    if (forceUpdate)
			    {
			    	cancelBtnName = "离开";
			    }
			    dialog.setPositiveButton(cancelBtnName, new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        	if (forceUpdate)
			        	{
			        		mActivity.finish();
			    			// finish alone would close only the activity. System.exit also ends
			    			// the process.
			    			System.exit(0);
			        	}
			        }
			    });
			    dialog.setNegativeButton("更新", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        	Intent intent =new  Intent("android.intent.action.VIEW",Uri.parse(link));
			        	mActivity.startActivity(intent);
			        }
			    });
			    dialog.setCancelable(false);
			    AlertDialog alertDialog = dialog.create();
			    alertDialog.show();
			}
		});
	}
	
	/**
	 * Builds a support email with fixed recipient and subject. The body lists the version code and
	 * name, the OS release, the device name, uid and sdkInfo, then a chooser is shown. uid must
	 * not be null, because its toString is called.
	 */
	public void SendEmail(Context context,String uid,String sdkInfo) {
		//信件標題
	    String Mail_Title = "客服回报";
	    //信件文字部分
	    String Mail_Content = "请留下您宝贵的建议及意见\n\n\n\n\n以下信息有助确认您的问题，建议保留\nPackageName:"+context.getPackageName()+"(versionCode:";

	    // Without a network, only a log line is written and no email is started.
	    if (!NetWorkConnected())
	    	Log.v("mylog","not connected");
	    else {
	        //進入發信頁面
	        Intent data = new Intent(Intent.ACTION_SEND);
	        // add file
	        File file0          = new File(context.getFilesDir()+"/_0");
	        File file1          = new File(context.getFilesDir()+"/_1");
	        File file2          = new File(context.getFilesDir()+"/_2");
	        File file3          = new File(context.getFilesDir()+"/_3");
	        File file4          = new File(context.getFilesDir()+"/_4");
	        File file5          = new File(context.getFilesDir()+"/_5");
	        File file6          = new File(context.getFilesDir()+"/_Pay");
	        
	        ArrayList<File> fileList = new ArrayList<File>();
	        fileList.add(file0);
	        fileList.add(file1);
	        fileList.add(file2); 
	        fileList.add(file3); 
	        fileList.add(file4);
	        fileList.add(file5);
	        fileList.add(file6);
	        //version
	        int VersionCode = -1;
	        // Each lookup keeps -1 or "-1" when the package info cannot be read, so the body is
	        // still built.
	        try {
        		VersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        	} catch (PackageManager.NameNotFoundException e1) {
        		Log.v("mylog","e1 = "+e1.toString());
        		e1.printStackTrace();
        	}
	        String versionName = "-1";
	        try {
	        	versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        	} catch (PackageManager.NameNotFoundException e2) {
        		Log.v("mylog","e2 = "+e2.toString());
        		e2.printStackTrace();
        	}
	        //收件人
	        String[] tos = { "service@support.example"};
	        data.putExtra(Intent.EXTRA_EMAIL, tos);
	        //主旨
	        data.putExtra(Intent.EXTRA_SUBJECT, Mail_Title);
	        //內文
	        data.putExtra(Intent.EXTRA_TEXT, Mail_Content+VersionCode+"  VersionName: "+versionName+")\n"+"OS Version:"+Build.VERSION.RELEASE+"\n"+"Device:"+NormalPlugIn.getDeviceName()+"\n"+"UID:"+uid.toString()+"\n"+sdkInfo);
	        // The zip in the public pictures folder is attached only while external storage is
	        // mounted writable. Exceptions while building its Uri are logged and the mail goes
	        // without it.
	        if (isExtStorageWritable()&&isExtStorageReadable()) {
		        try {
		        	data.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+"/_6.zip"));
		        }
		        catch (Exception e3) {
		        	Log.v("mylog","e3 = "+e3.toString());
		        }
	        }
	        //type
	        data.setType("application/zip");
	        String CN_SelectAppStr = "请选择Email app";
	        //加入抬頭文字
	        context.startActivity(Intent.createChooser(data,CN_SelectAppStr));
	    }
	}
	
	public String GetVersion()
	{
		return DeviceContent.GetVersion(mActivity);
	}
	
	public String GetTime()
	{
		// Local time as fourteen digits: a four-digit year, then two digits each for month, day,
		// hour, minute and second.
		Time t=new Time();
		t.setToNow(); // 取得系統時間。
		return t.format("%Y%m%d%H%M%S");
	}
	
	public boolean CheckSMSCard()
	{
		return DeviceContent.CheckSMSSimCard(mActivity);
	}
	
	public String GetBackstageID()
	{
		return mPayWrapper.GetBackstageID();
	}
	
	public String GetChannelID()
	{
		return mPayWrapper.GetChannelID();
	}
	
	public boolean NetWorkConnected()
	{
		return DeviceContent.CheckNetwork(mActivity);
	}
	
	public boolean NetWorkWifi()
	{
		return DeviceContent.CheckWifiNetwork(mActivity);
	}
	
	public void SendLog(String str)
	{
		Log.v("myLog", "Unity:"+str);
	}
	
	public void CallUmeng(String callFuncName,String msg)
	{
		// Restores and resumes the game and releases the Pay lock, then forwards callFuncName and
		// msg to GameMain.
		mActivity.setContentView(playerView);
		mUnityPlayer.resume();
		mLockPlayerPay = false;
		UnityPlayer.UnitySendMessage("GameMain",callFuncName, msg);
	}

	/**
	 * Returns 32 lowercase hex characters, or null when the MD5 algorithm is missing. getBytes
	 * uses the platform's default charset.
	 */
	private String getMD5(String content) {
		String result = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(content.getBytes());
			result = getHashString(digest);
		} catch (NoSuchAlgorithmException e) {
			// ignore
		}

		return result;
	}

	private String getHashString(MessageDigest digest) {
		StringBuilder builder = new StringBuilder();

		for (byte b : digest.digest()) {
			// Each byte gives two hex digits, and the 0xf masks drop sign extension. Example: byte
			// 0xA3 (-93) gives (b>>4)&0xf = 10, "a", then b&0xf = 3, giving "a3".
			builder.append(Integer.toHexString((b >> 4) & 0xf));
			builder.append(Integer.toHexString(b & 0xf));
		}

		return builder.toString();
	}

    /**
     * Writable requires a fully mounted state.
     */
    private boolean isExtStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }
    
    private boolean isExtStorageReadable() {
        String state = Environment.getExternalStorageState();

        // Readable also accepts a read-only mount.
        if (Environment.MEDIA_MOUNTED.equals(state) ||
           Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }
}
