/*
 * Keeps access and refresh tokens in a concurrent map, each stamped with an absolute expiry in
 * milliseconds. save stores both tokens of a Token under keys built from system and subject, with
 * lifetimes from the token config. Every read goes through get, which drops an entry once its time
 * has passed. delete removes both keys of one subject.
 */
package com.lanlatra.security.authentication.token;

import com.lanlatra.security.SecurityConfigProperties;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

/**
 * 内存中的令牌存储，令牌数据到期后失效
 */
@Component
public class MemoryTokenHandler implements TokenHandler {
    private final SecurityConfigProperties securityConfigProperties;
    private final Map<String, Entry> store = new ConcurrentHashMap<>();

    public MemoryTokenHandler(final SecurityConfigProperties securityConfigProperties) {
        this.securityConfigProperties = securityConfigProperties;
    }

    @Override
    public void save(Token token) {
        SecurityConfigProperties.Token tokenConfig = this.securityConfigProperties.getTokenConfig();
        set(accessKey(token.getSystem(), token.getSubjectContent()), token.getAccessToken(), tokenConfig.getAccessTokenExpiresIn());
        set(refreshKey(token.getSystem(), token.getSubjectContent()), token.getRefreshToken(), tokenConfig.getRefreshTokenExpiresIn());
    }

    @Override
    public void set(String key, String token, long expire) {
        // expire is in seconds and is converted to milliseconds. For example, saving at time T ms
        // with expire 1 gives expireAt T+1000.
        this.store.put(key, new Entry(token, System.currentTimeMillis() + expire * 1000));
    }

    @Override
    public String getAccessToken(String system, String subjectContent) {
        return get(accessKey(system, subjectContent));
    }

    @Override
    public String getRefreshToken(String system, String subjectContent) {
        return get(refreshKey(system, subjectContent));
    }

    @Override
    public void delete(String system, String subjectContent) {
        this.store.remove(accessKey(system, subjectContent));
        this.store.remove(refreshKey(system, subjectContent));
    }

    /**
     * 读取未过期的令牌数据，已过期的移除
     */
    private String get(String key) {
        Entry entry = this.store.get(key);
        if (null == entry) {
            return null;
        }
        // An entry counts as expired at exactly its expireAt. The two-argument remove deletes only
        // this same entry, so a token saved under the key in the meantime is kept.
        if (entry.expireAt() <= System.currentTimeMillis()) {
            this.store.remove(key, entry);
            return null;
        }
        return entry.value();
    }

    /**
     * The access: and refresh: prefixes keep the two tokens of the same system and subject under
     * different keys.
     */
    private static String accessKey(String system, String subjectContent) {
        return "access:" + system + ":" + subjectContent;
    }

    private static String refreshKey(String system, String subjectContent) {
        return "refresh:" + system + ":" + subjectContent;
    }

    private record Entry(String value, long expireAt) {
    }
}
