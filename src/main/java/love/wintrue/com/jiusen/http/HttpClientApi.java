/*
 * Relative endpoint paths for the shop server, kept as string constants and grouped by feature:
 * login and verification codes, home page and catalogue, followed shops, cart and orders,
 * addresses, customer and VIP data, messages and settings. No path begins with a slash. A relative
 * path like this resolves under the base address's own path, which ends in "/" in AppConfig,
 * rather than replacing it. The class holds only constants, so it needs no setup and has no call
 * order.
 */
package love.wintrue.com.jiusen.http;

public class HttpClientApi {
    //登录
    public static final String ACCESSTOKEN="oauth/token";
    //注册
    public static final String SIGNUP="oauth/signup";
    //发送验证码
    public static final String SENDVERIGYCODE="verifyCodes/send";
    //验证码校验是否正确
    public static final String VERIGYCODEISON="verifyCodes/validated";
    //首页信息
    public static final String HOME="operation/home";
    //首页商品
    public static final String HOMECOMMODITIES="operation/commodities";
    //热门品牌 一二级分类
    public static final String CLASSIRY1_2="commodity/commodityTypes/list";
    //第三级分类
    public static final String CLASSIRY3="commodityTypes/list";
    //全部商品
    public static final String CLASSIFYALL="commodityTypes/all";
    //搜索
    public static final String CLASSIFYSEARCH="commodity/commodityTypes/search";
    //会员页
    public static final String MINE="user/mine";
    //添加关注
    public static final String ATTENTION="user/custFollows/attention";
    //关注列表
    public static final String MYFOLLOWLIST="user/custFollows/list";
    //店铺详情
    public static final String SHOPDETAIL="user/custFollows/info";
    //限时特价 店铺商品列表
    public static final String SHOPPRODUCTLIST="user/custFollows/commoditys";
    //商品列表
    public static final String PRODUCTLIST="commodity/commodities/list";
    //商品详情
    public static final String PRODUCTDETAIL="commodity/commodities/info";
    //商品评价
    public static final String PRODUCTREVIEW="commodity/commoTraces/list";
    //等待发货
    public static final String MYORDERRIGHT="order/orderRights/myOrderRights";
    //获取订单列表
    public static final String ORDERDETAIL="user/mine/orderInfo";
    //我的货单 维权申请详情
    public static final String GUARDINGDETAIL="order/orderRights/info";
    //添加购物车
    public static final String ADDCART="order/shoppingCarts/addTo";
    //购物车列表
    public static final String CARTLIST="order/shoppingCarts/list";
    //下单
    public static final String ADDORDER="order/orders/create";
    //订单支付
    public static final String TOPAY="order/orders/pay";
    //修改登录密码
    public static final String CHANGEPASSWORD="oauth/password";
    //地址列表
    public static final String ADDRESSLIST="user/address/list";
    //添加收货地址
    public static final String ADDADDRESS="user/address/create";
    //更新收货地址
    public static final String UPDATEADDRESS="user/address/update";
    //删除收获地址
    public static final String DELETEADDRESS="user/address/delete";
    //获取凭证
    public static final String GETEVIDENCE="order/orders/getEvidence";
    //评价列表
    public static final String EVALUEATELIST="commodity/commoComments/list";
    //首次填写个人信息
    public static final String ADDUSERINFO="user/customers/create";
    //个人信息
    public static final String USERINFO="user/customers/info";
    //商超
    public static final String SHOPLIST="user/customers/merchants";
    //地址数据
    public static final String AREAS="administrativeAreas/list";
    //获取vip支付详情
    public static final String VIPPAYDETAIL="user/vipAuths/info";
    //vip 支付
    public static final String VIPPAY="user/vipAuths/pay";
    //客户身份
    public static final String CUSTIDENTITY="custIdentity";
    //消息
    public static final String CUSTMESSAGE="message/notifies/list";
    //支付协议
    public static final String PAYAGREEMENT="setting/configs/getOfflinePayAgreement";
    //公司详情 银行卡
    public static final String CONFIGS="setting/configs/info";
    //公司银行卡列表
    public static final String BANKLIST="order/orders/getReceiptAccounts";
    //上传凭证
    public static final String UPDATEEVIDENCE="order/orders/updateEvidence";
}
