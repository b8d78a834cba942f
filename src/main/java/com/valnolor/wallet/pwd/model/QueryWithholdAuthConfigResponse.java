/*
 * Models the reply that describes withhold authorization settings. Body.data holds a
 * QueryWithholdAuthConfig with an open flag, an authProtocol string, a protocol and a list of
 * AuthInfo entries. Each AuthInfo describes one auth type with its description, limits and
 * bind-card flag, all as strings. getSubclassBody exposes body through the BaseResponse contract.
 */
package com.valnolor.wallet.pwd.model;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class QueryWithholdAuthConfigResponse extends BaseResponse {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = -694436539745730437L;

    public Body body;

    public QueryWithholdAuthConfigResponse(ResponseListener listener) {
        super(listener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    /**
     * @ClassName: QueryWithholdAuthConfig
     * @Description: data
     */
    public static class QueryWithholdAuthConfig implements Serializable {
        private static final long serialVersionUID = 2410496987677956766L;
        public String authProtocol;
        public String isOpenWithhold;
        /**
         * Reuses the Protocol shape from SetInitResponse, so both replies share one
         * domain-plus-items structure.
         */
        public SetInitResponse.Protocol protocol;

        public ArrayList<AuthInfo> authInfos;
    }

    public static class AuthInfo implements Serializable {
        private static final long serialVersionUID = -44785878174725722L;
        public String authType;
        public String authTypeDesc;
        /**
         * Both limits are kept as strings, so any numeric use needs parsing by the reader.
         */
        public String singleLimit;
        public String dayLimit;
        public String isBindCard;
    }

    /**
     * @ClassName: Body
     * @Description: body
     */
    public static class Body extends ResponseBody implements Serializable {

        private static final long serialVersionUID = 7999845535525422846L;
        public QueryWithholdAuthConfig data;
    }
}
