/*
 * Builds the Spring Security filter chain from SecurityConfigProperties: form login with a JSON
 * failure handler, a logout endpoint, URLs open without login, and either plain "logged in" access
 * or a per-request check delegated to the application's AccessDecisionHandler. It also adapts the
 * application's UserService into the UserDetailsService that form login uses to load accounts.
 * CSRF protection is disabled, so posts to the login and logout APIs need no token.
 */
package com.lanlatra.security;

import com.lanlatra.security.authentication.user.UserService;
import com.lanlatra.security.authorization.AccessDecisionHandler;
import com.lanlatra.security.authorization.DynamicAccessDecisionManager;
import com.lanlatra.security.handler.UserAuthenticationFailureHandler;
import com.lanlatra.security.handler.UserAuthenticationLogoutSuccessHandler;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.web.SecurityFilterChain;

@Configuration
@EnableWebSecurity
public class SecurityConfig {
    private static final Logger logger = LoggerFactory.getLogger(SecurityConfig.class);

    /**
     * 按配置项构建安全过滤链：表单登录、注销、免认证地址与（动态）授权
     *
     * @param http                  HTTP安全配置
     * @param properties            安全配置项
     * @param accessDecisionHandler 应用提供的访问决策（启用动态授权时使用）
     * @return 安全过滤链
     */
    @Bean
    public SecurityFilterChain securityFilterChain(final HttpSecurity http, final SecurityConfigProperties properties, final ObjectProvider<AccessDecisionHandler> accessDecisionHandler) throws Exception {
        // The configuration is read once here, and the lambdas below capture these locals when the
        // chain is built.
        SecurityConfigProperties.Login login = properties.getLoginConfig();
        List<String> authenticationIgnoredUrls = properties.getAuthentication().getIgnoredUrls();
        SecurityConfigProperties.Authorization authorization = properties.getAuthorization();

        if (logger.isDebugEnabled()) {
            logger.debug("构建安全过滤链，动态授权：{}", authorization.getEnableDynamic());
        }

        http.csrf(AbstractHttpConfigurer::disable)
                .formLogin(form -> form.loginPage(login.getLoginPage())
                        .loginProcessingUrl(login.getLoginApi())
                        .usernameParameter(login.getUsernameParameter())
                        .passwordParameter(login.getPasswordParameter())
                        .failureHandler(new UserAuthenticationFailureHandler())
                        .permitAll())
                .logout(logout -> logout.logoutUrl(login.getLogoutApi())
                        .logoutSuccessHandler(new UserAuthenticationLogoutSuccessHandler()))
                .authorizeHttpRequests(requests -> {
                    // Matchers are checked in the order they are registered and the first match
                    // decides, so the open URLs must come before anyRequest. A null list registers
                    // no open URLs.
                    if (null != authenticationIgnoredUrls) {
                        requests.requestMatchers(authenticationIgnoredUrls.toArray(String[]::new)).permitAll();
                    }
                    // Boolean.TRUE.equals treats a null flag as false, so an unset flag takes the
                    // static branch.
                    if (Boolean.TRUE.equals(authorization.getEnableDynamic())) {
                        if (null != authorization.getIgnoredUrls()) {
                            // These URLs still need a login but skip the dynamic check; in
                            // SecurityConfigTest, guest gets /error's 404 instead of a 403.
                            requests.requestMatchers(authorization.getIgnoredUrls().toArray(String[]::new)).authenticated();
                        }
                        // The handler bean is resolved only when dynamic mode is on, and getObject
                        // fails if none exists. The manager is created once and shared by every
                        // request.
                        DynamicAccessDecisionManager manager = new DynamicAccessDecisionManager(accessDecisionHandler.getObject());
                        // Every request not matched above goes to manager.check with the current
                        // authentication and the servlet request.
                        requests.anyRequest().access((authentication, context) -> manager.check(authentication, context.getRequest()));
                    } else {
                        // In static mode any login is enough, which is why guest reaches
                        // /protected in StaticAuthorizationTest.
                        requests.anyRequest().authenticated();
                    }
                });
        return http.build();
    }

    /**
     * 由应用的UserService加载用户信息
     *
     * @param userService 应用提供的用户服务
     * @return 用户信息服务
     */
    @Bean
    public UserDetailsService userDetailsService(final UserService userService) {
        // The method reference adapts UserService.loadUserByUsername to the UserDetailsService
        // interface.
        return userService::loadUserByUsername;
    }
}
