/*
 * Wires and lays out the item-list screen inside an AbsoluteLayout. The constructor attaches the
 * caller's listeners to the back button and to the list found in the view. buildView later sizes
 * and places the list, its title image and the back button as fractions of the screen size taken
 * from the given DisplayMetrics.
 */
package com.fensaria.gt365.fish;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;

public class BillingItemlistInterface {

    private View mView = null;
    private BounceListView mAdapterView = null;
    private DisplayMetrics mMetrics;

    public BillingItemlistInterface(View view, BounceListView AdapterView, View.OnClickListener mainOnCLick,
                                    AdapterView.OnItemClickListener OnItemClickListener, DisplayMetrics metrics)
    {
        mView = view;
        mAdapterView = AdapterView;
        mMetrics = metrics;

        View btn = mView.findViewById(R.id.billing_itemlistview_BackBtn);
        btn.setOnClickListener(mainOnCLick);

        // The list found in the view replaces the one passed in, so the item-click listener goes
        // onto the view's own list.
        mAdapterView = (BounceListView) mView.findViewById(R.id.billing_itemlistview_ListView);
        mAdapterView.setOnItemClickListener(OnItemClickListener);
    }

    public void buildView()
    {
        //BILLING ITEM

        int mWidth = (int)(mMetrics.widthPixels*0.86f);
        int mHeight = (int)(mMetrics.heightPixels*0.56f);
        int mx = (int)((mMetrics.widthPixels - mWidth)*0.5f);
        // Example on 1920x1080: the list is 1651x604, x = (1920-1651)*0.5 = 134, and y = 238 +
        // 129.6, truncated to 367; the list is centred and pushed down by 12% of the height.
        int my = (int)((mMetrics.heightPixels - mHeight)*0.5f + mMetrics.heightPixels*0.12f);

        mAdapterView.setLayoutParams(new AbsoluteLayout.LayoutParams(mWidth,mHeight,mx,my));

        ImageView itemText = (ImageView) mView.findViewById(R.id.billingItemText);

        mWidth = (int)(mMetrics.widthPixels*0.42f);
        mHeight =  (int)(mMetrics.heightPixels*0.08f);
        mx = (int)(mMetrics.widthPixels*0.03f);
        my = (int)(mMetrics.heightPixels*0.22f);

        itemText.setLayoutParams(new AbsoluteLayout.LayoutParams(mWidth,mHeight,mx,my));

        ImageButton backbtn = (ImageButton) mView.findViewById(R.id.billing_itemlistview_BackBtn);


        mWidth = (int)(mMetrics.widthPixels*0.08f);
        mHeight =  (int)(mMetrics.heightPixels*0.14f);
        // Right-aligned: x is the screen width minus the button width, and the button sits on the
        // top edge.
        mx = mMetrics.widthPixels - mWidth;
        my = 0;

        backbtn.setLayoutParams(new AbsoluteLayout.LayoutParams(mWidth,mHeight,mx,my));

    }
}
