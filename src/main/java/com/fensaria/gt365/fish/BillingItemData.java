/*
 * Holds one purchasable item: its display strings, pay code, amount, price, and icon and tag ids.
 * Both constructors build the display strings by putting the amount or price in place of %d in a
 * template; the three-argument one uses the built-in crystal icon, tag and templates.
 */
package com.fensaria.gt365.fish;

public class BillingItemData {
    public String ItemName;
    public String ItemDesc;
    public String PayCode;
    public int    Amount;
    public double RMB;

    private  String valueDesc = "%d水晶";
    private  String priceDesc = "花费 ¥%d元 购买";

    public BillingItemData(int itemIconRID,int itemtag,int amount, double rmb,String value,String price,String payID)
    {
        ItemIconRID = itemIconRID;
        ItemTag = itemtag;
        PayCode   = payID;
        ItemName  = value.replace("%d",String.valueOf(amount));
        ItemDesc  = price.replace("%d",String.valueOf(rmb));

        Amount = amount;
        RMB = rmb;
    }

    public BillingItemData(int amount, double rmb,String PayID)
    {
        ItemIconRID = R.drawable.crystal;
        ItemTag = ItemTag_Crystal;
        PayCode   = PayID;

        ItemName = valueDesc.replace("%d",String.valueOf(amount));
        // Whole prices drop the decimal part: rmb 6.0 gives rmb%1.0 == 0, so the text shows 6,
        // while 6.5 keeps 6.5 in the text.
        if (rmb%1.0 == 0)
            ItemDesc = priceDesc.replace("%d",String.valueOf((int)rmb));
        else
            ItemDesc = priceDesc.replace("%d",String.valueOf(rmb));

        Amount = amount;
        RMB = rmb;
    }

    public int ItemIconRID;
    public static final int ItemIconRID_Crystal = R.drawable.crystal;
    public int ItemTag;
    public static final int ItemTag_Crystal = 1;

}
