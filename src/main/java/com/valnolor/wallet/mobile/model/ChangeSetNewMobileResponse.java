/*
 * Reply holder for SETNEWMOBILE, which ChangeMobileNumberActivity builds with itself as the
 * listener. Its data class is empty, so only the ResponseBody base fields of Body carry
 * information.
 */
package com.valnolor.wallet.mobile.model;

import java.io.Serializable;

import unnamed.BaseResponse;
import unnamed.ResponseBody;
import unnamed.ResponseListener;

public class ChangeSetNewMobileResponse extends BaseResponse {
    private static final long serialVersionUID = -8419501189042829806L;


    public ChangeSetNewMobileResponse(ResponseListener responseListener) {
        super(responseListener);
    }


    @Override
    public ResponseBody getSubclassBody() {
        return body;
    }

    public Body body;

    public  static class Body extends ResponseBody implements Serializable {
        private static final long serialVersionUID = -6527608038824543037L;
        public ChangeSetNewMobile data;

    }

    public class ChangeSetNewMobile implements Serializable {
        private static final long serialVersionUID = 1679520423773229578L;

    }
}
