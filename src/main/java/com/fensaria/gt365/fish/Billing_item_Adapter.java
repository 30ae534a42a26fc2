/*
 * Adapts a list of BillingItemData to a ListView, with one row per item showing its name and price
 * text. It also carries the pay-server URL and the tag name built from the server name passed in.
 * Rows are inflated once and recycled through a ViewHold stored as the view's tag. Every getView
 * call, for a new or a recycled row, resets the text, positions, widths and font size from the
 * current display metrics.
 */
package com.fensaria.gt365.fish;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Billing_item_Adapter extends BaseAdapter
{
    private LayoutInflater myInflater;
    private Context mContext;

    private  DisplayMetrics mMetrics;
    private  String mUrl;

    private  String mServerName;

    public boolean IsWebPay;

    public ArrayList<BillingItemData> mItemDataList = new ArrayList<BillingItemData>();


    /**
     * Fractions of the screen: the name column width, the price column x and width, and the row
     * height; FontSize is multiplied by the screen diagonal in inches.
     */
    private static float ItemNameWidth = 0.35f;
    private static float ItemDescWidth = 0.42f;
    private static float ItemHeight    = 0.112f;
    private static float FontSize = 5.5f;


    public Billing_item_Adapter(Context ctx,  ArrayList<BillingItemData> itemDataList,String serverName)
    {
        // The caller's list itself is kept, not a copy, so the empty list from the field
        // initialiser is discarded.
        mItemDataList = itemDataList;
        mContext = ctx;
        // serverName becomes the PHP script name on the pay server, whose host:port the
        // fish.payserver property gives.
        mUrl =  String.format("http://%s/gt365/%s.php",System.getProperty("fish.payserver","203.0.113.10:8003"),serverName);
        mServerName = serverName;

        myInflater = LayoutInflater.from(mContext);
        mMetrics = ctx.getResources().getDisplayMetrics();
    }

    public String ServerUrl()
    {
        return mUrl;
    }

    public String GetTagName()
    {
        return mServerName;
    }



    @Override
    public int getCount() {
        return  mItemDataList.size();
    }

    @Override
    public BillingItemData getItem(int position) {
        return mItemDataList.get(position);
    }

    /**
     * Returns the first item whose RMB equals moneyValue, falling back to the first item when none
     * matches. The list must not be empty, because get(0) runs before the search.
     */
    public BillingItemData getItemByMoney(int moneyValue) {
        BillingItemData returnData = mItemDataList.get(0);
        int count = mItemDataList.size();
        for(int i = 0; i < count; i++)
        {
            BillingItemData tmpData = mItemDataList.get(i);
            if (tmpData.RMB == moneyValue)
            {
                returnData = tmpData;
                break;
            }
        }
        return returnData;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent)
    {
        final ViewHold viewHold;
        if(convertView == null)
        {
            viewHold = new ViewHold();

            convertView = myInflater.inflate(R.layout.billing_item,parent,false);
            ViewGroup.LayoutParams vParams = convertView.getLayoutParams();
            // Row height is 11.2% of the screen height; it is set only when the row is first
            // inflated, since recycled rows keep their params.
            vParams.height = (int)(mMetrics.heightPixels*ItemHeight);

            convertView.setLayoutParams(vParams);

            viewHold.SetDataView((TextView) convertView.findViewById(R.id.billing_item_Name),
                    (TextView) convertView.findViewById(R.id.billing_item_Desc));

            convertView.setTag(viewHold);
        }
        else
            viewHold = (ViewHold)convertView.getTag();


        int sWidth = mMetrics.widthPixels;
        int heightPixels = mMetrics.heightPixels;


        viewHold.ItemName.setText(mItemDataList.get(position).ItemName);
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) viewHold.ItemName.getLayoutParams();
        params.x = 0;
        params.y = 0;
        params.width = (int)(sWidth*ItemNameWidth);
        viewHold.ItemName.setLayoutParams(params);

        viewHold.ItemName.setTextSize(getScreenInch()*FontSize);

        viewHold.ItemDesc.setText(mItemDataList.get(position).ItemDesc);
        AbsoluteLayout.LayoutParams params1 = (AbsoluteLayout.LayoutParams) viewHold.ItemDesc.getLayoutParams();
        // The price column starts at 42% of the width and is just as wide, leaving a gap after the
        // 35%-wide name column at x 0.
        params1.x = (int)(sWidth*ItemDescWidth);
        params1.y = 0;
        params1.width = (int)(sWidth*ItemDescWidth);
        viewHold.ItemDesc.setLayoutParams(params1);

        viewHold.ItemDesc.setTextSize(getScreenInch()*FontSize);

        return  convertView;

    }
    private float getScreenInch()
    {
        int width =	mMetrics.widthPixels;
        int height = mMetrics.heightPixels;
        int dens =	mMetrics.densityDpi;


        // The diagonal comes from pixels over densityDpi: 1920x1080 at 480 dpi gives 4 and 2.25
        // inches, and sqrt(16 + 5.0625) ≈ 4.59, so the text size is about 25.2.
        double wi = (double) width / (double) dens;
        double hi = (double) height / (double) dens;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        double screenInches = Math.sqrt(x + y);

        return (float)screenInches;
    }

    /**
     * Caches the two TextViews of a row so recycled rows skip findViewById.
     */
    public static class ViewHold
    {
        TextView ItemName;
        TextView ItemDesc;

        public void  SetDataView(TextView name, TextView desc)
        {
           ItemName = name;
            ItemDesc = desc;
        }
    }
}
