/*
 * Defines string identifiers as public static final constants in two groups: distribution channels
 * first, then payment methods whose names start with PAYMENT_. As compile-time constants their
 * values are copied into the classes that use them, so changing a value means recompiling those
 * classes. Several values appear in both groups, so the string alone cannot tell which group it
 * came from.
 */
package comInterface.type;

/**
 * Holds only constants and declares no constructor, so the default constructor exists but its
 * instances carry no state.
 */
public class Constants {
  
    /**
     * The value is shorter than the name, so callers must compare against the value, not the name.
     */
    public static final String D139_MARKER = "D139";//139市场
    public static final String HUAWEI_UNION = "HUAWEI_UNION";//华为
    
    public static final String IQIYI_STORE = "IQIYI_STORE";//奇艺
    /**
     * This value is also held by a payment constant further down, so equals() treats the two as
     * the same.
     */
    public static final String GOOGLE_PLAY = "GOOGLE_PLAY";//google
    public static final String SHOUMENG_910APP = "SHOUMENG_910APP";//手盟
    public static final String  AT321 = "AT321";

    public static final String  AATOUCH = "AATOUCH";

    public static final String  KAIQI_APP_STORE = "KAIQI_APP_STORE";

    public static final String  SKYMOBI_MARKET = "SKYMOBI_MARKET";

    public static final String  FEILIU = "FEILIU";

    public static final String  GAME_BOX_4399 = "GAME_BOX_4399";

    public static final String  ZOL = "ZOL";

    public static final String  TKWAN = "TKWAN";

    public static final String  LEYOGAME_UNION = "LEYOGAME_UNION";

    public static final String  MUMAYI_MARKET_UNION = "MUMAYI_MARKET_UNION";//木蚂蚁

    public static final String  HIAPK_MARKET = "HIAPK_MARKET";//hiapk市场
    /**
     * The value drops the name's MARKET suffix, as do several later market constants.
     */
    public static final String  WANDOUJIA_MARKET = "WANDOUJIA";//豌豆荚

    public static final String  QIXIAZI = "QIXIAZI";

    public static final String  NET1798_UNION = "NET1798_UNION";

    public static final String  CHINAUNICOM_DANDONG_UNION = "CHINAUNICOM_DANDONG_UNION";

    public static final String  UC_9GAME = "UC_9GAME";

    public static final String  XIAOCONG_GAME_UNION = "XIAOCONG_GAME_UNION";

    public static final String  SKYMOBI_GAME = "SKYMOBI_GAME";

    public static final String  TTIGAME_UNION = "TTIGAME_UNION";

    public static final String  MOLINK = "MOLINK";

    public static final String  BAIDU_MARKET = "BAIDU";//百度市场
    public static final String ASSISTANT91_MARKET = "ASSISTANT_91";//91市场
    
    /**
     * A constant with a similar name further down holds a different value ending in _UNION, so the
     * two are not interchangeable.
     */
    public static final String  COMPANY_XIN_XIANG = "XIN_XIANG";
    public static final String  COMPANY_HONG_XIANG = "HONG_XIANG";

    /**
     * The same string is the value of a payment constant below.
     */
    public static final String  CHINA_MOBILE_MARKET = "CHINA_MOBILE";

    /**
     * Matches a payment constant's value, while the _UNION constant below it has a different
     * value.
     */
    public static final String  MEIZU = "MEIZU";

    public static final String  GIONEE = "GIONEE";

    public static final String  XINXIANG = "XIN_XIANG_UNION";

    public static final String  PAOJIAO = "PAOJIAO";

    public static final String  LENOVO_UNION = "LENOVO_UNION";

    /**
     * These three values differ only by suffix, so each must be matched exactly.
     */
    public static final String  NDUOA_MARKET = "NDUOA_MARKET";//N多网
    public static final String  NDUOA_MARKET_UNION = "NDUOA_MARKET_UNION";
    public static final String  NDUOA_MARKET_UNION343 = "NDUOA_MARKET_UNION343";

    public static final String  BAIDU_DUOKOO_UNION = "BAIDU_DUOKOO_UNION";

    public static final String  CLOUD_POINT_UNION = "CLOUD_POINT_UNION";

    public static final String  SOHU_UNION = "SOHU_UNION";

    public static final String  FOX_ASSISTANT_UNION = "FOX_ASSISTANT_UNION";

    public static final String  MEMENIAO_UNION = "MEMENIAO_UNION";

    /**
     * Shares its value with the payment constant of the same suffix.
     */
    public static final String  GFAN_MARKET = "GFAN";

    public static final String  GFAN_UNION = "GFAN_UNION";

    public static final String  XIAOMI_UNION = "XIAOMI_UNION";

    public static final String  OPPO_UNION = "OPPO_UNION";

    public static final String  MEIZU_UNION = "MEIZU_UNION";

    public static final String  SNAIL_UNION = "SNAIL_UNION";

    public static final String  UUCUN_UNION = "UUCUN_UNION";

    public static final String  KUWO_UNION = "KUWO_UNION";

    public static final String  LECOO_UNION = "LECOO_UNION";

    public static final String  PLAY_CN = "PLAY_CN";

    public static final String  ANZHI_MARKET = "ANZHI_MARKET";//安智

    public static final String  ASPIRE_UNION = "ASPIRE_UNION";

    public static final String  COOLCHUAN = "COOLCHUAN";

    public static final String  EOEMARKET = "EOEMARKET";
    public static final String  LIQU_MARKET = "LIQU_MARKET";
    /**
     * Equal to a payment constant's value below.
     */
    public static final String  GT365 = "GT365";

    public static final String PIPAW = "PIPAW";
    /**
     * Has the payment prefix though it sits among channel ids, and its value differs from the
     * PLAY_CN value above.
     */
    public static final String PAYMENT_PLAYCN_WAP = "PLAYCN_WAP";
    public static final String  VIVO = "VIVO";

    public static final String  JIMI168 = "JIMI168";

    public static final String  EOEMARKET_UNION = "EOEMARKET_UNION";

    public static final String  SNAIL_FREE_STORE = "SNAIL_FREE_STORE";
    public static final String  UXIN_UNION = "UXIN_UNION";

    public static final String  LUOBOYOU_UNION = "LUOBOYOU_UNION";

    public static final String  ANZHUOAPK = "ANZHUOAPK";

    public static final String  OPPO_ZHUSHOU = "OPPO_ZHUSHOU";

    public static final String  COOLPAD = "COOLPAD";

    public static final String  UXBAO = "UXBAO";

    public static final String  UMENG = "UMENG";

    public static final String  APP_CHINA_MARKET = "APP_CHINA";

    public static final String  ASSISTANT360_MARKET = "ASSISTANT_360";

    /**
     * The _FREE suffix keeps this value apart from the plain 91 value above.
     */
    public static final String  ASSISTANT_91_FREEMARKET = "ASSISTANT_91_FREE";

    public static final String  ANDROIDONLINE = "ANDROIDONLINE";

    /**
     * The payment group starts here; values omit the PAYMENT_ prefix, e.g. this one is "ALIPAY".
     */
    public static final String  PAYMENT_ALIPAY="ALIPAY";
    public static final String  PAYMENT_ALIPAY_SCANCODE="ALIPAY_SCANCODE";
    public static final String  PAYMENT_ALIPAY_MOBILE_PHONE="ALIPAY_MOBILE_PHONE";
    public static final String  PAYMENT_SOHU="SOHU";
    public static final String  PAYMENT_UXIN="UXIN";
    /**
     * Same string as a channel constant above.
     */
    public static final String  PAYMENT_GOOGLE_PLAY ="GOOGLE_PLAY";
    public static final String  PAYMENT_ASPIRE_CHINA_MOBILE="ASPIRE_CHINA_MOBILE";
    public static final String  PAYMENT_D139_CHINA_MOBILE="D139_CHINA_MOBILE";
    public static final String  PAYMENT_HUAWEI="HUAWEI";
    public static final String  PAYMENT_LENOVO="LENOVO";
    public static final String  PAYMENT_XIN_XIANG_CHINA_MOBILE="XIN_XIANG_CHINA_MOBILE";
    public static final String  PAYMENT_UNIONPAY="UNIONPAY";
    public static final String  PAYMENT_BAIDU_DUOKOO="BAIDU_DUOKOO";
    public static final String  PAYMENT_JCARD = "JCARD";
    public static final String  PAYMENT_CHESS1378 = "CHESS1378";
    public static final String  PAYMENT_YEEPAY = "YEEPAY";
    /**
     * The WAP and direct-connect variants each carry a distinct suffix, so they never compare
     * equal to the base value.
     */
    public static final String  PAYMENT_YEEPAY_WAP = "YEEPAY_WAP";
    public static final String  PAYMENT_PAY99BILL = "PAY99BILL";
    public static final String  PAYMENT_YEEPAY_DIRECT_CONNECT="YEEPAY_DIRECT_CONNECT";
    public static final String  PAYMENT_MEIZU="MEIZU";
    public static final String  PAYMENT_GT365 = "GT365";
    public static final String  PAYMENT_ALIPAY_FAST_PAY = "ALIPAY_FAST_PAY";
    public static final String  PAYMENT_SINA = "SINA";
    public static final String  PAYMENT_MUMAYI = "MUMAYI";
    public static final String  PAYMENT_VSOFO = "VSOFO";
    public static final String  PAYMENT_GOPAY = "GOPAY";
    public static final String  PAYMENT_TENPAY_WAP = "TENPAY_WAP";
    public static final String  PAYMENT_SHENZHOUFU = "SHENZHOUFU";
    public static final String  PAYMENT_ALIPAY_MOBILE_FAST_PAY = "ALIPAY_MOBILE_FAST_PAY";
    public static final String  PAYMENT_QIHOO360 = "QIHOO360";
    public static final String  PAYMENT_GFAN = "GFAN";
    public static final String  PAYMENT_SHENZHOUFU_MOBILE_PHONE = "SHENZHOUFU_MOBILE_PHONE";
    public static final String  PAYMENT_NET1798 = "NET1798";
    public static final String  PAYMENT_XIN_XIANG_CHINA_UNICOM = "XIN_XIANG_CHINA_UNICOM";
    public static final String  PAYMENT_TIANXIAFU = "TIANXIAFU";
    public static final String  PAYMENT_SNAIL = "SNAIL";
    public static final String  PAYMENT_XIAOCONG = "XIAOCONG";
    public static final String  PAYMENT_SINA_WEIBO = "SINA_WEIBO";
    public static final String  PAYMENT_SHUNWANG = "SHUNWANG";
    /**
     * Same string as the channel constant of that market.
     */
    public static final String  PAYMENT_CHINA_MOBILE="CHINA_MOBILE";//移动支付
    public static final String  PAYMENT_TXTONG = "TXTONG";
    public static final String  PAYMENT_APPLE = "APPLE";
    public static final String  PAYMENT_XIAOMI = "XIAOMI";
    public static final String  PAYMENT_OPPOMOBILE = "OPPOMOBILE";
    public static final String  PAYMENT_CHINA_TELECOM = "CHINA_TELECOM";
    public static final String  PAYMENT_NET1798_CHINA_MOBILE = "NET1798_CHINA_MOBILE";

    /**
     * The last payment id; its value, like the others, has no prefix.
     */
    public static final String  PAYMENT_TOUCHPAY = "TOUCHPAY";


}
