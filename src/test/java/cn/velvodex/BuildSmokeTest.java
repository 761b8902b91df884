package cn.velvodex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BuildSmokeTest {
    @Test
    public void appPackage() {
        assertEquals("com.velvodex.activity", com.velvodex.activity.R.class.getPackage().getName());
    }
}
