/*
 * Integration tests that run the example application through MockMvc with its default settings,
 * where dynamic authorization is on. They check the JSON failure responses for wrong and expired
 * passwords, that logout clears stored tokens and the session, and that access follows the per-URI
 * rule. The static login helper is shared with StaticAuthorizationTest.
 */
package com.lanlatra.security;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.lanlatra.common.result.RCode;
import com.lanlatra.security.authentication.token.Token;
import com.lanlatra.security.authentication.token.TokenHandler;

import jakarta.servlet.RequestDispatcher;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class SecurityConfigTest {
    @Autowired
    private MockMvc mvc;
    @Autowired
    private TokenHandler tokenHandler;

    /**
     * The login form posts account and pwd, and success answers with a redirect. The returned
     * session holds the authenticated context for later requests.
     */
    static MockHttpSession login(MockMvc mvc, String account) throws Exception {
        return (MockHttpSession) mvc.perform(post("/api/login").param("account", account).param("pwd", "123456"))
                .andExpect(status().is3xxRedirection())
                .andReturn().getRequest().getSession();
    }

    @Test
    void login() throws Exception {
        // A wrong password gets a JSON body with code 401 rather than a redirect.
        mvc.perform(post("/api/login").param("account", "admin").param("pwd", "wrong"))
                .andExpect(content().contentType("application/json;charset=UTF-8"))
                .andExpect(jsonPath("$.code").value(RCode.AUTH_FAIL.getCode()));
        // A correct password on an expired-credentials account still fails, with code 402 and its
        // own message.
        mvc.perform(post("/api/login").param("account", "expired").param("pwd", "123456"))
                .andExpect(jsonPath("$.code").value(RCode.AUTH_FAIL_PWD_EXPIRED.getCode()))
                .andExpect(jsonPath("$.message").value("密码已过期，请联系管理员重置密码！"));
        mvc.perform(get("/protected").session(login(mvc, "admin"))).andExpect(status().isOk());
    }

    @Test
    void logoutDestroysToken() throws Exception {
        MockHttpSession session = login(mvc, "admin");
        // The token is stored directly under system MANAGER and subject admin so the test can see
        // logout delete it.
        tokenHandler.save(new Token("MANAGER", "admin", "access", "refresh"));
        // The strict JSON match allows only the two fields of R.success.
        mvc.perform(post("/api/logout").session(session))
                .andExpect(content().json("{\"code\":200,\"message\":\"操作成功\"}", true));
        assertNull(tokenHandler.getAccessToken("MANAGER", "admin"));
        assertNull(tokenHandler.getRefreshToken("MANAGER", "admin"));
        // After logout the old session no longer authenticates, so the request is redirected to
        // login.
        mvc.perform(get("/protected").session(session)).andExpect(status().is3xxRedirection());
        // Logging out without a session still answers code 200.
        mvc.perform(post("/api/logout")).andExpect(jsonPath("$.code").value(RCode.SUCCESS.getCode()));
    }

    @Test
    void access() throws Exception {
        mvc.perform(get("/public/hello")).andExpect(status().isOk());
        mvc.perform(get("/protected")).andExpect(redirectedUrlPattern("**/login.html"));
        MockHttpSession guest = login(mvc, "guest");
        // guest is logged in but has no /protected authority, so the dynamic check gives 403.
        mvc.perform(get("/protected").session(guest)).andExpect(status().isForbidden());
        // 授权免检地址只需登录
        mvc.perform(get("/error").session(guest).requestAttr(RequestDispatcher.ERROR_STATUS_CODE, 404))
                .andExpect(status().isNotFound());
        // Without a login, /error is redirected to the login page.
        mvc.perform(get("/error")).andExpect(redirectedUrlPattern("**/login.html"));
    }
}
