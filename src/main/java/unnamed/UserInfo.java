/*
 * Serializable user record holding a login name, real name and token, stored by UserInfoCache.
 * Only the name is set on construction; the other fields stay null until set.
 */
package unnamed;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Kept fixed so that instances already written to disk still deserialize after the class is
     * rebuilt.
     */
    private static final long serialVersionUID = -2386608605439419699L;
    private String realName;
    private String token;
    private String userName;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getRealName(){
        return realName;
    }

    public void setUserName(String userName){
        this.userName = userName;
    }

    public void setToken(String token){
        this.token = token;
    }

    public void setRealName(String name){
        this.realName = name;
    }

    public String getToken() {
        return token;
    }
}
