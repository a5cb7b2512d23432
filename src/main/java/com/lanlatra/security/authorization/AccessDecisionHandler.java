/*
 * Contract that answers yes or no for one request, given the request and a supplier of the current
 * authentication.
 */
package com.lanlatra.security.authorization;

import jakarta.servlet.http.HttpServletRequest;

import java.util.function.Supplier;

import org.springframework.security.core.Authentication;

public interface AccessDecisionHandler {

    /**
     * 用户访问决策判定
     *
     * @param authentication 身份认证信息
     * @param request        请求信息
     * @return 决策结果
     */
    boolean decide(Supplier<Authentication> authentication, HttpServletRequest request);

}
