/*
 * Reads the SIM state and operator code through TelephonyManager and sorts them into a small set
 * of string labels. GetSimCardState keeps its result in _SimState, and the two Check methods call
 * it first and then test that field. Only the three carrier labels are cached; any other result is
 * looked up again on the next call.
 */
package com.fensaria.gt365.state;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class SimState {
	
public static final String SIM_ChinaMobile= "chinaMoblie" ;
public static final String SIM_ChinaUnicom= "chinaUnicom" ;
public static final String SIM_ChinaTelecom= "chinaTelecom" ;
public static final String SIM_ERROER= "error" ;
public static final String SIM_NONE = "none" ;
public static final String SIM_UNKNOWN = "unknown" ;
public static final String SIM_NOSIM= "noSimCard" ;

private final String _TAG = "IGSCommon";
/**
 * Begins as SIM_NONE and is replaced on the first GetSimCardState call; it is only ever set to one
 * of these constants.
 */
private String _SimState = SIM_NONE ;

public SimState()
{
	
}

public String GetSimCardOperator(Activity activity) {
    TelephonyManager telMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    String Operator =  "";

    int simState = telMgr.getSimState();
    // States other than READY, for example locked or not ready, match no case and leave the result
    // empty.
    switch (simState) {
        case TelephonyManager.SIM_STATE_READY:
            Operator = telMgr.getSimOperator(); //获取运营商代号
            break;
        case TelephonyManager.SIM_STATE_ABSENT:
            Operator = "";
            break;
        case TelephonyManager.SIM_STATE_UNKNOWN:
            Operator = "";
            break;
    }
    return Operator;
}

public String GetSimCardState(Activity activity)
{
	// A known carrier is cached and not queried again
	if( _SimState == SIM_ChinaMobile || _SimState == SIM_ChinaUnicom  || _SimState == SIM_ChinaTelecom )
		return _SimState ;

    TelephonyManager telMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    int simState = telMgr.getSimState();
    switch (simState) {
        case TelephonyManager.SIM_STATE_READY:
            String operator = telMgr.getSimOperator(); //获取运营商代号
            // The operator string is checked against fixed lists of codes, and any code not listed
            // becomes SIM_UNKNOWN.
            if (operator.equals("46000") || operator.equals("46002")
                            || operator.equals("46007") || operator.equals("898600")) {
                    //中国移动
                    Log.v(_TAG, "中国移动SIM卡，移动国家码和移动网络码:" + operator);
                    _SimState = SIM_ChinaMobile ;
            } else if (operator.equals("46001")||operator.equals("46006")) {
                    //中国联通
                    Log.v(_TAG, "中国联通SIM卡，移动国家码和移动网络码:" + operator);
                    _SimState = SIM_ChinaUnicom ;
            } else if (operator.equals("46003")||operator.equals("46005")) {
                    //中国电信
                    Log.v(_TAG, "中国电信SIM卡，移动国家码和移动网络码:" + operator);
                    _SimState = SIM_ChinaTelecom ;
            }else{
            	Log.v(_TAG, "未知的SIM卡") ;
            	_SimState = SIM_UNKNOWN ;
            }
            
            break;
         case TelephonyManager.SIM_STATE_ABSENT:
             Log.v(_TAG, "无SIM卡") ;
             _SimState = SIM_NOSIM ;
             break;
         // Covers every state except READY and ABSENT, including PIN or PUK locks and the unknown
         // state.
         default:
             Log.v(_TAG, "SIM卡被锁定或未知的状态") ;
             _SimState = SIM_ERROER ;
             break;
    }
    
    return _SimState ;
}

public String GetSimCardName(Activity activity)
{
	TelephonyManager telMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
	return telMgr.getSimOperatorName();
}

public boolean CheckSMSSimCard(Activity activity)
{
	// Called for its side effect of refreshing _SimState; the returned value is not used.
	GetSimCardState(activity);
	if( _SimState == SIM_ChinaMobile || _SimState == SIM_ChinaUnicom  || _SimState == SIM_ChinaTelecom )
		return true ;
	return false ;
}

public boolean CheckSimState(Activity activity , String simState)
{
	GetSimCardState(activity);
	// Since GetSimCardState always overwrites SIM_NONE, passing SIM_NONE never matches, and a null
	// argument returns false.
	if( _SimState.equals(simState) )
		return true ;
	return false ;
}

}
