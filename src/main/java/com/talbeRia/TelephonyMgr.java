/*
 * Wraps Android's TelephonyManager, which the constructor fetches once from the given activity,
 * and exposes its queries as one-line pass-through methods. Only getSimOperator and getSimState
 * are public, and the public telMgr field lets callers use the manager directly.
 */
package com.talbeRia;

import android.app.Activity;
import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public class TelephonyMgr {
	public  TelephonyManager telMgr;
	
	/**
	 * Every wrapper reads telMgr, so an instance must be built from a live activity before any
	 * query.
	 */
	public TelephonyMgr(Activity activity) {
		
		telMgr = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	private int getCallState() {
		
		return telMgr.getCallState();
	}
	
	private CellLocation getCellLocation()
	{
		
		return telMgr.getCellLocation();
	}
	
	
	/**
	 * 获取DeviceId
	 */
	private String getDeviceId() {
		
		return telMgr.getDeviceId();
	}
	
	private String getDeviceSoftwareVersion() {
		
		return telMgr.getDeviceSoftwareVersion();
	}
	
	/**
	 * 获取本机号码
	 */
	private String getLine1Number() {
		
		return telMgr.getLine1Number();
	}
	
	private List<NeighboringCellInfo> getNeighboringCellInfo()
	{
		
		return telMgr.getNeighboringCellInfo();
	}
	
	private String getNetworkCountryIso() {
		
		return telMgr.getNetworkCountryIso();
	}
	
	private String getNetworkOperator() {
		
		return telMgr.getNetworkOperator();
	}
	
	private String getNetworkOperatorName() {
		
		return telMgr.getNetworkOperatorName();
	}
	
	private int getNetworkType() {
		
		return telMgr.getNetworkType();
	}
	
	private int getPhoneType() {
		
		return telMgr.getPhoneType();
	}
	
	private String getSimCountryIso() {
		
		return telMgr.getSimCountryIso();
	}
	
	/**
	 * The operator code is only meaningful when getSimState reports SIM_STATE_READY, so callers
	 * should check the state first.
	 */
	public String getSimOperator() {
		
		return telMgr.getSimOperator();
	}
	
	private String getSimOperatorName() {
		
		return telMgr.getSimOperatorName();
	}
	
	private String getSimSerialNumber() {
		
		return telMgr.getSimSerialNumber();
	}
	
	/**
	 * Returns one of TelephonyManager's SIM_STATE_ constants, such as SIM_STATE_READY or
	 * SIM_STATE_ABSENT.
	 */
	public int getSimState() {
		
		return telMgr.getSimState();
	}
	
	private String getSubscriberId() {
		
		return telMgr.getSubscriberId();
	}
	
	private String getVoiceMailAlphaTag()	{
		
		return telMgr.getVoiceMailAlphaTag();
	}
	
	private String getVoiceMailNumber() {
		
		return telMgr.getVoiceMailNumber();
	}
	
	private boolean hasIccCard() {
		
		return telMgr.hasIccCard();
	}
	
	private boolean isNetworkRoaming() {
		
		return telMgr.isNetworkRoaming();
	}
	
	private int getDataActivity() {
		
		return telMgr.getDataActivity();
	}
	
	private int getDataState() {
		
		return telMgr.getDataState();
	}
}
