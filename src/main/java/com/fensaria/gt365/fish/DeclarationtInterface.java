/*
 * Shows a web page in a WebView on the declaration screen and places its back button, both sized
 * from the screen metrics. The constructor only hooks up the back button. SetDeclarationLink must
 * be called before buildView for a new link to load, since buildView is where the page is loaded.
 */
package com.fensaria.gt365.fish;

import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;

public class DeclarationtInterface {

    private String webViewUrl = "http://news.game.example/Games/Fish/Mobile/News/Index_ANDROID.aspx";

    private View mView = null;
    private DisplayMetrics mMetrics;

    public DeclarationtInterface(View view, View.OnClickListener mainOnCLick,DisplayMetrics metrics)
    {
        mView = view;
        mMetrics = metrics;

        ImageButton declarationBackbtn = (ImageButton) mView.findViewById(R.id.declarationBack_ImgBtn);
        declarationBackbtn.setOnClickListener(mainOnCLick);
    }

    public void SetDeclarationLink(String link)
    {
        webViewUrl = link;
    }

    public void buildView()
    {
        //DECLARATION
        WebView declarationWebView = (WebView) mView.findViewById(R.id.declarationWebView);
        // JavaScript is turned on and a WebViewClient is installed before loading, so pages and
        // their links open inside this WebView instead of an external browser.
        declarationWebView.getSettings().setJavaScriptEnabled(true);
        declarationWebView.requestFocus();
        declarationWebView.setWebViewClient(new MyWebViewClient());
        int mWidth = (int)(mMetrics.widthPixels*0.95);
        int mHeight = (int)(mMetrics.heightPixels*0.85);
        int mx = (int)((mMetrics.widthPixels - mWidth)*0.5);
        // The view is 95% by 85% of the screen, centred horizontally and moved down by 4.2% of the
        // height below the centre.
        int my = (int)((mMetrics.heightPixels - mHeight)*0.5 + mMetrics.heightPixels*0.042);
        declarationWebView.setLayoutParams(new AbsoluteLayout.LayoutParams(mWidth,mHeight,mx,my));
        declarationWebView.loadUrl(webViewUrl);
        declarationWebView.reload();

        ImageButton declarationBackbtn = (ImageButton) mView.findViewById(R.id.declarationBack_ImgBtn);
        mWidth = (int)(mMetrics.widthPixels*0.06f);
        mHeight =  (int)(mMetrics.heightPixels*0.1f);
        mx = mMetrics.widthPixels - mWidth;
        my = 0;

        declarationBackbtn.setLayoutParams(new AbsoluteLayout.LayoutParams(mWidth,mHeight,mx,my));
    }

    /**
     * Defers to the base class, which lets the WebView load the requested URL itself.
     */
    private class MyWebViewClient extends WebViewClient{

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s){
            return super.shouldOverrideUrlLoading(webView, s);
        }
    }
}
