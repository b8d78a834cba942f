/*
 * Groups shared constant values: integer result and request codes for activity exchanges,
 * gesture-point states and timings, and string identifiers. The strings cover payment operations,
 * card types and attributes, verification and product kinds, fund-flow directions, member types
 * and account nodes. Receivers compare them by equality, so two constants with the same value
 * cannot be told apart.
 */
package unnamed;

public class Constants {
	/**
	 * Same value, 1003, as FINDPWDREQCODE, so a receiver checking 1003 matches both.
	 */
	public static final int OUT_TIME = 1003;
	// 手势点状态：正常
	public static final int POINT_STATE_NORMAL = 0;
	// 手势点状态：选中
	public static final int POINT_STATE_SELECTED = 1;
	// 手势点状态：错误
	public static final int POINT_STATE_WRONG = 2;
	// 手势activity退出码
	public static final int GESTURE_ACTIVITY_EXIT = 2000;
	public static final int NAVIGATION_ACTIVITY_EXIT = 2001;
	/**
	 * These result codes, 1000 to 1002, are separate from the codes in ActivityStack (100000,
	 * 200000 and so on); mixing the two sets will not match.
	 */
	public static final int SUCCCODE = 1000;
	public static final int CANCLE = 1002;
	public static final int FAILCODE = 1001;
	/**
	 * The request codes 1003 to 1019 across this class are each distinct, apart from the OUT_TIME
	 * overlap. A new code needs an unused value.
	 */
	public static final int FINDPWDREQCODE = 1003; // 找回密码请求code
	public static final int RELATEIDCODE = 3001; // 设置关联ID请求code
	public static final int TRANSFERREQCODE = 1004; // 转账请求code

	/**
	 * Not final, unlike the rest, so any code can reassign it at run time.
	 */
	public static int VERIFY_M = 40001;
	// 手势解锁时间
	public static final int LOCK_TIME = 10 * 60 * 1000; // 10mins
	public static final int SHOW_RATE_TIME = 1000;
	// 功能类型 -- type1
	public static final String TRANSFER = "create_hosting_transfer"; // “创建担保转账交易”
	public static final String WITHDRAW = "create_hosting_withdraw"; // “创建担保提现”
	public static final String RECHARGE = "create_hosting_deposit"; // “创建担保充值交易”
	public static final String PAY = "create_hosting_collect_trade"; // “创建托管代收交易”
	public static final String CFMFUND = "cfmfund"; // “担保交易确认”
	public static final String SETPWD = "set_pay_password"; // “设置交易密码”
	public static final String MODIFYPWD = "modify_pay_password"; // “修改交易密码”
	public static final String FINDPWD = "find_pay_password"; // “找回交易密码”
	public static final String BINDCARD = "web_binding_bank_card"; // “web绑定银行卡”
	public static final String UNBINDCARD = "web_unbinding_bank_card"; // “web解绑定银行卡”
	public static final String MODIFYPHONENO = "modify_verify_mobile"; // “修改认证手机号”
	public static final String OPENENTRUST = "handle_withhold_authority";// 交易授权付款新增
	public static final String CLOSEENTRUST = "relieve_withhold_authority";// 解除交易授权付款
	public static final String ONLINE_BANK = "online_bank"; // "B2B网关支付"
	public static final String BINDING_PAY = "binding_pay"; // "绑卡支付".
	public static final String QUICK_PAY = "quick_pay"; // "快捷支付".
	/**
	 * Upper case, unlike the operation and balance identifiers around it.
	 */
	public static final String WITHDRAW_CARD = "WITHDRAW_CARD"; // "支持提现的银行卡类型"
	public static final String BALANCE = "balance"; // "款项归属:电子账户余额"
	public static final String BALANCE_BANK = "balance_bank"; // "款项归属:银行余额"
	public static final String BALANCE_SVP = "balance_svp"; // "款项归属:保障账户余额"

	/**
	 * Each HOST_ value equals its own constant name.
	 */
	public static final String HOST_SINGLE_BINDING_CARD = "HOST_SINGLE_BINDING_CARD"; // 单绑卡
	public static final String HOST_DEPOSIT = "HOST_DEPOSIT"; // 充值
	public static final String HOST_TRADE_BINDING_CARD = "HOST_TRADE_BINDING_CARD"; // 绑卡支付
	public static final String HOST_TRADE = "HOST_TRADE"; // 网银支付
	public static final String HOST_TRANSFER = "HOST_TRANSFER";// 转账

	// 验证码类型
	public static final String SAFE_CARD = "SAFE_CARD"; // "安全卡"
	public static final String VERIFIED_CARD = "VERIFIED_CARD"; // "认证卡",

	// 卡属性
	public static final String CARDATTR_B = "B";// 对私
	public static final String CARDATTR_C = "C";// 对公

	public static final String PAY_PWD = "PAY_PWD"; // 授权支付

	// 产品类型
	public static final String SAVING_POT = "SAVING_POT"; // 一般投资
	public static final String WITH_HOLD_PROTOCOL = "WITH_HOLD_PROTOCOL"; // 委托扣款协议
	public static final String SINA_VERIFY = "SINA_VERIFY"; // 含鉴权一站式支付

	public static final int CHANGEMOBILE = 1014;// 修改手机号请求码

	// 银行卡
	public static final String CREDIT = "CREDIT"; // 信用卡
	public static final String DEBIT = "DEBIT"; // 借记卡
	public static final String PASSBOOK = "PASSBOOK"; // 存折
	public static final String ALL = "ALL";
	public static final String CARD = "CARD";
	public static final String OTHER = "OTHER";
	public static final String MESSAGE = "MESSAGE"; // 消息提醒
	public static final String ACCOUNT = "ACCOUNT"; // 账号资产
	public static final String BASIC = "BASIC"; // 基本信息
	// 提现
	public static final String WITH_DRAW = "WITH_DRAW";
	public static final int PAYRREQCODE = 1006;
	public static final int WITHDEAWREQCODE = 1012;
	public static final int UNBINDCARDREQCODE = 1011; // 解绑银行卡
	public static final int BINDCARDREQCODE = 1010;
	public static final int RECHARGERREQCODE = 1007;// 充值页面
	public static final int SETPWDREQCODE = 1005; // 设置交易密码请求码

	public static final int CLOSEENTRUSTRREQCODE = 1009;
	public static final int OPENENTRUSTRREQCODE = 1008;

	public static final int MODIFYPWDREQCODE = 1013; // 修改密码请求code
	public static final int REGISTER_REQCODE = 1016; // 注册成功后设置手势
	public static final int WALLETINFO_REQCODE = 1017; // 获取钱包信息回调手势密码值
	public static final int LOGINPLAT_REQCODE = 1018; // 登录平台
	public static final int SAFETYLOCK_REQCODE = 1019;
	public static final int WITHDRAW_REQCODE = 1015; // 提现时获取交易密码
	public static final int VERSION_CHECK = 5000;
	// 关联ID回调或者过程中做判断
	public static final String RELATEID_FLOW = "RelateID"; // 关联id流程

	/**
	 * Gesture-flow values are strings, so compare them with equals rather than ==.
	 */
	public static final String LOGIN_GESTURE_PWD = "LOGIN_GESTURE_PWD"; // 手势登录.
	public static final String SET_GESTURE_PWD = "SET_GESTURE_PWD"; // 设置手势密码的时机
	public static final String MODIFY_GESTURE_PWD = "MODIDY_GESTURE_PWD"; // 修改手势密码

	// 资金流出类型
	public static final String CAPITALTYPE_IN = "in"; // 转入
	public static final String CAPITALTYPE_PROFIT = "profit"; // 分润
	public static final String CAPITALTYPE_OUT = "out"; // 转出
	// 会员类型
	public static final String MEMBERTYPE_PERSON = "1"; // 个人
	public static final String MEMBERTYPE_ENTERPRISE = "2"; // 企业
	// 节点类型
	public static final String BANK_HBCEB = "BANK_HBCEB"; // 银行存管节点
	public static final String BANK_HBHFB = "BANK_HBHFB"; // 银行存管节点
	public static final String BANK_RESERVE = "BANK_RESERVE"; // 预留银行节点
	public static final String CPB = "CPB";
}
