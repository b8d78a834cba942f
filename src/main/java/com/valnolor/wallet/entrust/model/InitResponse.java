/*
 * Response model for the entrust init call. The listener goes to BaseResponse, and getSubclassBody
 * returns the body field. body.data is an Entrust with the user's real name and identity card, a
 * list of AuthInfo entries, the withhold and protocol fields, and a pay-password flag. The
 * protocol field reuses the Protocol type nested in SetInitResponse from the pwd package instead
 * of declaring its own.
 */
package com.valnolor.wallet.entrust.model;

import com.valnolor.wallet.pwd.model.SetInitResponse;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class InitResponse extends BaseResponse {
    public InitResponse(ResponseListener listenre) {
        super(listenre);
    }

    private static final long serialVersionUID = 8568152468828335154L;

    public Body body;

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public static class Body extends ResponseBody implements Serializable {

        private static final long serialVersionUID = 1304955990358810972L;
        public Entrust data;
    }

    public static class Entrust implements Serializable {

        private static final long serialVersionUID = -3179351703796157382L;
        public String                       realName;
        public String                       identityCard;
        /**
         * Holds one AuthInfo per authorization method, each with its bank card, limits and phone.
         */
        public ArrayList<AuthInfo> authInfos;
        public String                       isOpenWithhold;
        public String                       authProtocol;
        public SetInitResponse.Protocol     protocol;
        public String                       isSetPayPwd;        //Y/N

    }

    /**
     * This is a different class from RelieveInitResponse.AuthInfo, which has an authId but no
     * bank, card number or phone fields, so the two cannot be swapped.
     */
    public static class AuthInfo implements Serializable {

        private static final long serialVersionUID = 7522727383532652854L;

        public String authType;
        public String authTypeDesc;
        public String bankName;
        public String lastCardNo;
        public String singleLimit;
        public String dayLimit;
        public String phoneNo;
        public String cardId;
        /**
         * A text flag rather than a boolean, so compare it as a string.
         */
        public String isBindCard;
        public String cardType;
    }


}
