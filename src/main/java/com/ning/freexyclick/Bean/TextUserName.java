package com.ning.freexyclick.Bean;

/**
 * DetailBean的字段类型
 */
public class TextUserName {
}
