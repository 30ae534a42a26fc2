/*
 * Drives social sharing through the UMeng socialize library from a lazily created singleton.
 * initConfig must run first: it stores the activity in a static field, builds the UMSocialService
 * controller, sets a default share text and image, and registers SSO handlers. Every share method
 * uses that controller. The public share methods join a title and content with a space into
 * mShareContent, then run the library call on a new thread that prepares its own Looper and stays
 * in Looper.loop afterwards. The static helpers go through g_Instance directly, so getInstance
 * must have been called before them.
 */
package comInterface.UMeng.social;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;

public class ShareSocialMgr {
	private static final String TAG = "ShareSocialMgr"; 
	
	public static ShareSocialMgr g_Instance = null; //单例
	private ShareSocialMgr(){}
	
	public static ShareSocialMgr getInstance() {
		if(g_Instance == null){
			synchronized(ShareSocialMgr.class){
				if(g_Instance==null){
					g_Instance= new ShareSocialMgr();
				}
			}
		}
		return g_Instance;
	}
	
	private UMSocialService  mController = null;
	
	private UMImage mUMImgBitmap = null;
	private String mShareContent = "";
	/**
	 * Target platform for the direct-share paths. It starts as SHARE_MEDIA.SINA and is changed
	 * only by the count-based rotation in textAndPicShare and directShare.
	 */
	private SHARE_MEDIA mTestMedia = SHARE_MEDIA.SINA;
	private String leasePayCode = "" ;
	private String appID = ""; 
	private String orderNumber = "" ;
	private String purchaseURL = "" ;
	/**
	 * Shared by textAndPicShare and directShare and never reset. Calls 1, 2 and 3 pick SINA, QZONE
	 * and TENCENT; from the fourth call on, mTestMedia stays at TENCENT.
	 */
	private int count = 0;
	private String tmpStr = null;
	/**
	 * Static, so a later initConfig replaces the activity that all later shares use.
	 */
	public static Activity curActivity;
	public void initConfig(Activity activity)
	{
		Log.d(TAG, " 初始化 initConfig ");
		curActivity = activity;
		mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		mController.setShareContent("星海測試遊戲！。www.umeng.com/social");
		
		mUMImgBitmap = new UMImage(curActivity, "http://cdn.example/GameGroup/image/star31cn.png");
		
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(curActivity);
		mController.getConfig().setSsoHandler(qZoneSsoHandler);
		
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
	}
	
	/**
	 * Builds the text as title, space, content; for example "A" and "B" give "A B". The text goes
	 * straight to shareTo with no media rather than through setShareContent.
	 */
	public void quickShare(String sTaiName,String sContent)
	{
		mShareContent = sTaiName + " " +sContent;
		//调用快速分享接口
		Log.d(TAG, "快速分享接口");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Preparing a Looper lets Handlers be created on this worker thread. loop() then
				// blocks, so each share leaves one thread running.
				Looper.prepare();

				mController.shareTo(curActivity, mShareContent, null);

				Looper.loop();
			}
		}).start();
	}
	
	//自定義按鈕 分享
	private void textAndPicShare()
	{
		Log.d(TAG, "自定義按鈕分享新浪微薄");
		//每次调用依次切换分享平台
		count++;
		Log.d(TAG, "沒有編輯頁,直接分享 count: " + count);
		// With both rotation methods raising count, the platform chosen depends on how many
		// rotations have run in total, not per method.
		if (count == 1)
		{
			mTestMedia = SHARE_MEDIA.SINA;
		}
		else if (count == 2)
		{
			mTestMedia = SHARE_MEDIA.QZONE;
		}
		else if (count == 3)
		{
			mTestMedia = SHARE_MEDIA.TENCENT;
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				
				// Posts to the current mTestMedia. The listener only logs: it treats 200 as
				// success, gives -101 a fixed message and gives any other code an empty one.
				mController.postShare(curActivity, mTestMedia, new SocializeListeners.SnsPostListener() {
					
					public void onStart() {
						Log.d(TAG, "分享新浪微薄 开始分享");
					}
					
					public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
						if (eCode == 200)
						{
							Log.d(TAG, "分享新浪微薄 分享完成");
						}
						else
						{
							String eMsg = "";
							if (eCode == -101)
							{
								eMsg = "没有授权";
							}
							Log.d(TAG, "分享新浪微薄 分享失败 eCode:" + eCode + "eMsg:" + eMsg);
						}
					}
				}); 

				Looper.loop();
			}
		}).start();
	}
	
	/**
	 * Unlike quickShare, sets the text and the initConfig image on the controller inside the
	 * worker thread. It then shares directly to whatever mTestMedia holds, which is SINA unless a
	 * rotation has run.
	 */
	public void quickShareSystemContent(String sTaiName,String sContent)
	{
		Log.d(TAG, "沒有編輯頁,直接分享 quickShareSystemContent ");
		mShareContent = sTaiName + " " +sContent;
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();

				Log.d(TAG, "沒有編輯頁,直接分享 mShareContent: " + mShareContent + "mUMImgBitmap: " + mUMImgBitmap);
				mController.setShareContent(mShareContent);
				mController.setShareMedia(mUMImgBitmap);
				
				mController.directShare(curActivity, mTestMedia, new SocializeListeners.SnsPostListener() {
					
					public void onStart() {
					}
					
					public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
						Log.d(TAG, "沒有編輯頁,直接分享 分享完成" + " mShareContent: " + mShareContent + "mUMImgBitmap: " + mUMImgBitmap);
					}
				}); 
				
				
				Looper.loop();
			}
		}).start();
	}
	
	//自定義按鈕 分享
	private void directShare()
	{
		//每次调用依次切换分享平台
		count++;
		Log.d(TAG, "沒有編輯頁,直接分享 count: " + count);
		if (count == 1)
		{
			mTestMedia = SHARE_MEDIA.SINA;
		}
		else if (count == 2)
		{
			mTestMedia = SHARE_MEDIA.QZONE;
		}
		else if (count == 3)
		{
			mTestMedia = SHARE_MEDIA.TENCENT;
		}
		
		mShareContent ="友盟社会化组件（SDK）让移动应用快速整合社交分享功能，http://www.umeng.com/social";
		
		// tmpStr is reset first so repeated calls don't pile up. The loop then appends four lines,
		// y from 0 to 3, each ending in CR LF.
		tmpStr = "";
		for(int y = 0; y <4; y ++)
		{
			tmpStr += "图文分享（呼出编辑页）沒有編輯頁,直接分享25" + y +"\r\n";
		}
		mShareContent += tmpStr;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				
				mController.setShareContent(mShareContent);
				// Builds a new UMImage on each call instead of reusing mUMImgBitmap.
				mController.setShareMedia(new UMImage(curActivity, "http://cdn.example/GameGroup/image/star31cn.png"));
				
				mController.directShare(curActivity, mTestMedia, new SocializeListeners.SnsPostListener() {

					public void onStart() {
					}

					public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
						Log.d(TAG, "沒有編輯頁,直接分享 分享完成");
					}
				});
				
				
				Looper.loop();
			}
		}).start();
	}
	
	//自定義分享列表顯示的順序
	private void sortPlatform()
	{
		// Sets the platform order in the controller config, then opens the share board on the
		// calling thread.
		mController.getConfig().setPlatformOrder(SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.TENCENT);
		mController.openShare(curActivity, false);
	}
	
	//删除不支持的平台
	private void removePlatform()
	{
		// Removes the two platforms from the controller config, then opens the share board on the
		// calling thread.
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN);
		mController.openShare(curActivity, false);
	}
	/**
	 * Content and image are set on the calling thread; only openShare runs on the worker thread.
	 */
	public void openShareBoard(String sTaiName,String sContent)
	{
		mShareContent = sTaiName + " " +sContent;
		mController.setShareContent(mShareContent);
		mController.setShareMedia(mUMImgBitmap);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				
				mController.openShare(curActivity, false);
				
				Looper.loop();
			}
		}).start();
	}
	public void testOrder()
	{
	}
	
	/**
	 * Needs g_Instance to exist already; opens the share board with a fixed title and text.
	 */
	public static void testOrderClick()
	{
		g_Instance.openShareBoard("初尝胜利", "首次胡牌。");
	}
	
	/**
	 * Static entry point that shares directly through quickShareSystemContent on the existing
	 * instance.
	 */
	public static void postContent(String sTaiName,String sContent)
	{
		g_Instance.quickShareSystemContent(sTaiName,sContent);
	}

}
