package cn.velvodex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegexUtilsTest {

    @Test
    public void checkCharacterOfAnIdentityNumber() {
        assertEquals("X", RegexUtils.getVerifyId("11010519491231002"));
        assertEquals("4", RegexUtils.getVerifyId("44052418800101001"));
    }
}
