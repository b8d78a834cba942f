/*
 * Gives shared lazy access to three native string functions from the library "encrypt"; each
 * public method only forwards its arguments to the matching native method, so all hashing,
 * encryption and password work happens in native code.
 */
package com.raltator.android.app.encrypt;

public class JniEncryptI {
    private static JniEncryptI instance;
    
    private JniEncryptI()
    {
    }
    
    public static JniEncryptI getInstance()
    {
        if(null == instance)
        {
            instance = new JniEncryptI();
        }
        return instance;
    }
    public String setPassword(String userId,String password) {
        return setPasswordFromJNI(userId, password);
    }
    public String sha256(String str)
    {
        return sha256FromJNI(str);
    }
    public String aes256(String pwd,String str)
    {
        return aes256FromJNI(pwd, str);
    }
    static {
    	// Runs once when the class is first initialized, so the native methods are bound before
    	// any call reaches them.
    	System.loadLibrary("encrypt");
    }
    public native String sha256FromJNI(String str);
    
    public native String aes256FromJNI(String pwd, String str);
    
    public native  String setPasswordFromJNI(String phoneId, String password);

}
