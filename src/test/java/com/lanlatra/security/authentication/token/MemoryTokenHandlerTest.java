/*
 * Tests MemoryTokenHandler without Spring, using default SecurityConfigProperties. Tokens are kept
 * apart by system and subject, an access token expires after its configured seconds while the
 * refresh token survives, and delete affects only one subject.
 */
package com.lanlatra.security.authentication.token;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lanlatra.security.SecurityConfigProperties;

import org.junit.jupiter.api.Test;

class MemoryTokenHandlerTest {
    /**
     * JUnit creates a new test instance for each test method, so every test starts with an empty
     * store.
     */
    private final MemoryTokenHandler handler = new MemoryTokenHandler(new SecurityConfigProperties());

    @Test
    void savedTokensComeBackPerSystemAndSubject() {
        handler.save(new Token("MANAGER", "alice", "a1", "r1"));
        handler.save(new Token("OTHER", "alice", "a2", "r2"));
        assertEquals("a1", handler.getAccessToken("MANAGER", "alice"));
        assertEquals("r1", handler.getRefreshToken("MANAGER", "alice"));
        assertEquals("a2", handler.getAccessToken("OTHER", "alice"));
        assertNull(handler.getAccessToken("MANAGER", "bob"));
    }

    @Test
    void accessTokenExpiresAfterConfiguredSeconds() throws InterruptedException {
        SecurityConfigProperties properties = new SecurityConfigProperties();
        // Only the access lifetime is shortened to one second; the refresh lifetime keeps its
        // default.
        properties.getTokenConfig().setAccessTokenExpiresIn(1L);
        MemoryTokenHandler shortLived = new MemoryTokenHandler(properties);
        shortLived.save(new Token("MANAGER", "alice", "a1", "r1"));
        assertEquals("a1", shortLived.getAccessToken("MANAGER", "alice"));
        // 1100 ms passes the 1000 ms lifetime, so expireAt is at or before the current time on the
        // next read.
        Thread.sleep(1100);
        assertNull(shortLived.getAccessToken("MANAGER", "alice"));
        // The refresh entry has its own longer default lifetime, so it is still returned.
        assertEquals("r1", shortLived.getRefreshToken("MANAGER", "alice"));
    }

    @Test
    void deleteRemovesOnlyThatSubject() {
        handler.save(new Token("MANAGER", "alice", "a1", "r1"));
        handler.save(new Token("MANAGER", "bob", "a2", "r2"));
        handler.delete("MANAGER", "alice");
        assertNull(handler.getAccessToken("MANAGER", "alice"));
        assertNull(handler.getRefreshToken("MANAGER", "alice"));
        assertEquals("a2", handler.getAccessToken("MANAGER", "bob"));
        assertEquals("r2", handler.getRefreshToken("MANAGER", "bob"));
    }
}
