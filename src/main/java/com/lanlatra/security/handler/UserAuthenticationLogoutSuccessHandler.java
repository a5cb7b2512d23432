/*
 * Completes a logout by removing the user's stored tokens, running the log step and then always
 * answering with a JSON success result, even when there was no authenticated user to clean up.
 * Token removal fetches TokenManager from the Spring context at call time instead of holding an
 * injected reference.
 */
package com.lanlatra.security.handler;

import com.lanlatra.common.result.R;
import com.lanlatra.common.util.SpringUtil;
import com.lanlatra.security.authentication.token.TokenManager;
import com.lanlatra.security.util.HandlerUtil;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;

public class UserAuthenticationLogoutSuccessHandler implements LogoutSuccessHandler {
    private static final Logger logger = LoggerFactory.getLogger(UserAuthenticationLogoutSuccessHandler.class);

    @Override
    public void onLogoutSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) {

        if (logger.isDebugEnabled()) {
            logger.debug("用户注销");
        }

        // 删除Token数据
        destroyToken(authentication);

        // 保存日志
        saveLog(request, authentication);

        // 返回JSON结果
        HandlerUtil.responseJson(response, R.success());
    }

    private void destroyToken(Authentication authentication) {
        // A missing authentication or a principal that is not UserDetails skips token removal
        // without failing the logout response.
        if (null == authentication || !(authentication.getPrincipal() instanceof UserDetails userDetails)) {
            return;
        }

        TokenManager tokenManager = SpringUtil.getBean(TokenManager.class);
        // Tokens are always removed under the MANAGER system, keyed by username, so entries stored
        // under any other system for the same user are left alone.
        tokenManager.destroyToken(TokenManager.System.MANAGER, userDetails.getUsername());

    }

    /**
     * 保存注销信息
     *
     * @param request  请求信息
     * @param authentication 身份认证信息
     */
    private void saveLog(HttpServletRequest request, Authentication authentication) {

    }
}
