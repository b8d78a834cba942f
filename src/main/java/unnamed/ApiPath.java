/*
 * Holds the server operations the wallet calls, each as an operation type name plus a relative
 * path ending in .m, set once per constant by the constructor. Neither value is unique: several
 * constants share a type (init, verifyCode, hostSms, validatePayPwd), and GETSALT and
 * GETHOSTWEBSALT share both. A lookup by either string can therefore match more than one constant.
 * Both fields have public setters, and a constant is a single shared instance, so a change through
 * a setter is seen by every caller for the rest of the process.
 */
package unnamed;

/**
 * ordinal() and values() follow declaration order, so inserting or moving a constant shifts the
 * ordinals of those after it; the stored strings do not depend on order.
 */
public enum ApiPath {




	/**
	 * 个推管理
	 */
	SAVEDEVICETOKEN("saveDeviceToken", "/msg/saveDeviceToken.m"),


	// 支付密码校验
	VALIDATEPAYPWD("validatePayPwd", "/payPwd/validatePayPwd.m"),
	// 个人支付密码修改
	MODIFYPAYPWD("modifyPayPwd", "/payPwd/modifyPayPwd.m"),
	//忘记支付密码短信下发
	FINDPWDINIT("findPwd", "/payPwd/findInit.m"),
	//密保手机找回-密保手机验证
	VERIFYMOBILEINIT("init", "/verifyMobile/init.m"),
	//密保手机找回-密保手机身份验证
	MOBILEVALIDATEPAYPWD("validatePayPwd", "/verifyMobile/validatePayPwd.m"),
	//密保手机找回-第三方身份验证
	MOBILEVALIDATEIDENTITY("validateIdentity", "/verifyMobile/validateIdentity.m"),
	//密保手机找回-密保手机短信下发
	VERIFYMOBILE("verifyMobile", "/verifyMobile/hostSms.m"),
	//密保手机找回-重置新绑定手机
	SETNEWMOBILE("setNewMobile", "/verifyMobile/setNewMobile.m"),
	//找回支付密码第三方证件校验
	VALIDATEIDENTITY("validateIdentity", "/payPwd/validateIdentity.m"),
	//获取解绑卡列表
	UNBINDBANKCARDLIST("cardList","/bindingBankCard/cardList.m"),

	// 获取绑定卡信息
	BINDCARDINIT("init","/bindingBankCard/init.m"),

	/**
	 * 提现
	 */

	//获取卡列表及可用余额
	BANKCARDLIST("bankcardList","/withdraw/init.m"),
	
	/**
	 * 绑卡
	 */
	
	//绑卡校验获取是否为借记卡
	CHECKCARDBIN("checkBin","/bindingBankCard/checkCardBin.m"),


	//校验，查询支持的银行信息
	QUERYSUPPORTBANK("querySupportBank","/bank/querySupportBank.m"),

	// 获取绑卡短信
	BINDCARDSMS("bindSms","/bindingBankCard/bindSms.m"),

	// 绑定银行卡
	BINDCARD("bindCard","/withdraw/bindCard.m"),

	//绑定银行卡
	BIND("bind","/bindingBankCard/bind.m"),

	/**
	 * 解绑
	 */
	 UNBINDCARDINIT("unbindinit","/bindingBankCard/unbindInit.m"),
	//获取解绑卡短信
	 UNBINDSMS("unbindSms","/bindingBankCard/unbindSms.m"),
	//解绑验询短信
	 UNBINDVERIFYCODE("verifyCode","/bindingBankCard/verifyCode.m"),
	//解绑绑卡
	UNBINDVERIFYPWD("unbindverifypwd","/bindingBankCard/unbind.m"),
	/**
	 * 校验
	 */
	//多元素校验获取多元素校验信息token
	GETMULTIELEMENTVALIDATE("getMultielementValidate","/validate/getMultielementValidate.m"),

	//获取多元素校验短信
	MULTIELEMENTHOSTSMS("getMultielementHostSms","/validate/hostSms.m"),

	//多元素校验短信验证
	MULTIELEMENTVERIFYSMS("getMultielementVerifySms","/validate/verifyCode.m"),

	//多元素校验支付密码校验
	MULTIELEMENTVERIFYPAYPWD("getMultielementVerifyPwd","/validate/verifyPayPwd.m"),
	
	//获取盐值
	GETSALT("getHostWebSalt","/salt/getHostWebSalt.m"),
    
	//获取盐值-校验第三方身份
	GETIDCARDSALT("getIndentityCardSalt", "/salt/getSalt.m"),
	
	/**
	 * 获取盐值 web 端
	 */
	
	//web 端获取盐值
	GETHOSTWEBSALT("getHostWebSalt","/salt/getHostWebSalt.m"),
	
	
	//web 端获取盐值
	GETCDWEBSALT("getCDWebSalt","/salt/getCDWebSalt.m"),
	

	//支付密码校验

	VERIFYPAYPWD("verifyPayPwd","/trade/verifyPayPwd.m"),
    
	//设置支付密码
	SETINIT("setInit","/payPwd/setInit.m"),
	
	//委托支付
	//委托支付初始化接口
    ENTRUSTINIT("init","/withhold/init.m"),
    
    //委托支付发送短信接口
    ENTRUSTHOSTSMS("entrustHostSms","/withhold/hostSms.m"),
    
    //委托校验验证码
    ENTRUSTVERIFYCODE("entrustVerifyCode","/withhold/verifyCode.m"),
    
    //委托支付授权接口
    AUTHORITY("authority","/withhold/authority.m"),
    
    //绑定签约发送短信验证
    BINDINGSMS("bindingSms","/withhold/bindingSms.m"),
    
    //绑定签约接口
    BINDING("binding","/withhold/binding.m"),
    

    //解约初始化
    RELIEVEINIT("relieveInit","/withhold/relieveInit.m"),
    //解约发送短信-钱包发送短信
    RELIEVEHOSTSMS("relieveHostSms","/withhold/relieveHostSms.m"),
    
    //解约验证验证码
    RELIEVEVERIFYCODE("relieveVerifyCode","/withhold/relieveVerifyCode.m"),
 
    //解约绑订解约接口
    RELIEVE("relieve","/withhold/relieve.m"),

	// 设置/修改支付密码
	SET_HOST_SMS("setHostSms","/payPwd/setHostSms.m"),
    /**
     * VERIFY_CODE and SET_PAY_PWD belong with SET_HOST_SMS to the pay password set/modify flow
     * under /payPwd/. The type verifyCode is shared with UNBINDVERIFYCODE and MVERIFYCODE, so only
     * the path tells these three apart.
     */
    VERIFY_CODE("verifyCode","/payPwd/verifyCode.m"),
    SET_PAY_PWD("setPayPwd","/payPwd/setPayPwd.m"),

	//获取 发送短信-钱包自己发
	HOSTSMS("hostSms", "/payPwd/hostSms.m"),

	//校验 发送短信
	VALIDATEHOSTSMS("validateHostSms", "/payPwd/validateHostSms.m"),

	//获取 重置支付密码设置
	FINDSETPAYPWD("findSetPayPwd", "/payPwd/findSetPayPwd.m"),

	// 查询用户是否有委托接口
	QUERY_WITHHOLD_AUTH_CONFIG("queryWithholdAuthConfig","/payPwd/queryWithholdAuthConfig.m"),

	//转账初始化
	TRANSFERINIT("transferInit","/transfer/init.m"),

	//充值和支付调用创建订单工具类接口
	PAYANDRECHARGE_ORDER("order","/trade/order.m"),


	//多元素校验短信-钱包自己发
	MHOSTSMS("hostSms", "/validate/hostSms.m"),

	//多元素校验短信验证
	MVERIFYCODE("verifyCode", "/validate/verifyCode.m"),

	//多元素校验支付密码验证
	MVERIFYPAYPWD("mverifyPayPwd", "/validate/verifyPayPwd.m"),

	//多元素校验结果查询接口
	MRESULT("result", "/validate/result.m"),


	//直接下单接口
	PAY("pay", "/order/pay.m"),

	//预下单接口
	ADVANCE("advance", "/order/advance.m"),

	//绑卡支付结果查询
	BINDCARDPAYRESULT("bindCardPayResult", "/order/result.m"),

	//获取用户与第三方关系列表
	GETRELATIONPARTNERLIST("getRelationPartnerList", "/merchant/getRelationPartnerList.m"),

	//查询用户绑定的卡列表接口
	GETCARDLIST("getCardList", "/bank/getCardList.m"),

	//查询用户资金明细接口
	CAPITALDETAIL("capitalDetail", "/member/capitalDetail.m"),

	//查询用户与第三方的关系接口
	GETPARTNERMEMBERINFO("getPartnerMemberInfo", "/merchant/getPartnerMemberInfo.m"),

	//查询用户是否有未解除风险提示的卡
	GET_ISUNBINDCARD("getIsUnBindCard","/security/isUnbindCard.m");

	/**
	 * Operation name such as "bindSms" for BINDCARDSMS; not a key, since several constants repeat
	 * it.
	 */
	private String operationType;
	/**
	 * Path starting with a slash, with no host or query, such as "/bindingBankCard/bindSms.m" for
	 * BINDCARDSMS.
	 */
	private String url;

	/**
	 * Enum constructors are implicitly private. setUrl only assigns, so each constant starts with
	 * exactly the literals in its declaration.
	 */
	private ApiPath(String operationType, String url) {
		this.operationType = operationType;
		this.setUrl(url);
	}

	public String getOperationType() {
		return operationType;
	}

	/**
	 * Replaces the name on the shared constant, so every later caller of getOperationType gets the
	 * new value.
	 */
	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Same rule as setOperationType: the new path is seen by every caller of getUrl.
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
