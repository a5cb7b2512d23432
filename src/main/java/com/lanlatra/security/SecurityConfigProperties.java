/*
 * Holds the security settings that Spring Boot binds from properties under the security.config
 * prefix, split into an authentication tree (ignored URLs plus login, JWT and token sub-settings)
 * and an authorization tree. Every nested object is created eagerly, so an unconfigured section
 * still yields its field defaults instead of null. The three get...Config shortcuts reach into the
 * authentication tree without a null check. With relaxed binding, a key such as
 * security.config.authentication.jwt.secret-key ends up in getJwtConfig().getSecretKey(). Lists
 * and secret keys have no defaults and stay null until configured.
 */
package com.lanlatra.security;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "security.config")
public class SecurityConfigProperties {
    /**
     * Both roots start as empty instances so binding can fill them field by field; replacing
     * authentication with null through its setter would make getJwtConfig, getLoginConfig and
     * getTokenConfig throw NullPointerException.
     */
    private Authentication authentication = new Authentication();
    private Authorization authorization = new Authorization();

    /**
     * Reads the current authentication object on every call, so a later setAuthentication is
     * reflected here and in the other two shortcuts.
     */
    public SecurityConfigProperties.Jwt getJwtConfig() {
        return this.getAuthentication().getJwt();
    }

    public SecurityConfigProperties.Login getLoginConfig() {
        return this.getAuthentication().getLogin();
    }

    public SecurityConfigProperties.Token getTokenConfig() {
        return this.getAuthentication().getToken();
    }

    public SecurityConfigProperties.Authentication getAuthentication() {
        return authentication;
    }

    public SecurityConfigProperties.Authorization getAuthorization() {
        return authorization;
    }

    public void setAuthentication(final SecurityConfigProperties.Authentication authentication) {
        this.authentication = authentication;
    }

    public void setAuthorization(final SecurityConfigProperties.Authorization authorization) {
        this.authorization = authorization;
    }

    /**
     * Authentication settings; its ignoredUrls list is a separate field from the one in
     * Authorization, so configuring one list leaves the other untouched.
     */
    public static class Authentication {
        /**
         * Null when no value is bound, because no empty list is created; callers iterating it must
         * handle null.
         */
        private List<String> ignoredUrls;
        private SecurityConfigProperties.Login login = new SecurityConfigProperties.Login();
        private SecurityConfigProperties.Jwt jwt = new SecurityConfigProperties.Jwt();
        private SecurityConfigProperties.Token token = new SecurityConfigProperties.Token();

        public Authentication() {
        }

        /**
         * Assigns every argument directly, so passing null for login, jwt or token replaces the
         * eagerly created default with null.
         */
        public Authentication(final List<String> ignoredUrls, final SecurityConfigProperties.Login login, final SecurityConfigProperties.Jwt jwt, final SecurityConfigProperties.Token token) {
            this.ignoredUrls = ignoredUrls;
            this.login = login;
            this.jwt = jwt;
            this.token = token;
        }

        public List<String> getIgnoredUrls() {
            return ignoredUrls;
        }

        public SecurityConfigProperties.Login getLogin() {
            return login;
        }

        public SecurityConfigProperties.Jwt getJwt() {
            return jwt;
        }

        public SecurityConfigProperties.Token getToken() {
            return token;
        }

        public void setIgnoredUrls(final List<String> ignoredUrls) {
            this.ignoredUrls = ignoredUrls;
        }

        public void setLogin(final SecurityConfigProperties.Login login) {
            this.login = login;
        }

        public void setJwt(final SecurityConfigProperties.Jwt jwt) {
            this.jwt = jwt;
        }

        public void setToken(final SecurityConfigProperties.Token token) {
            this.token = token;
        }
    }

    /**
     * Login endpoint settings: the page and API paths have no defaults, while the request
     * parameter names default to username, password, captcha and extend.
     */
    public static class Login {
        private String loginPage;
        private String loginApi;
        private String logoutApi;
        private String usernameParameter = "username";
        private String passwordParameter = "password";
        /**
         * Captcha checking is on by default; these are Boolean wrappers, so a null set through the
         * setter would throw if a caller unboxes it.
         */
        private Boolean enableLoginCaptcha = true;
        private String captchaParameter = "captcha";
        /**
         * The extra parameter named by extendParameter is disabled by default.
         */
        private Boolean enableExtendParameter = false;
        private String extendParameter = "extend";

        public Login() {
        }

        /**
         * Every argument overwrites the field defaults, including the parameter names, so nulls
         * passed here are kept as nulls.
         */
        public Login(final String loginPage, final String loginApi, final String logoutApi, final String usernameParameter, final String passwordParameter, final Boolean enableLoginCaptcha, final String captchaParameter, final Boolean enableExtendParameter, final String extendParameter) {
            this.loginPage = loginPage;
            this.loginApi = loginApi;
            this.logoutApi = logoutApi;
            this.usernameParameter = usernameParameter;
            this.passwordParameter = passwordParameter;
            this.enableLoginCaptcha = enableLoginCaptcha;
            this.captchaParameter = captchaParameter;
            this.enableExtendParameter = enableExtendParameter;
            this.extendParameter = extendParameter;
        }

        public String getLoginPage() {
            return loginPage;
        }

        public String getLoginApi() {
            return loginApi;
        }

        public String getLogoutApi() {
            return logoutApi;
        }

        public String getUsernameParameter() {
            return usernameParameter;
        }

        public String getPasswordParameter() {
            return passwordParameter;
        }

        public Boolean getEnableLoginCaptcha() {
            return enableLoginCaptcha;
        }

        public String getCaptchaParameter() {
            return captchaParameter;
        }

        public Boolean getEnableExtendParameter() {
            return enableExtendParameter;
        }

        public String getExtendParameter() {
            return extendParameter;
        }

        public void setLoginPage(final String loginPage) {
            this.loginPage = loginPage;
        }

        public void setLoginApi(final String loginApi) {
            this.loginApi = loginApi;
        }

        public void setLogoutApi(final String logoutApi) {
            this.logoutApi = logoutApi;
        }

        public void setUsernameParameter(final String usernameParameter) {
            this.usernameParameter = usernameParameter;
        }

        public void setPasswordParameter(final String passwordParameter) {
            this.passwordParameter = passwordParameter;
        }

        public void setEnableLoginCaptcha(final Boolean enableLoginCaptcha) {
            this.enableLoginCaptcha = enableLoginCaptcha;
        }

        public void setCaptchaParameter(final String captchaParameter) {
            this.captchaParameter = captchaParameter;
        }

        public void setEnableExtendParameter(final Boolean enableExtendParameter) {
            this.enableExtendParameter = enableExtendParameter;
        }

        public void setExtendParameter(final String extendParameter) {
            this.extendParameter = extendParameter;
        }
    }

    /**
     * Authorization settings; dynamic per-request decisions are off unless enableDynamic is set to
     * true, and ignoredUrls stays null when not configured.
     */
    public static class Authorization {
        private Boolean enableDynamic = false;
        private List<String> ignoredUrls;

        public Authorization() {
        }

        public Authorization(final Boolean enableDynamic, final List<String> ignoredUrls) {
            this.enableDynamic = enableDynamic;
            this.ignoredUrls = ignoredUrls;
        }

        public Boolean getEnableDynamic() {
            return enableDynamic;
        }

        public List<String> getIgnoredUrls() {
            return ignoredUrls;
        }

        public void setEnableDynamic(final Boolean enableDynamic) {
            this.enableDynamic = enableDynamic;
        }

        public void setIgnoredUrls(final List<String> ignoredUrls) {
            this.ignoredUrls = ignoredUrls;
        }
    }

    /**
     * JWT settings; validityPeriod defaults to 7, with its unit decided by the code that reads it,
     * while secretKey has no default.
     */
    public static class Jwt {
        private String secretKey;
        private Integer validityPeriod = 7;

        public Jwt() {
        }

        public Jwt(final String secretKey, final Integer validityPeriod) {
            this.secretKey = secretKey;
            this.validityPeriod = validityPeriod;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public Integer getValidityPeriod() {
            return validityPeriod;
        }

        public void setSecretKey(final String secretKey) {
            this.secretKey = secretKey;
        }

        public void setValidityPeriod(final Integer validityPeriod) {
            this.validityPeriod = validityPeriod;
        }
    }

    /**
     * Access and refresh token settings; under the defaults the refresh expiry of 14400 is twice
     * the access expiry of 7200, and both secret keys stay null until configured.
     */
    public static class Token {
        private String accessTokenSecretKey;
        private Long accessTokenExpiresIn = 7200L;
        private String refreshTokenSecretKey;
        private Long refreshTokenExpiresIn = 14400L;

        public Token() {
        }

        /**
         * Assigns all four values directly, so any null argument replaces the numeric defaults
         * with null.
         */
        public Token(final String accessTokenSecretKey, final Long accessTokenExpiresIn, final String refreshTokenSecretKey, final Long refreshTokenExpiresIn) {
            this.accessTokenSecretKey = accessTokenSecretKey;
            this.accessTokenExpiresIn = accessTokenExpiresIn;
            this.refreshTokenSecretKey = refreshTokenSecretKey;
            this.refreshTokenExpiresIn = refreshTokenExpiresIn;
        }

        public String getAccessTokenSecretKey() {
            return accessTokenSecretKey;
        }

        public Long getAccessTokenExpiresIn() {
            return accessTokenExpiresIn;
        }

        public String getRefreshTokenSecretKey() {
            return refreshTokenSecretKey;
        }

        public Long getRefreshTokenExpiresIn() {
            return refreshTokenExpiresIn;
        }

        public void setAccessTokenSecretKey(final String accessTokenSecretKey) {
            this.accessTokenSecretKey = accessTokenSecretKey;
        }

        public void setAccessTokenExpiresIn(final Long accessTokenExpiresIn) {
            this.accessTokenExpiresIn = accessTokenExpiresIn;
        }

        public void setRefreshTokenSecretKey(final String refreshTokenSecretKey) {
            this.refreshTokenSecretKey = refreshTokenSecretKey;
        }

        public void setRefreshTokenExpiresIn(final Long refreshTokenExpiresIn) {
            this.refreshTokenExpiresIn = refreshTokenExpiresIn;
        }
    }
}
