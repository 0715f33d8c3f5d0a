/*
 * Holds backend endpoint URLs as static strings. Each is built once, when the class initializes,
 * by appending a method name to the prefix uuu. Callers read the fields directly; the class sends
 * no requests and has no other behaviour.
 */
package welderia;

/**
 * 用于接口的访问
 * <p>
 * 接口配置信息
 */
public class HttpURL_P {

    /**
     * Every field below copies this prefix at class initialization, so reassigning uuu later does
     * not change URLs already built. Its trailing slash is what separates the prefix from each
     * appended method name.
     */
    public static String uuu = "http://203.0.113.10:8080/index.php/home/client/";

    /**
     * Unlike the other fields, this is a complete literal on another host and does not use uuu.
     */
    public static final String CHECK_JOKEN = "http://svn.app.shop.example/index.php/home/client/CheckToken";      //检查token是否过期

    /**
     * 登录接口
     */
    public static String loading_url = uuu + "SignIn";//登录接口
    /**
     * Most fields here are public and non-final, so any code can reassign one, and every later
     * reader then gets the new URL.
     */
    public static String send_yanzhengma = uuu + "GetVerificationCode";//发送验证码
    /**
     * 注册接口
     */
    public static String Registered = uuu + "Registered";    //注册
    /**
     * 忘记密码
     */
    public static String ForgetPassword = uuu + "ForgetPassword";    //忘记密码
    /**
     * 修改密码
     */
    public static String ChangePassword = uuu + "ChangePassword";    //修改密码
    //1.首页广告
    public static String IndexAd = uuu + "IndexAd";

    public static String FeedBack = uuu + "FeedBack";    //意见反馈

    public static String SysConfig = uuu + "SysConfig";    //系统配置

    //2.行业分类
    public static String ShopCatList = uuu + "ShopCatList";

    //4.我的店铺列表
    public static String AttentedShop = uuu + "AttentedShop20161010";

    //5.关注店铺
    public static String DoAttentShop = uuu + "DoAttentShop";


    //17.关注商品
    public static String DoAttentStoreGoods = uuu + "DoAttentStoreGoods";

    //取消关注商品
    public static String UndoAttentStoreGoods = uuu + "UndoAttentStoreGoods";
    //6.取消关注
    public static String UndoAttentShop = uuu + "UndoAttentShop";
    /**
     * 获取个人信息
     */
    public static String Personaldata = uuu + "Personaldata";


    //获取消息记录
    public static String MyMessage = uuu + "MyMessage";


    //删除消息
    public static String DeleteMessage = uuu + "DeleteMessage";

    //系统帮助，以及问答接口
    public static String SysHtmlInfo = uuu + "SysHtmlInfo";

    /**
     * Like the rest, this is only the prefix plus a fixed method name with no query string; any
     * parameters have to be added to the request by the caller.
     */
    public static String AccessedUrlStat = uuu + "AccessedUrlStat";
    //获取我最新一条消息记录
    public static String MyNewestMessage = uuu + "MyNewestMessage";

    //获取用户积分
    public static String GetUserIntegral = uuu + "GetUserIntegral";
    //获取用户积分明细
    public static String GetUserPointRecord = uuu + "GetUserPointRecord";
    //礼品
    //获取礼品分类接口
    public static String GetGiftCategory = uuu + "GetGiftCategory";
    //获取用户账号信息
    public static String GetUserAccountInfo = uuu + "GetUserAccountInfo";
    //绑定用户账号信息
    public static String BindingUserAccountInfo = uuu + "BindingUserAccountInfo";
    //礼品兑换接口
    public static String PurchaseGift = uuu + "PurchaseGift";
    //获取礼品列表数据
    public static String GetGiftList = uuu + "GetGiftList";


    /**
     * 关注商品列表
     */

    public static String AttentedStoreGoodsList = uuu + "AttentedStoreGoodsList20161009";

    //同行业店铺推荐
    public static String StoreListByCat = uuu + "StoreListByCat20161010";


    //分组商品接口
    public static String GetStoreGoodsByGroupId = uuu + "GetStoreGoodsByGroupId";

    //商品订单记录接口
    public static String GoodsOrderRecord = uuu + "GoodsOrderRecord";

    public static String GetLostOrder = uuu + "GetLostOrder";

    //行业分类商品接口
    public static String StoreGoodsFirstLevelCats = uuu + "StoreGoodsFirstLevelCats";

    //行业展示商品接口
    public static String GetStoreGoodsByCatId = uuu + "GetStoreGoodsByCatId20161009";

    public static String GetStoreGoodsSubCats = uuu + "GetStoreGoodsSubCats";


    //商品搜索
    public static String SearchStoreGoodsList = uuu + "SearchStoreGoodsList20161009";


    /**
     * Several method names carry a numeric suffix; it is part of the path string and must be kept
     * exactly as written.
     */
    public static String SearchStoreList = uuu + "SearchStoreList20161010";

    //点击打折商品接口
    public static String GetJuStoreGoodsList = uuu + "GetJuStoreGoodsList";


    /**
     * This is the last non-final field; every field after it is final and cannot be reassigned
     * once the class is initialized.
     */
    public static String saveApiLogInfoStr = uuu + "saveApiLogInfoStr";


    /**
     * 首页商品推荐接口
     */
    public static final String HomePageProp = uuu + "HomePageProp";
    /**
     * 集合商品
     */
    public static final String GetGoodsGroup = uuu + "GetGoodsGroup";
    /**
     * 每日精选
     */
    public static final String GetDailySelectionGoods = uuu + "GetDailySelectionGoods";

    //请求后台自己直接分类的根分类的数据
    public static final String GetRootCatGoods = uuu + "GetRootCatGoods";


    /**
     * 第三方登录和绑定
     */

    //第三方登录
    public static final String ThirdLogin = uuu + "ThirdLogin";
    //绑定手机号
    public static final String BindMobliePhone = uuu + "BindMobliePhone";
}
