package com.jalrolin.diver.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Plate colours: the certification forms send the English code and show the Chinese name read back. */
public class YqbToolsTest {

    @Test
    public void plateColoursRoundTripAndUnknownIsEmpty() {
        String[] names = {"蓝色", "黄色", "黑色", "白色", "渐变绿色", "黄绿色渐变色", "蓝白渐变色", "未确定"};
        for (String name : names) {
            assertEquals(name, YqbTools.英文车牌颜色转中文车牌颜色(YqbTools.中文车牌颜色转英文车牌颜色(name)));
        }
        assertEquals("YG_GRADUAL", YqbTools.中文车牌颜色转英文车牌颜色("黄绿色渐变色"));
        assertEquals("", YqbTools.中文车牌颜色转英文车牌颜色("紫色"));
        assertEquals("", YqbTools.英文车牌颜色转中文车牌颜色("PURPLE"));
    }
}
