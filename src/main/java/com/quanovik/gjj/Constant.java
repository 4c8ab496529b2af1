package com.quanovik.gjj;

/**
 * 常量接口：很多类实现它，但没有用到其中的成员
 */
public interface Constant {
}
