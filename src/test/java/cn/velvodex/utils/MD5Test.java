package cn.velvodex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5Test {

    /** Passwords go to the server as lower-case hex of the MD5 of their UTF-8 bytes. */
    @Test
    public void passwordDigestIsLowerHexOfUtf8() {
        assertEquals("3197804d3c07563e5dddb17ec890a33b", MD5.getMD5("Abc密码123"));
    }
}
