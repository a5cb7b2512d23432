/*
 * Result codes that pair a numeric code with a default message. R.success copies both values of
 * SUCCESS, while R.failure keeps only the code and takes its caller's message.
 */
package com.lanlatra.common.result;

/**
 * 结果码
 */
public enum RCode {
    SUCCESS(200, "操作成功"),
    AUTH_FAIL(401, "身份认证失败"),
    AUTH_FAIL_PWD_EXPIRED(402, "密码已过期");

    private final Integer code;
    private final String message;

    RCode(final Integer code, final String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
