/*
 * Starts the application with dynamic authorization turned off and checks that any logged-in user
 * can open /protected, even guest, whose only authority is /other.
 */
package com.lanlatra.security;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The property binds to the authorization enableDynamic flag and sends SecurityConfig down its
 * static branch.
 */
@SpringBootTest(properties = "security.config.authorization.enable-dynamic=false")
@AutoConfigureMockMvc
class StaticAuthorizationTest {
    @Autowired
    private MockMvc mvc;

    @Test
    void loginAloneOpensProtectedPage() throws Exception {
        mvc.perform(get("/protected").session(SecurityConfigTest.login(mvc, "guest"))).andExpect(status().isOk());
    }
}
