/*
 * Obtains the platform TelephonyManager from an Activity once in the constructor and exposes it
 * both as a public field and through thin methods. Each method forwards to one TelephonyManager
 * call with no caching, so every call reads the current device state. Only getSimOperator and
 * getSimState are public; the rest are private.
 */
package com.fensaria.gt365.fish;

import android.app.Activity;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * 取得手機必要資訊
 */
public class TelephonyMgr {  
  /**
   * Set only by the constructor; since it is public, callers can also query the manager directly.
   */
  public TelephonyManager telMgr;  
	  
  public TelephonyMgr(Activity activity) {  
    // getSystemService returns an Object, so the cast is needed; the Activity supplies the
    // context.
    telMgr = (TelephonyManager)  
                activity.getSystemService(Context.TELEPHONY_SERVICE);  
  }  
  
  /* Call 狀態 */ 
  private int getCallState() {  
    return telMgr.getCallState();  
  }  
  
  /* 目前接收訊號的位置資訊 */
  private CellLocation getCellLocation() {  
    return telMgr.getCellLocation();  
  }  
  
  /* 手機裝置 ID , 例如 IMEI(GSM) 和 MEID 或 ESN(CDMA) */  
  private String getDeviceId() {  
    // This and other identifier calls, such as the phone number, SIM serial and subscriber ID,
    // need the READ_PHONE_STATE permission; without it the platform throws SecurityException.
    return telMgr.getDeviceId();  
  }  
    
  /* 裝置軟體版本 , 例如 IMEI/SV(for GSM) and CDMA/SV */  
  private String getDeviceSoftwareVersion() {  
    return telMgr.getDeviceSoftwareVersion();  
  }  
  
  /* 此裝置上的電話號碼字串 , 例如 一 GSM 電話號碼 */   
  private String getLine1Number() {  
    return telMgr.getLine1Number();  
  }  
  
  /* 相鄰的單元資訊 */  
  private List<NeighboringCellInfo> getNeighboringCellInfo() {  
      return  telMgr.getNeighboringCellInfo();  
  }  
  
  /* 網路的國家 ISO */  
  private String getNetworkCountryIso() {  
      return telMgr.getNetworkCountryIso();  
  }  
  
  /* 網路操作員號碼(MCC+MNC) */  
  private String getNetworkOperator() {  
      return telMgr.getNetworkOperator();  
  }  
  
  private String getNetworkOperatorName() {  
      return telMgr.getNetworkOperatorName();  
  }  
  
  private int getNetworkType() {  
      // Returns one of TelephonyManager's NETWORK_TYPE_ constants, not a readable name.
      return telMgr.getNetworkType();  
  }  
    
  /* 手機類型 */
  private int getPhoneType() {  
      return telMgr.getPhoneType();  
  }  
  
    
  /* 取得SIM卡對應的國家ISO代碼 */ 
  private String getSimCountryIso() {  
      return telMgr.getSimCountryIso();  
  }  
  
  /* 取得 SIM 卡營運商代碼(MCC+MNC) */  
  public String getSimOperator() {  
      // The MCC+MNC value is available only when getSimState reports SIM_STATE_READY, so callers
      // should check the state first.
      return telMgr.getSimOperator();  
  }  
  
  private String getSimOperatorName() {  
      return telMgr.getSimOperatorName();  
  }  
  
  /* SIM 卡序號 */
  private String getSimSerialNumber() {  
      return telMgr.getSimSerialNumber();  
  }  
 
  
  /* SIM 目前狀態, 回傳int值 */  
  public int getSimState() {  
 	 // Returns one of TelephonyManager's SIM_STATE_ constants, such as SIM_STATE_ABSENT or
 	 // SIM_STATE_READY.
 	 return telMgr.getSimState();
   } 
  
  private String getSubscriberId() {  
      return telMgr.getSubscriberId();  
  }  
  
  private String getVoiceMailAlphaTag() {  
      return telMgr.getVoiceMailAlphaTag();  
  }  
  
  private String getVoiceMailNumber() {  
      return telMgr.getVoiceMailNumber();  
  }  
  
  /* 是否插有 ICC 卡 */
  private boolean hasIccCard() {  
      return telMgr.hasIccCard();  
  }  
 
  
  /* 裝置連接到一個網路漫遊  */
  private boolean isNetworkRoaming() {  
      return telMgr.isNetworkRoaming();  
  }  
  
  /********************
  DATA_ACTIVITY_IN
  DATA_ACTIVITY_INOUT
  DATA_ACTIVITY_OUT
  *************************/
  private int getDataActivity() {  
      return telMgr.getDataActivity();  
  }  
  
  /****************
  DATA_CONNECTED
  DATA_CONNECTING
  DATA_DISCONNECTED
  DATA_SUSPENDED
  ******************/
  private int getDataState(){  
      return telMgr.getDataState();  
  }  
  
}
