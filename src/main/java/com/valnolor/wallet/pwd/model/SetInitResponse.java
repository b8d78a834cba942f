/*
 * Models the reply that starts password setup: Body.data holds a SetPwdInit with member type,
 * mobile and a Protocol. Protocol pairs a domain with a list of Item entries, each a description
 * and a parameter. Other classes reuse Protocol and Item, and RechargeActivity forms a link by
 * appending an item's parameter to the domain. getSubclassBody exposes body through the
 * BaseResponse contract.
 */
package com.valnolor.wallet.pwd.model;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class SetInitResponse extends BaseResponse {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = -4072074125053992906L;

    public Body body;

    public SetInitResponse(ResponseListener listener) {
        super(listener);
    }

    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    /**
     * @ClassName: SetPwdInit
     * @Description: data
     */
    public static class SetPwdInit implements Serializable {
        private static final long serialVersionUID = 8010402219701562385L;
        public String memberType;
        public String mobile;
        public Protocol protocol;

    }

    /**
     * Shared by QueryWithholdAuthConfigResponse, ChoosePayWayActivity and RechargeActivity, which
     * pass it as a serializable Intent extra, so changing its fields affects all of them.
     */
    public static class Protocol implements Serializable {
        private static final long serialVersionUID = 1544531488211055440L;
        public String domain;
        public ArrayList<Item> items;
    }

    public static class Item implements Serializable {
        private static final long serialVersionUID = -3513954351068733960L;
        public String desc;
        public String parameter;
    }

    /**
     * @ClassName: Body
     * @Description: body
     */
    public static class Body extends ResponseBody implements Serializable {

        private static final long serialVersionUID = -1375696743894014703L;
        public SetPwdInit data;
    }
}
