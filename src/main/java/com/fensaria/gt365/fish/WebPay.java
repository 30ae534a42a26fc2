/*
 * Shows a web page, whose address and title arrive as intent extras, in a full-screen WebView
 * under a custom title bar. A loading dialog opens just before the page loads, and the
 * WebViewClient closes it when a page finishes. The title bar's button finishes the activity,
 * while the hardware back key does nothing.
 */
package com.fensaria.gt365.fish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

public class WebPay extends Activity{
	private DialogHelper dialogHelper;
	private Button mBackBtn;
	private TextView mTitleText;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		// Window features must be requested before setContentView, and the title layout can only
		// be set after it, so these three calls must keep this order.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.web_activity);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.my_title);
		
		mBackBtn = (Button) findViewById(R.id.back_btn);
		mTitleText = (TextView) findViewById(R.id.title_txt);
		
		dialogHelper = new DialogHelper(this);
		
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		WebView wv = (WebView) findViewById(R.id.declarationWebView);
		wv.setWebChromeClient(new WebChromeClient());
		
		// Setting a WebViewClient keeps link navigation inside this view, and onPageFinished runs
		// for each page that finishes.
		wv.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url)
			{
				dialogHelper.DismissLoading();
			}
		});
		
		WebSettings settings = wv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);		

		// Both title and URL come from the launching intent's extras; with none, the page closes below.
		String Url = getIntent().getStringExtra("Url");
		String Title = getIntent().getStringExtra("Title");
		
		mTitleText.setText(Title);
		
		// Closing here, before the dialog is shown, keeps a loading dialog from staying open with
		// no page to dismiss it.
		if(Url == null || Url.isEmpty()){
			finish();
			return;
		}
		
		dialogHelper.ShowLoading("页面拼命加载中...");

		wv.loadUrl(Url);

	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	// The back key is ignored; the back button closes the page
	@Override  
    public void onBackPressed() {  
    }
}
