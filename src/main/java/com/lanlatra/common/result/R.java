package com.lanlatra.common.result;

/**
 * 接口返回结果：{"code":…,"message":…}
 */
public class R {
    private final Integer code;
    private final String message;

    private R(final Integer code, final String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 成功结果
     *
     * @return 成功结果
     */
    public static R success() {
        return new R(RCode.SUCCESS.getCode(), RCode.SUCCESS.getMessage());
    }

    /**
     * 失败结果
     *
     * @param rCode   结果码
     * @param message 失败信息
     * @return 失败结果
     */
    public static R failure(final RCode rCode, final String message) {
        return new R(rCode.getCode(), message);
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
