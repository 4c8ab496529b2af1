package com.quanovik.gjj;

/**
 * 带 Fragment 标签页的页面的基类，功能都在 BaseActivity 中
 */
public class BaseActivity_Fragment extends BaseActivity {
}
