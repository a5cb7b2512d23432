/*
 * Turns a failed login into a JSON failure body: expired credentials get their own result code and
 * a fixed message, while every other AuthenticationException is reported with AUTH_FAIL and the
 * exception's own message.
 */
package com.lanlatra.security.handler;

import com.lanlatra.common.result.R;
import com.lanlatra.common.result.RCode;
import com.lanlatra.security.util.HandlerUtil;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.CredentialsExpiredException;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;

public class UserAuthenticationFailureHandler implements AuthenticationFailureHandler {
    private static final Logger logger = LoggerFactory.getLogger(UserAuthenticationFailureHandler.class);

    @Override
    public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response, AuthenticationException exception) {

        if (logger.isDebugEnabled()) {
            // Passing the exception as the last argument logs its stack trace, and only at debug
            // level.
            logger.debug("用户身份认证失败！", exception);
        }

        // The else branch takes every remaining AuthenticationException subtype, so only this one
        // type gets the dedicated code.
        if (exception instanceof CredentialsExpiredException) {
            HandlerUtil.responseJson(response, R.failure(RCode.AUTH_FAIL_PWD_EXPIRED, "密码已过期，请联系管理员重置密码！"));
        } else {
            HandlerUtil.responseJson(response, R.failure(RCode.AUTH_FAIL, exception.getMessage()));
        }
    }
}
