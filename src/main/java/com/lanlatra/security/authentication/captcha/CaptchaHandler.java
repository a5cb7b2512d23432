/*
 * Contract for a captcha lifecycle keyed by a user identifier: create produces the challenge
 * object, validate checks a submitted code, remove discards it.
 */
package com.lanlatra.security.authentication.captcha;

import java.awt.FontFormatException;
import java.io.IOException;

public interface CaptchaHandler {

    /**
     * 创建验证码信息
     *
     * @param key 用户标识
     * @return 验证码
     */
    Object create(String key) throws IOException, FontFormatException;

    /**
     * 校验输入的验证码
     *
     * @param key 用户标识
     * @param code 输入的验证码
     * @return 验证结果
     */
    boolean validate(String key, String code);

    /**
     * 删除验证码
     *
     * @param key 用户标识
     */
    void remove(String key);
}
