/*
 * Adapts an AccessDecisionHandler to Spring Security's AuthorizationManager for HTTP requests:
 * check hands the unevaluated authentication supplier and the request to decide and wraps the
 * boolean in an AuthorizationDecision.
 */
package com.lanlatra.security.authorization;

import jakarta.servlet.http.HttpServletRequest;

import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authorization.AuthorizationDecision;
import org.springframework.security.authorization.AuthorizationManager;
import org.springframework.security.core.Authentication;

public class DynamicAccessDecisionManager implements AuthorizationManager<HttpServletRequest> {
    private static final Logger logger = LoggerFactory.getLogger(DynamicAccessDecisionManager.class);

    private final AccessDecisionHandler accessDecisionHandler;

    public DynamicAccessDecisionManager(AccessDecisionHandler accessDecisionHandler) {
        this.accessDecisionHandler = accessDecisionHandler;
    }

    @Override
    public void verify(Supplier<Authentication> authentication, HttpServletRequest request) {

        if (logger.isDebugEnabled()) {
            logger.debug("授权访问决策verify");
        }

        // The inherited default calls check and throws AccessDeniedException when the decision is
        // not granted, so this override only adds debug logging.
        AuthorizationManager.super.verify(authentication, request);
    }

    @Override
    public AuthorizationDecision check(Supplier<Authentication> authentication, HttpServletRequest request) {

        if (logger.isDebugEnabled()) {
            logger.debug("授权访问决策check");
        }

        // A false result denies the request; the handler alone decides, with no fallback to other
        // rules in this class.
        return new AuthorizationDecision(this.accessDecisionHandler.decide(authentication, request));
    }
}
