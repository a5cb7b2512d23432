/*
 * Static password helpers: fastjson2 wrapping and unwrapping of an encoded password with its salt,
 * an MD5 hex digest, and random passwords drawn from a fixed character set by one shared
 * SecureRandom.
 */
package com.lanlatra.security.authentication.password;

import com.alibaba.fastjson2.JSON;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.springframework.util.DigestUtils;

public class PasswordUtil {

    public static final String BASE_CHAR_UP = "ABCDEFGHIJKLMNOPQRSTUVWXYZ!_";
    /**
     * 36 lowercase letters and digits plus the 28 characters of BASE_CHAR_UP give 64 symbols, so
     * each random character carries 6 bits and a default 8-character password 48 bits.
     */
    public static final String BASE_CHAR_NUMBER = "abcdefghijklmnopqrstuvwxyz0123456789" + BASE_CHAR_UP;
    public static final int PASSWORD_DEFAULT_LENGTH = 8;
    /**
     * 180 days in milliseconds, 15,552,000,000; the L on 180 makes the product long, since it
     * exceeds int range.
     */
    public static final long EXPIRE_TIME_MILLI = 180L * 24 * 60 * 60 * 1000;

    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    /**
     * 获取带签名的密码
     *
     * @param encodedPassword 编码后的密码
     * @param salt            盐值
     * @return 签名密码
     */
    public static String getWrappedPassword(String encodedPassword, String salt) {
        WrappedPassword wrappedPassword = new WrappedPassword(encodedPassword, salt);
        return JSON.toJSONString(wrappedPassword);
    }

    /**
     * 解签名密码
     *
     * @param wrappedPassword 已签名的密码
     * @return 签名密码
     */
    public static WrappedPassword parseWrappedPassword(String wrappedPassword) {
        return JSON.to(WrappedPassword.class, wrappedPassword);
    }

    public static String encodeMD5Password(String password) {
        return DigestUtils.md5DigestAsHex(password.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 随机密码
     *
     * @return 随机密码
     */
    public static String randomPassword() {
        return randomString(BASE_CHAR_NUMBER, PASSWORD_DEFAULT_LENGTH);
    }

    /**
     * 随机密码
     *
     * @return 随机密码
     */
    public static String randomPassword(int size) {
        // A size of zero or less falls back to 8 characters, so the result is never empty.
        return randomString(BASE_CHAR_NUMBER, size > 0 ? size : PASSWORD_DEFAULT_LENGTH);
    }

    /**
     * 使用安全随机数从字符集中生成随机字符串
     */
    private static String randomString(String baseString, int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(baseString.charAt(SECURE_RANDOM.nextInt(baseString.length())));
        }
        return builder.toString();
    }
}
