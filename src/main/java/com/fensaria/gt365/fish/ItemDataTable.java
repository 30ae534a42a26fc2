/*
 * Builds, in the constructor, six public lists of BillingItemData, one per payment channel, each
 * holding six entries in a fixed order so callers can pick an entry by index 0 to 5. The three
 * lists filled first share identical entries, all carrying the same "-1" string. The three carrier
 * lists share identical entries with distinct strings. In every entry the first number is five
 * times the second, for example 2500 and 500 or 75 and 15.
 */
package com.fensaria.gt365.fish;

import java.util.ArrayList;

/**
 * 计费点资料
 */
public class ItemDataTable {
	
	/**
	 * The lists are public and mutable, so any holder of the table can read or change them; each
	 * new table starts from the entries added in the constructor.
	 */
	public ArrayList<BillingItemData> Alipay = new ArrayList<BillingItemData>();
	public ArrayList<BillingItemData> ShenzhouYiFaKu = new ArrayList<BillingItemData>();
	public ArrayList<BillingItemData> CaiFuTong = new ArrayList<BillingItemData>();
	public ArrayList<BillingItemData> ChinaMobile = new ArrayList<BillingItemData>();
	public ArrayList<BillingItemData> ChinaUnicom = new ArrayList<BillingItemData>();
	public ArrayList<BillingItemData> ChinaTelecom = new ArrayList<BillingItemData>();
	
	public ItemDataTable(){
		
		//Alipay-------------------------------------------------------------------
		Alipay.add(new BillingItemData(50,10,"-1"));
		// Entries go in ascending order, so index 5 holds the largest pair, 2500 and 500, in each
		// of the first three lists.
		Alipay.add(new BillingItemData(150,30,"-1"));
		Alipay.add(new BillingItemData(250,50,"-1"));
		Alipay.add(new BillingItemData(500,100,"-1"));
		Alipay.add(new BillingItemData(1000,200,"-1"));
		Alipay.add(new BillingItemData(2500,500,"-1"));
		
		//ShenzhouYiFaKu-----------------------------------------------------------
		ShenzhouYiFaKu.add(new BillingItemData(50,10,"-1"));
		ShenzhouYiFaKu.add(new BillingItemData(150,30,"-1"));
		ShenzhouYiFaKu.add(new BillingItemData(250,50,"-1"));
		ShenzhouYiFaKu.add(new BillingItemData(500,100,"-1"));
		ShenzhouYiFaKu.add(new BillingItemData(1000,200,"-1"));
		ShenzhouYiFaKu.add(new BillingItemData(2500,500,"-1"));
		
		//CaiFuTong----------------------------------------------------------------
		CaiFuTong.add(new BillingItemData(50,10,"-1"));
		CaiFuTong.add(new BillingItemData(150,30,"-1"));
		CaiFuTong.add(new BillingItemData(250,50,"-1"));
		CaiFuTong.add(new BillingItemData(500,100,"-1"));
		CaiFuTong.add(new BillingItemData(1000,200,"-1"));
		CaiFuTong.add(new BillingItemData(2500,500,"-1"));
		
		//ChinaMobile --------------------------------------------------------------
		ChinaMobile.add(new BillingItemData(5,1,"30000804123801"));
		// Each carrier list repeats the same six strings, so a string alone does not show which of
		// the three lists an entry came from.
		ChinaMobile.add(new BillingItemData(25,5,"30000804123802"));
		ChinaMobile.add(new BillingItemData(50,10,"30000804123803"));
		ChinaMobile.add(new BillingItemData(75,15,"30000804123804"));
		ChinaMobile.add(new BillingItemData(100,20,"30000804123805"));
		ChinaMobile.add(new BillingItemData(150,30,"30000804123806"));
				
		//ChinaUnicom --------------------------------------------------------------
		ChinaUnicom.add(new BillingItemData(5,1,"30000804123801"));
		ChinaUnicom.add(new BillingItemData(25,5,"30000804123802"));
		ChinaUnicom.add(new BillingItemData(50,10,"30000804123803"));
		ChinaUnicom.add(new BillingItemData(75,15,"30000804123804"));
		ChinaUnicom.add(new BillingItemData(100,20,"30000804123805"));
		ChinaUnicom.add(new BillingItemData(150,30,"30000804123806"));
		
		
		//ChinaTelecom -------------------------------------------------------------
		ChinaTelecom.add(new BillingItemData(5,1,"30000804123801"));
		ChinaTelecom.add(new BillingItemData(25,5,"30000804123802"));
		ChinaTelecom.add(new BillingItemData(50,10,"30000804123803"));
		ChinaTelecom.add(new BillingItemData(75,15,"30000804123804"));
		ChinaTelecom.add(new BillingItemData(100,20,"30000804123805"));
		ChinaTelecom.add(new BillingItemData(150,30,"30000804123806"));
	}
}
