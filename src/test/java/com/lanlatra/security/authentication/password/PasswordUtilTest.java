/*
 * Unit tests for PasswordUtil: wrapping then parsing returns the same encoded password and salt,
 * MD5 of a known input gives a fixed lowercase hex string, and randomPassword returns the
 * requested length.
 */
package com.lanlatra.security.authentication.password;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PasswordUtilTest {

    @Test
    void wrappedPasswordParsesBack() {
        WrappedPassword parsed = PasswordUtil.parseWrappedPassword(PasswordUtil.getWrappedPassword("e10adc", "s@lt"));
        assertEquals("e10adc", parsed.getEncodedPassword());
        assertEquals("s@lt", parsed.getSalt());
    }

    @Test
    void md5OfKnownInput() {
        assertEquals("e14fcd72fc01736928c70c08a0328de5", PasswordUtil.encodeMD5Password("123456"));
    }

    @Test
    void randomPasswordLengthAndCharacters() {
        assertEquals(8, PasswordUtil.randomPassword().length());
        assertEquals(12, PasswordUtil.randomPassword(12).length());
        // A length of 0 falls back to 8 characters, all taken from BASE_CHAR_NUMBER.
        String fallback = PasswordUtil.randomPassword(0);
        assertEquals(8, fallback.length());
        assertTrue(fallback.chars().allMatch(c -> PasswordUtil.BASE_CHAR_NUMBER.indexOf(c) >= 0));
    }
}
