package com.example.littleGame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The /jm.php encoding (plain JUnit: AESUtil needs no Android). */
public class AESUtilTest {

    @Test
    public void roundTripAndRefusalOfPlainText() {
        String text = "{\"act\":\"login\",\"name\":\"Zoë 小游戏\",\"coin\":100}";
        String query = AESUtil.EncryptAndAddFlag(text);
        assertFalse(query.contains("login"));
        assertTrue(query, query.matches("[A-Za-z0-9_=&-]+")); // usable as a query string as it is
        assertEquals(text, AESUtil.Decrypt(query));
        assertEquals("", AESUtil.Decrypt(AESUtil.EncryptAndAddFlag("")));

        assertNull(AESUtil.Decrypt("{\"errcode\":0}"));
        assertNull(AESUtil.Decrypt("not a cipher text"));
        assertNull(AESUtil.Decrypt("QUJD")); // Base64, but not whole blocks
        assertNull(AESUtil.Decrypt(""));
    }
}
