/*
 * Contract for token storage: save takes a whole token object, set stores a raw token string under
 * a key with an expiry in seconds, and the two getters and delete address entries by system type
 * plus subject content.
 */
package com.lanlatra.security.authentication.token;

public interface TokenHandler {

    /**
     * 保存令牌对象
     *
     * @param token 令牌对象
     */
    void save(Token token);

    /**
     * 保存令牌数据
     *
     * @param key    用户信息
     * @param token  token内容
     * @param expire 过期时间（秒）
     */
    void set(String key, String token, long expire);

    /**
     * 获取访问令牌信息
     *
     * @param system         系统类型信息
     * @param subjectContent 令牌主题信息
     * @return 对应的访问令牌信息
     */
    String getAccessToken(String system, String subjectContent);

    /**
     * 获取更新令牌信息
     *
     * @param system         系统类型信息
     * @param subjectContent 令牌主题信息
     * @return 对应的更新令牌信息
     */
    String getRefreshToken(String system, String subjectContent);

    /**
     * 移除令牌数据
     *
     * @param system         系统类型信息
     * @param subjectContent 令牌主题信息
     */
    void delete(String system, String subjectContent);
}
