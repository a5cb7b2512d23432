/*
 * Deletes a subject's stored tokens through the injected TokenHandler. Inside this class the name
 * System refers to the nested enum, not java.lang.System. Its name() becomes the handler's system
 * string, so MANAGER is passed as "MANAGER", the value the tests use.
 */
package com.lanlatra.security.authentication.token;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class TokenManager {
    private static final Logger logger = LoggerFactory.getLogger(TokenManager.class);

    private final TokenHandler tokenHandler;

    public TokenManager(final TokenHandler tokenHandler) {
        this.tokenHandler = tokenHandler;
    }

    /**
     * 销毁令牌
     *
     * @param system         系统类型
     * @param subjectContent 令牌主题信息
     */
    public void destroyToken(System system, String subjectContent) {

        if (logger.isDebugEnabled()) {
            logger.debug("销毁令牌：{} {}", system, subjectContent);
        }

        // A null system throws here, before the handler is called.
        this.tokenHandler.delete(system.name(), subjectContent);
    }

    /**
     * 系统类型
     */
    public enum System {
        MANAGER
    }
}
