/*
 * Immutable holder for one subject's access and refresh tokens within a named system.
 * MemoryTokenHandler.save uses system and subject to build both storage keys and stores each token
 * with its own lifetime.
 */
package com.lanlatra.security.authentication.token;

/**
 * 令牌对象：某系统中某主题的访问令牌与更新令牌
 */
public class Token {
    private final String system;
    private final String subjectContent;
    private final String accessToken;
    private final String refreshToken;

    public Token(final String system, final String subjectContent, final String accessToken, final String refreshToken) {
        this.system = system;
        this.subjectContent = subjectContent;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getSystem() {
        return system;
    }

    public String getSubjectContent() {
        return subjectContent;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
