package com.dradera.gaiyou.theme;

/**
 * 借款主题
 */
public class ThemeLoan {
}
