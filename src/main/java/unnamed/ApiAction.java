/*
 * Maps each server call to two strings, an action name and a request path that begins with "/" and
 * ends in ".m", read through getAction and getPath. Neither string is unique across constants.
 * Four constants share the action "init", and pairs share "validatePayPwd", "validateIdentity" and
 * "verifyCode". Three pairs share a path, so a constant cannot be recovered from either string
 * alone.
 */
package unnamed;

public enum ApiAction {
	
	SAVEDEVICETOKEN("saveDeviceToken", "/msg/saveDeviceToken.m"),
	
	/**
	 * Pay-password calls under /payPwd. VALIDATEPAYPWD shares its action name with
	 * MOBILEVALIDATEPAYPWD below, but not its path.
	 */
	VALIDATEPAYPWD("validatePayPwd", "/payPwd/validatePayPwd.m"),
	MODIFYPAYPWD("modifyPayPwd", "/payPwd/modifyPayPwd.m"),
	FINDPWDINIT("findPwd", "/payPwd/findInit.m"),
	
	/**
	 * Mobile-number calls under /verifyMobile. MOBILEVALIDATEIDENTITY shares its action with
	 * VALIDATEIDENTITY, which uses /payPwd instead.
	 */
	VERIFYMOBILEINIT("init", "/verifyMobile/init.m"),
	MOBILEVALIDATEPAYPWD("validatePayPwd", "/verifyMobile/validatePayPwd.m"),
	MOBILEVALIDATEIDENTITY("validateIdentity", "/verifyMobile/validateIdentity.m"),
	VERIFYMOBILE("verifyMobile", "/verifyMobile/hostSms.m"),
	SETNEWMOBILE("setNewMobile", "/verifyMobile/setNewMobile.m"),

	VALIDATEIDENTITY("validateIdentity", "/payPwd/validateIdentity.m"),
	
	/**
	 * Bank-card calls. Most live under /bindingBankCard, but BANKCARDLIST and BINDCARD point into
	 * /withdraw, and BANKCARDLIST reuses the action "init" like BINDCARDINIT.
	 */
	UNBINDBANKCARDLIST("cardList", "/bindingBankCard/cardList.m"),
	BINDCARDINIT("init", "/bindingBankCard/init.m"),
	BANKCARDLIST("init", "/withdraw/init.m"),
	CHECKCARDBIN("checkBin", "/bindingBankCard/checkCardBin.m"),
	BINDCARDSMS("bindSms", "/bindingBankCard/bindSms.m"),
	BINDCARD("bindCard", "/withdraw/bindCard.m"),
	BIND("bind", "/bindingBankCard/bind.m"),
	UNBINDCARDINIT("unbindinit", "/bindingBankCard/unbindInit.m"),
	UNBINDVERIFYPWD("unbindverifypwd", "/bindingBankCard/unbind.m"),
	
	/**
	 * Multi-element validation. These three /validate paths are reused by MHOSTSMS, MVERIFYCODE
	 * and MVERIFYPAYPWD further down under different action names.
	 */
	GETMULTIELEMENTVALIDATE("getMultielementValidate", "/validate/getMultielementValidate.m"),
	MULTIELEMENTHOSTSMS("getMultielementHostSms", "/validate/hostSms.m"),
	MULTIELEMENTVERIFYSMS("getMultielementVerifySms", "/validate/verifyCode.m"),
	MULTIELEMENTVERIFYPAYPWD("getMultielementVerifyPwd", "/validate/verifyPayPwd.m"),
	
	/**
	 * Salt lookups come from two prefixes, /member and /salt. VERIFYPAYPWD is grouped here but
	 * targets /trade.
	 */
	GETSALT("getSalt", "/member/getSalt.m"),
	GETIDCARDSALT("getIndentityCardSalt", "/salt/getSalt.m"),
	GETHOSTWEBSALT("getHostWebSalt", "/salt/getHostWebSalt.m"),
	GETCDWEBSALT("getCDWebSalt", "/salt/getCDWebSalt.m"),
	VERIFYPAYPWD("verifyPayPwd", "/trade/verifyPayPwd.m"),
	
	LOGINWALLET("loginWallet", "/member/walletLogin.m"),
	GETPARTNERALLLIST("getPartnerAllList", "/merchant/getPartnerAllList.m"),
	PARTNERLOGIN("partnetLogin", "/member/partnerLogin.m"),
	REGISTWALLET("registWallet", "/member/registWallet.m"),
	SENDSMS("sendSms", "/verification/sendSms.m"),
	VALIDATECODE("validateCode", "/verification/validateCode.m"),
	SETPASSWORD("setPassword", "/member/setPassword.m"),
	RELATIONWALLET("relationWallet", "/member/relationWallet.m"),
	GETMEMBERID("getMemberId", "/member/getMemberId.m"),
	CHECKPASSWORD("checkPassword", "/member/checkPassword.m"),
	
	SETINIT("setInit", "/payPwd/setInit.m"),
	
	/**
	 * Withholding authorisation and its release, all under /withhold.
	 */
	ENTRUSTINIT("init", "/withhold/init.m"),
	ENTRUSTHOSTSMS("entrustHostSms", "/withhold/hostSms.m"),
	ENTRUSTVERIFYCODE("entrustVerifyCode", "/withhold/verifyCode.m"),
	AUTHORITY("authority", "/withhold/authority.m"),
	BINDINGSMS("bindingSms", "/withhold/bindingSms.m"),
	BINDING("binding", "/withhold/binding.m"),
	RELIEVEINIT("relieveInit", "/withhold/relieveInit.m"),
	RELIEVEHOSTSMS("relieveHostSms", "/withhold/relieveHostSms.m"),
	RELIEVEVERIFYCODE("relieveVerifyCode", "/withhold/relieveVerifyCode.m"),
	RELIEVE("relieve", "/withhold/relieve.m"),
	
	SET_HOST_SMS("setHostSms", "/payPwd/setHostSms.m"),
	VERIFY_CODE("verifyCode", "/payPwd/verifyCode.m"),
	SET_PAY_PWD("setPayPwd", "/payPwd/setPayPwd.m"),

	QUERY_WITHHOLD_AUTH_CONFIG("queryWithholdAuthConfig", "/payPwd/queryWithholdAuthConfig.m"),	

	TRANSFERINIT("transferInit", "/transfer/init.m"),
	
	PAYANDRECHARGE_ORDER("order", "/trade/order.m"),
	
	/**
	 * Same paths as the multi-element constants above, told apart only by action name.
	 */
	MHOSTSMS("hostSms", "/validate/hostSms.m"),
	MVERIFYCODE("verifyCode", "/validate/verifyCode.m"),
	MVERIFYPAYPWD("mverifyPayPwd", "/validate/verifyPayPwd.m"),

	MRESULT("result", "/validate/result.m"),
	
	GETRELATIONPARTNERLIST("getRelationPartnerList", "/merchant/getRelationPartnerList.m"),
	GETCARDLIST("getCardList", "/merchant/getCardList.m"),
	CAPITALDETAIL("capitalDetail", "/member/capitalDetail.m"),
	GETPARTNERMEMBERINFO("getPartnerMemberInfo", "/merchant/getPartnerMemberInfo.m"),
	GETUSERINFO("getUserInfo", "/member/getUserInfo.m"),
	LOGOUT("logOut", "/member/logOut.m"),
	VERIFICATIONPARTNER("verificationPartner", "/merchant/verificationPartner.m"),
	APPVERSIONCHECK("appVersionCheck", "/wallet/appVersionCheck.m"),
	RELATIONPARTNER("relationPartner", "/member/relationPartner.m"),
	/**
	 * The lone semicolon ends the constant list after the trailing comma; fields and methods must
	 * follow it.
	 */
	;
	
	/**
	 * Mutable per constant. Each enum constant exists once per process, so a setPath call changes
	 * the path seen by every caller.
	 */
	private String path;
	private String action;

	/**
	 * Arguments run action first, then path, the reverse of the field order above; new constants
	 * must keep this order.
	 */
	private ApiAction(String action, String path)
	{
		this.action = action;
		setPath(path);
	}

	public String getAction() {
		return action;
	}


	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
