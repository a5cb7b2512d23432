/*
 * Mutable holder for an encoded password and its salt. The no-argument constructor plus setters
 * allow field-by-field filling, and PasswordUtilTest shows parseWrappedPassword returning both
 * values intact.
 */
package com.lanlatra.security.authentication.password;

/**
 * 带签名的密码：编码后的密码与盐值
 */
public class WrappedPassword {
    private String encodedPassword;
    private String salt;

    public WrappedPassword() {
    }

    public WrappedPassword(final String encodedPassword, final String salt) {
        this.encodedPassword = encodedPassword;
        this.salt = salt;
    }

    public String getEncodedPassword() {
        return encodedPassword;
    }

    public String getSalt() {
        return salt;
    }

    public void setEncodedPassword(final String encodedPassword) {
        this.encodedPassword = encodedPassword;
    }

    public void setSalt(final String salt) {
        this.salt = salt;
    }
}
