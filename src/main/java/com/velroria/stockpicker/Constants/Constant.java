/*
 * Gathers endpoint addresses, WeChat login values and local storage key names as fields of one
 * interface, so each is implicitly public static final. Most endpoints are mainurl plus a path.
 * Entries containing %s or %d are format templates whose placeholders must be filled in order, for
 * example GET_STOCK with one user id, or SYNC_STOCK with an id and then a stock list.
 * WECHAT_ORDER's %d needs an integral fee argument, and the %S conversions in ZONGGUBEN_URL make
 * String.format uppercase what it inserts.
 */
package com.velroria.stockpicker.Constants;

public interface Constant {
    String HOTPICKER= "http://api.picker.example:8000/news-hotwords-stock/";
    String ZHENGGU_URL = "http://api.picker.example:8000/doc-stock/www/index.html#/doc-stock";

    String wechathead = "192.168.31.186:8013/oxapi";//测试头

    String isdebug = "http://192.168.31.240:8013/oxapi";
    String headurl = "https://api.picker.example:443/oxapi2";
    /**
     * Base for the endpoints built below; they are compile-time constants, so classes using them
     * hold inlined copies and must be rebuilt after a change.
     */
    String mainurl = "http://api.picker.example:8000/oxapi2";

    String imgheadurl = "http://api.picker.example:8000";


    //选股因子(全部)
    String URL_CLASSIFY = mainurl + "/picker2/allFactors";

    //选股因子(特色类型)
    String URL_HOT = mainurl + "/picker2/specitalType";

    //指数行情
    String URL_STOCK = mainurl + "/quote/list?IDs=000001.SH|399001.SZ|399006.SZ";

    //股票行情
    String URL_STOCKPERSON = mainurl + "/quote/list?IDs=%s";

    //选股-已选股票
    String GET_STOCK = mainurl + "/user/get_stock?_id=%s&_name=StockArtifact";

    //选股-选股
    String SELECT_STOCK = mainurl + "/picker2/pickResult?factors=%s";

    //选股-同步已选股票(添加股票)
    String SYNC_STOCK = mainurl+"/user/sync_stock?_id=%s&_stocks=%s&_name=StockArtifact&_alias=ALIAS&_pull=PULL";

    //选股-同步已选股票(移除股票)
    String SYNC_STOCK_REMOVE = mainurl+"/user/sync_stock?_id=%s&_name=StockArtifact&_alias=ALIAS&_pull=%s";

    //市场详情(涨停数)
    String ZHANGTINGSTOCK_URL = mainurl+"/quote/list?IDs=%s";

    //市场详情(涨停家数)
    String ZHANGTINGTA_URL =  mainurl+"/stock/raise_down_days?days=%s&app_name=ztlTest";

    //市场详情(因子排行)
    String YINZIPAIHANG_URL = mainurl+"/picker2/specitalTypeXgw";

    //市场详情(总股本)
    String ZONGGUBEN_URL= mainurl + "/stock/total_share_list?min_share=%S&max_share=%S&app_name=ztlTest";

    //VIP价格
    String VIP_URL = mainurl+"/user/getMerchandise?m_type=stock_artifact_vip";

    //邮箱注册(获得验证码)
    String REGISTER_URL = mainurl+"/user/getVerifyCode?to=%s&type=email&msgType=register&app_name=StockArtifact";

    //邮箱注册
    String URL_REGISTER = mainurl+"/user/Register?_id=%s&type=email&nickname=%s&random_code=%s&password=%s&app_name=StockArtifact";

    //修改密码
    String RESETPASS_URL = mainurl + "/user/ModifyPWD";

    //new登录
    String LOGIN_URLS = mainurl + "/user/AccountLogin";

    //实时快讯
    String NEWS_URL = "http://www.cailianpress.com/roll/message?appkey=YOUR_APP_KEY&app_secret=YOUR_APP_SECRET&page=%d&count=12";

    //更多股票快讯
    String NEWSmore_URL = "http://www.cailianpress.com/roll/message?appkey=YOUR_APP_KEY&app_secret=YOUR_APP_SECRET&page=%d&count=50";

    //微信请求openid
    String WX_AUTH = mainurl + "/user/wx_auth?code=%s&app_name=StockArtifact&type=wechat";

    //微信支付生成订单
    String WECHAT_ORDER = mainurl + "/user/payment?body=%s&total_fee=%d&app_name=StockArtifact&pro_id=%s";

    //微信更改登录状态
    String WECHAT_SIGN_IN = mainurl +"/user/sign_in?_id=%s&app_name=StockArtifact&type=%s";

    //邮箱登录
    String EMAIL_SIGN_IN = mainurl + "/user/sign_in?_id=%s&app_name=StockArtifact&type=%s&password=%s&LoginTime=%s";

    //本地保存的键
    String ID = "id";
    /**
     * Like ID above, these are lookup key names, so changing a value stops anything stored under
     * the old name from being found.
     */
    String TYPE = "type";
    String REFRESH = "refresh";
    String LOGINTIME = "logintime";
    String ISVIP = "isvip";
    String PASS = "pass";
    //新闻透视
    String NEWSSEE_URL = "http://api.picker.example:8000/xinwentoushi-stock/";
    //知识宝典
    String BAODIAN_URL = "http://api.picker.example:8000/oxapi/info/guideTypeExplain2/";
    //知识宝典详情
    String BAODIANDETAIL_URL ="http://api.picker.example:8000/oxapi2/info/guide?Type=%s&app_name=ztlTest";

    /**
     * WeChat OAuth scope that asks for the user's profile information, not just an openid.
     */
    String WX_APP_SCOPE = "snsapi_userinfo";
    /**
     * OAuth state value, which WeChat returns unchanged in its authorization response so that the
     * response can be matched to this request.
     */
    String WX_APP_STATE = "stock_wxlogin";

    String APP_ID = "YOUR_WECHAT_APP_ID";
}
