package com.quanovik.gjj;

/**
 * 使用 Fragment 的页面的基类，功能都在 BaseActivity 中
 */
public class BaseFragmentActivity extends BaseActivity {
}
