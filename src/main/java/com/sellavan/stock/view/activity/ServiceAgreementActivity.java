package com.sellavan.stock.view.activity;

/**
 * 服务协议页面：与 WebViewHelpActivity 相同，读取 "url" 和 "title"
 */
public class ServiceAgreementActivity extends WebViewHelpActivity {
}
