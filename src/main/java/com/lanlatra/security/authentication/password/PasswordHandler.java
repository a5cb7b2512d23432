/*
 * Contract for recovering a plaintext password from a submitted payload with a source value, and
 * for creating a key for a named transformation.
 */
package com.lanlatra.security.authentication.password;

public interface PasswordHandler {

    /**
     * 解密密码
     *
     * @param passwordPayload 已签名的密码
     * @param source          签名所用特征码
     * @return 密码明文
     */
    String decryptPassword(String passwordPayload, String source);

    /**
     * 创建密钥
     *
     * @param transformation 加密算法
     * @return 密钥
     */
    String createKey(String transformation);

}
