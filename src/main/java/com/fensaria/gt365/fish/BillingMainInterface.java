/*
 * Builds the payment-channel screen, where up to four image buttons in fixed fractional slots each
 * show one pay channel chosen from a slash-separated list. The constructor registers the slots
 * hidden and maps channel names to button images. SetBillingVisible then fills BillingNameList,
 * and buildView must come after it, because it only shows and names as many buttons as that list
 * holds. Once built, a click handler can turn the clicked button id back into its channel name
 * with GetBillingNameByBtnID.
 */
package com.fensaria.gt365.fish;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BillingMainInterface {

    private View mView = null;
    private DisplayMetrics mMetrics;
    /**
     * Keyed by button view id; each entry keeps the slot position and, after buildView, the
     * channel name shown on it.
     */
    private Map<Integer,BillingBtnData> mBillingBtnList;
    /**
     * Maps a channel name to a drawable resource; names not in this map are drawn with the Unknown
     * image.
     */
    private Map<String,Integer> mBillingIDList;

    private String mSimCardType;

    public ArrayList<String> BillingNameList;

    public BillingMainInterface(View view,View.OnClickListener mainOnCLick,DisplayMetrics metrics,String simCardType)
    {
        mView = view;
        mMetrics = metrics;
        mSimCardType = simCardType;

        View btn = mView.findViewById(R.id.billing_main_BackBtn);
        btn.setOnClickListener(mainOnCLick);

        mBillingBtnList = new HashMap<Integer,BillingBtnData>();
        // Two columns at 15% and 55% of the width and two rows at 35% and 62% of the height,
        // filled left to right, then top to bottom.
        setBillingBtn(R.id.ImgBtn1,mainOnCLick,new Vector2(0.15f,0.35f));
        setBillingBtn(R.id.ImgBtn2,mainOnCLick,new Vector2(0.55f,0.35f));
        setBillingBtn(R.id.ImgBtn3,mainOnCLick,new Vector2(0.15f,0.62f));
        setBillingBtn(R.id.ImgBtn4,mainOnCLick,new Vector2(0.55f,0.62f));


        mBillingIDList = new HashMap<String,Integer>();

        mBillingIDList.put("Unknown", R.drawable.btn_unknown);
        mBillingIDList.put("Alipay", R.drawable.btn_alipay);
        mBillingIDList.put("ShenzhouYiFaKu", R.drawable.btn_pay_mobile_phone);
        mBillingIDList.put("CaiFuTong", R.drawable.btn_tenpay);
        mBillingIDList.put("ChinaMobile", R.drawable.btn_chinamobile);

        BillingNameList = new ArrayList<String>();
    }

    private void setBillingBtn(int btnID, View.OnClickListener onClick, Vector2 vector)
    {
        ImageButton tmpBtn = (ImageButton) mView.findViewById(btnID);
        tmpBtn.setOnClickListener(onClick);

        tmpBtn.setVisibility(View.INVISIBLE);

        BillingBtnData data = new BillingBtnData();
        data.BtnID = btnID;
        data.Vector = vector;

        mBillingBtnList.put(btnID,data);
    }

    public void SetBillingVisible(String billingData)
    {
        // Names are appended in list order and the list is never cleared here, so a second call
        // adds to what the first kept. Example: Alipay/CaiFuTong/Alipay/Unknown/CaiFuTong keeps
        // the first four names, duplicates included, and stops at the fifth because the list
        // already holds four.
        String dataList[] = billingData.split("/");
        for (String dataName : dataList)
        {
            // only as many channels as there are buttons
            if(BillingNameList.size() >= mBillingBtnList.size())
                break;

            if (checkVisible(dataName))
                BillingNameList.add(dataName);
        }
    }

    public  void buildView()
    {
        //BILLING CHANNEL
        ImageView itemText = (ImageView) mView.findViewById(R.id.billingChannelText);

        int mWidth = (int)(mMetrics.widthPixels*0.55f);
        int mHeight =  (int)(mMetrics.heightPixels*0.08f);
        int mx = (int)(mMetrics.widthPixels*0.03f);
        int my = (int)(mMetrics.heightPixels*0.22f);

        itemText.setLayoutParams(new AbsoluteLayout.LayoutParams(mWidth,mHeight,mx,my));

        ImageButton backbtn = (ImageButton) mView.findViewById(R.id.billing_main_BackBtn);

        mWidth = (int)(mMetrics.widthPixels*0.08f);
        mHeight =  (int)(mMetrics.heightPixels*0.14f);
        mx = mMetrics.widthPixels - mWidth;
        my = 0;

        backbtn.setLayoutParams(new AbsoluteLayout.LayoutParams(mWidth,mHeight,mx,my));

        // The index into BillingNameList also picks the slot, so the first kept channel goes to
        // ImgBtn1.
        int len = BillingNameList.size();
        for(int i = 0; i < len; i++)
            buildBillingBtn(i);
    }

    public String GetBillingNameByBtnID(int btnID)
    {
        // Returns an empty string for an id that is not a slot, and also for a slot that was never
        // given a channel.
        String billingName = "";

        if(mBillingBtnList.containsKey(btnID))
        {
            BillingBtnData data = mBillingBtnList.get(btnID);
            billingName = data.billingName;
        }

        return billingName;
    }

    private void buildBillingBtn(int count)
    {
        int btnID = 0;

        // Only indexes 0 to 3 have a slot; the cap in SetBillingVisible keeps count in that range
        // as long as names are added only through it.
        switch (count)
        {
            case 0:
                btnID = R.id.ImgBtn1;
                break;
            case 1:
                btnID = R.id.ImgBtn2;
                break;
            case 2:
                btnID = R.id.ImgBtn3;
                break;
            case 3:
                btnID = R.id.ImgBtn4;
                break;
        }

        BillingBtnData btnData = mBillingBtnList.get(btnID);

        String billingName = BillingNameList.get(count);
        btnData.billingName = billingName;

        int textureID = mBillingIDList.get("Unknown");

        if (mBillingIDList.containsKey(billingName))
            textureID = mBillingIDList.get(billingName);


        ImageButton imageBtn = (ImageButton) mView.findViewById(btnData.BtnID);
        imageBtn.setVisibility(View.VISIBLE);
        imageBtn.setImageResource(textureID);

        Vector2 pos = btnData.Vector;
        // Every button is 30% of the screen width by 20% of its height; on 1920x1080, ImgBtn2
        // becomes 576x216 at (1056, 378).
        int mWidth = (int)(mMetrics.widthPixels*Vector2.width);
        int mHeight = (int)(mMetrics.heightPixels*Vector2.height);
        int mx = (int)(mMetrics.widthPixels*pos.x);
        int my = (int)(mMetrics.heightPixels*pos.y);

        imageBtn.setLayoutParams(new AbsoluteLayout.LayoutParams(mWidth,mHeight,mx,my));
    }


    public int CheckPayCount()
    {
        return BillingNameList == null ? 0 : BillingNameList.size();
    }

    public String GetPayName(int index)
    {
        // An index at or above the size gives an empty string instead of throwing.
        return index >= BillingNameList.size() ? "" : BillingNameList.get(index);
    }


    private class BillingBtnData
    {
        public int BtnID = 0;
        public Vector2 Vector = null;
        public String billingName = "";
    }

    private class Vector2
    {
        public Vector2(float x,float y)
        {
            this.x = x;
            this.y = y;
        }

        public float x;
        public float y;

        public final static  float width = 0.3f;
        public final static  float height = 0.2f;
    }

    /**
     * Only the three carrier names depend on the stored SIM type, each checked against its own
     * paired constant; any other name, such as Alipay, is always kept.
     */
    private  Boolean checkVisible(String cardType)
    {
        switch (cardType)
        {
            case "Unicom":
                 return mSimCardType == "chinaUnicom"  ? true : false;
            case "Telecom":
                return mSimCardType == "chinaTelecom"  ? true : false;
            case "ChinaMobile":
                return mSimCardType == "chinaMoblie"  ? true : false;

        }
        return  true;
    }
}
