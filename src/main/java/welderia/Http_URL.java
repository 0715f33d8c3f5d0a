/*
 * Collects the backend endpoint URLs as static strings. Each is formed at class initialization by
 * appending a method name to BASE, and BASE is SERVER plus a fixed path. SERVER is read from the
 * system property only once, so the property must be set before this class is first used; setting
 * it later has no effect on any URL. Callers read the fields directly; the class makes no requests
 * and keeps no other state.
 */
package welderia;

/**
 * 用于接口的访问
 * <p>
 * 接口配置信息
 */
public class Http_URL {
	/**
	 * The backend's host: the system property syb.server (for example http://127.0.0.1:8080, the
	 * stand-in server of stubs/server), else the app's own host. The old version's MSCUrlManager
	 * takes the same setting.
	 */
	public static final String SERVER = System.getProperty("syb.server", "https://api.app.shop.example");
	/**
	 * BASE must keep its trailing slash because every path is appended directly: BASE + "SignIn"
	 * ends in client/SignIn. Two fields can share a URL: send_yanzhengma and GetVerificationCode
	 * both end in GetVerificationCode.
	 */
	public static final String BASE = SERVER + "/index.php/home/client/";
	/**
	 * Final, so it cannot be reassigned. Most fields from here down to HomePageProp are non-final,
	 * and any code can replace one; every later reader then gets the replaced URL.
	 */
	public static final String CHECK_TOKEN = BASE + "CheckToken";      //检查token是否过期
	/**
	 * 登录接口
	 */
	public static String loading_url = BASE + "SignIn";
	/**
	 * 发送验证码
	 */
	public static String send_yanzhengma = BASE + "GetVerificationCode";
	/**
	 * 注册
	 */
	public static String Registered = BASE + "Registered";
	/**
	 * 忘记密码
	 */
	public static String ForgetPassword = BASE + "ForgetPassword";
	/**
	 * 修改密码
	 */
	public static String ChangePassword = BASE + "ChangePassword";
	/**
	 * 首页广告
	 */
	public static String IndexAd = BASE + "IndexAd";
	/**
	 * 意见反馈
	 */
	public static String FeedBack = BASE + "FeedBack";

	/**
	 * 系统配置
	 */
	public static String SysConfig = BASE + "SysConfig";

	//2.行业分类
	public static String ShopCatList = BASE + "ShopCatList";

	/**
	 * 我的店铺列表
	 */
	public static String AttentedShop = BASE + "AttentedShop20170810";

	//5.关注店铺
	public static String DoAttentShop = BASE + "DoAttentShop";


	/**
	 * 关注商品
	 */
	public static String DoAttentStoreGoods = BASE + "DoAttentStoreGoods";

	/**
	 * 取消关注商品
	 */
	public static String UndoAttentStoreGoods = BASE + "UndoAttentStoreGoods";
	/**
	 * 取消关注店铺
	 */
	public static String UndoAttentShop = BASE + "UndoAttentShop";
	/**
	 * 个人信息
	 */
	public static String Personaldata = BASE + "Personaldata";
	/**
	 * 消息记录
	 */
	public static String MyMessage = BASE + "MyMessage";
	/**
	 * 删除消息
	 */
	public static String DeleteMessage = BASE + "DeleteMessage";
	/**
	 * 系统帮助
	 */
	public static String SysHtmlInfo = BASE + "SysHtmlInfo";
	/**
	 * Appended with no query string, like every field here; whatever parameters the server expects
	 * must come from the request the caller builds.
	 */
	public static String AccessedUrlStat = BASE + "AccessedUrlStat";
	/**
	 * 获取最新一条消息
	 */
	public static String MyNewestMessage = BASE + "MyNewestMessage";

	public static String BestStoreSwitch = BASE + "BestStoreSwitch";
	/**
	 * 获取用户积分
	 */
	public static String GetUserIntegral = BASE + "GetUserIntegral";

	/**
	 * 获取积分明细
	 */
	public static String GetUserPointRecord = BASE + "GetUserPointRecord";

	/**
	 * 获取礼品分类接口
	 */
	public static String GetGiftCategory = BASE + "GetGiftCategory";

	/**
	 * 获取用户账号信息
	 */
	public static String GetUserAccountInfo = BASE + "GetUserAccountInfo";
	/**
	 * 绑定用户账号信息
	 */
	public static String BindingUserAccountInfo = BASE + "BindingUserAccountInfo";

	/**
	 * 礼品兑换接口
	 */
	public static String PurchaseGift = BASE + "PurchaseGift";

	/**
	 * 获取礼品列表数据
	 */
	public static String GetGiftList = BASE + "GetGiftList";
	/**
	 * 关注商品列表
	 */
	public static String AttentedStoreGoodsList = BASE + "AttentedStoreGoodsList20161009";

	/**
	 * 同行业店铺推荐
	 */
	public static String StoreListByCat = BASE + "StoreListByCat20161010";
	/**
	 * StoreListByCat and StoreListByCat_V1 both remain available as different URLs; a caller
	 * chooses which path to use by choosing the field.
	 */
	public static String StoreListByCat_V1 = BASE + "StoreListByCat20170731";


	/**
	 * 分组商品接口
	 */
	public static String GetStoreGoodsByGroupId = BASE + "GetStoreGoodsByGroupId";

	/**
	 * 商品订单记录接口
	 */
	public static String GoodsOrderRecord = BASE + "GoodsOrderRecord";

	public static String GetLostOrder = BASE + "GetLostOrder";

	/**
	 * 行业分类商品接口
	 */
	public static String StoreGoodsFirstLevelCats = BASE + "StoreGoodsFirstLevelCats";
	/**
	 * 行业展示商品接口
	 */
	public static String GetStoreGoodsByCatId = BASE + "GetStoreGoodsByCatId20161009";

	/**
	 * 获取商品子类别接口
	 */
	public static String GetStoreGoodsSubCats = BASE + "GetStoreGoodsSubCats";


	//商品搜索、店铺搜索
	public static String SearchStoreGoodsList = BASE + "SearchStoreGoodsList20161009";
	/**
	 * SearchStoreList and SearchStoreListNew differ in the method name and in its case (capital S
	 * versus lowercase s), so they are separate URLs. Keep each spelling exactly as written.
	 */
	public static String SearchStoreList = BASE + "SearchStoreList20170811";
	public static final String SearchStoreListNew = BASE + "searchStoreList20171023";


	/**
	 * 点击打折商品接口
	 */
	public static String GetJuStoreGoodsList = BASE + "GetJuStoreGoodsList";
	public static String saveApiLogInfoStr = BASE + "saveApiLogInfoStr";


	/**
	 * 首页商品推荐接口
	 */
	public static final String HomePageProp = BASE + "HomePageProp";
	/**
	 * 集合商品
	 */
	public static final String GetGoodsGroup = BASE + "GetGoodsGroup";
	/**
	 * 每日精选
	 */
	public static final String GetDailySelectionGoods = BASE + "GetDailySelectionGoods";
	/**
	 * 请求后台自己直接分类的根分类的数据
	 */
	public static final String GetRootCatGoods = BASE + "GetRootCatGoods";

	/**
	 * 第三方登录和绑定
	 */
	//第三方登录
	public static final String ThirdLogin = BASE + "ThirdLogin";
	//绑定手机号
	public static final String BindMobliePhone = BASE + "BindMobliePhone";
public static final String GetExchangeRankMallGoodsData = BASE + "GetExchangeRankMallGoodsData";
public static final String GetMallGoodsData = BASE + "GetMallGoodsData";

	/**
	 * 提交反馈问题
	 */
	public static final String SubmitQuest = BASE + "SubmitQuest";

	/**
	 * 判断是否已兑换过该商品
	 */
    public static final String JudgeExchangeMallGoods = BASE + "JudgeExchangeMallGoods";

	/**
	 * 兑换商品
	 */
	public static final String ExchangeMallOrder = BASE + "ExchangeMallOrder";

	/**
	 * 用户点击购买商品，确认收货接口
	 */
	public static final String ConfirmUserMallOrders = BASE + "ConfirmUserMallOrders";

	/**
	 * 充值卡充值
	 */
	public static final String payByRechargeCard = BASE + "PayByRechargeCard";

	/**
	 * Field names and paths do not always match. Here they do, but GetTaoBaoYuZhiFu below ends in
	 * Alipay, and GetProductScreenTag ends in GetRootCatLabel plus a suffix. To find which path a
	 * field uses, read its string, not its name.
	 */
	public static final String GetTaoBaoOrderList20170419 = BASE + "GetTaoBaoOrderList20170419";
	/**
	 * 获取支付宝的预支付数据
	 */
	public static final String GetTaoBaoYuZhiFu = BASE + "Alipay";
	/**
	 * GetPointNumRank and GetPointNum further down share a stem, but their suffixed paths make
	 * them different URLs.
	 */
	public static final String GetPointNumRank = BASE + "GetPointNumRank20170228";

	public static final String HomePage20170213 = BASE + "HomePage20170213";

	/**
	 * 用户购买订单记录
	 */
	public static final String GoodsOrderRecord20170228 = BASE + "GoodsOrderRecord20170228";
	/**
	 * 微信支付状态查询接口
	 */
	public static final String GetWxpayQuery = BASE + "WxpayQuery";

	/**
	 * 根分类标签
	 */
	public static final String GetProductScreenTag = BASE + "GetRootCatLabel20170815";

	/**
	 * 获取用户地址
	 */
	public static final String GetUserAddress = BASE + "GetUserAddress";


	/**
	 * 添加用户地址
	 */
	public static final String AddUserAddress = BASE + "AddUserAddress";

	/**
	 * 修改用户地址
	 */
	public static final String UpdateUserAddress = BASE + "UpdateUserAddress";

	/**
	 * 删除用户地址
	 */
	public static final String DelUserAddress = BASE + "DelUserAddress";

	/**
	 * 用户默认地址
	 */
	public static final String GetUserDefaultAddress = BASE + "GetUserDefaultAddress";
	/**
	 * 用户点击购买商品，取消订单接口
	 */
	public static final String CancelUserMallOrders = BASE + "CancelUserMallOrders";

	public static final String StaticHtml = BASE + "StaticHtml";

	/**
	 * 评论的接口
	 */
	public static final String GoodsPageByStore = BASE + "goodsPageByStore";

	/**
	 * 分享的接口
	 */
	public static final String Fenxiang = BASE + "fenxiang";

	/**
	 * 获取用户所有的订单
	 */
	public static final String GetUserMallOrders = BASE + "GetUserMallOrders";

	/**
	 * 删除订单
	 */
	public static final String DeleteOrder = BASE + "DeleteOrder";

	/**
	 * 用户第三方帐号绑定手机和邀请码
	 */
	public static final String BindPhoneAndInvacationCode = BASE + "BindPhoneAndInvacationCode";

	/**
	 * 用户第三方账号绑定
	 */
	public static final String BindThirdAccount = BASE + "BindThirdAccount";

	/**
	 * 领取红包
	 */
	public static final String ObtainRedEnvelop = BASE + "obtainRedEnvelop";

	/**
	 * This path and several of its neighbours (obtainRedEnvelop, goodsPageByStore, fenxiang) start
	 * lowercase, while most start uppercase. The string is appended unchanged, so its case must
	 * stay as written.
	 */
	public static final String EnvelopActivityComplex = BASE + "envelopActivityComplex";

	/**
	 * 支付宝支付状态查询接口
	 */
	public static final String GetTaoBaoZhiFuQuery = BASE + "AlipayQuery";

	/**
	 * 重新加载用户信息
	 */
	public static final String ReloadUserData = BASE + "ReloadUserData";

	/**
	 * 支付订单的接口
	 */
	public static final String PayOrderList = BASE + "PayOrderList";

	public static final String ChangeReaded = BASE + "ChangeReaded";

	/**
	 * 获取优惠券
	 */
	public static final String GetCoupons = BASE + "GetCoupons";

	/**
	 * 获取微信支付的数据
	 */
	public static final String GetWXYuZhiFu = BASE + "Wxpay";

	/**
	 * 删除第三方的绑定
	 */
	public static final String DelUserBindAccountInfo = BASE + "DelUserBindAccountInfo";

	/**
	 * Separate from CHECK_TOKEN: the two paths differ, and neither is built from the other.
	 */
	public static final String CheckUser = BASE + "CheckUser";

	/**
	 * banner表
	 */
	public static final String AdByPosKey = BASE + "adByPosKey";

	/**
	 * 每日精选获取产品列表
	 */
	public static final String GetDailySelectionGoods20170309 = BASE + "GetDailySelectionGoods20170309";

	/**
	 * 商品分类
	 */
	public static final String StoreGoodsCats = BASE + "StoreGoodsCats";

	/**
	 * storeListBestCat differs in case and wording from StoreListByCat and StoreListByCat_V1, so
	 * it is a third, separate URL.
	 */
	public static final String StoreListBestCat = BASE + "storeListBestCat";
	/**
	 * 判断是否新手
	 */
	public static final String GetUserIsNewBieStatus = BASE + "GetUserIsNewBieStatus";

	/**
	 * 返利排行
	 */
	public static final String GetDiscountRank = BASE + "GetDiscountRank20170712";

	/**
	 * 商品搜索词提示
	 */
	public static final String StoreGoodsSearchTermTip = BASE + "StoreGoodsSearchTermTip";

	/**
	 * 店铺搜索词提示
	 */
	public static final String StoreSearchTermTip = BASE + "StoreSearchTermTip";

	/**
	 * 新手商品
	 */
	public static final String GetNewbieGoods = BASE + "GetNewbieGoods";

	/**
	 * 根据条件查询
	 */
	public static final String GetProductByCondition = BASE + "GetRootCatGoods20170808";


	/**
	 * 单个商城商品
	 */
	public static final String GetSingleMallGoodsData = BASE + "GetSingleMallGoodsData";

	/**
	 * 根分类商品
	 */
	public static final String GetStoreGoodsForRootCategory = BASE + "GetStoreGoodsForRootCategory20170612";

	/**
	 * 用户订单记录
	 */
	public static final String UserOrderRecord20171127 = BASE + "userOrderRecord20171127";

	/**
	 * 获取当前红包的数量
	 */
	public static final String UserUsableRedEnvelopNum = BASE + "userUsableRedEnvelopNum";

	/**
	 * VIP升级接口
	 */
	public static final String GetToBeAfterpaymentVipUser = BASE + "ToBeAfterpaymentVipUser";

	/**
	 * 一键登录
	 */
	public static final String LoginShortcut = BASE + "OneStepLogin";

	/**
	 * 查询积分抵扣比例和剩余积分
	 */
	public static final String GetPointNum = BASE + "GetPointNum20170306";

	/**
	 * 积分抵扣
	 */
	public static final String PayByPointnum = BASE + "PayByPointnum";

	/**
	 * LoginShortcut (path OneStepLogin) and GetProductByCondition (path GetRootCatGoods plus a
	 * suffix) name something other than their path, but this field matches its path. The next
	 * field, GetStoreGoodsByStoreId, is non-final, although the fields around it are final.
	 */
	public static final String GetStoreGoodsEnterpriseList = BASE + "GetStoreGoodsEnterpriseList";


	/**
	 * 店铺商品
	 */
	public static String GetStoreGoodsByStoreId = BASE + "GetStoreGoodsByStoreId20161009";

	/**
	 * catShopRecommend and shopCatAll start lowercase, unlike ShopCatList above, and each is its
	 * own URL.
	 */
	public static final String CatShopRecommend = BASE + "catShopRecommend";

	public static final String ShopCatAll = BASE + "shopCatAll";

	/**
	 * 获取验证码
	 */
	public static final String GetVerificationCode = BASE + "GetVerificationCode";

	/**
	 * These closing fields have no descriptions; each is still only BASE plus the method name
	 * shown.
	 */
	public static final String GetBossRecommendStores = BASE + "GetBossRecommendStores";

	public static final String GetJuhuiGoodsList = BASE + "GetJuhuiGoodsList";

	public static final String GetJuhuiGoodsStatus = BASE + "GetJuhuiGoodsStatus";

	/**
	 * The path keeps a numeric suffix that the field name drops, as GetDiscountRank and
	 * GetPointNum do above.
	 */
	public static final String GetRootCatCouponGoods = BASE + "GetRootCatCouponGoods20170216";

	/**
	 * A new endpoint takes the same form: BASE plus the exact method name with no leading slash,
	 * or the URL would contain a double slash.
	 */
	public static final String GetVipRechargePacket = BASE + "GetVipRechargePacket";


}
