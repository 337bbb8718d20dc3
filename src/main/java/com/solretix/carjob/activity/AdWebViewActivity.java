/*
 * Shows a web page in a WebView in one of two modes, chosen by the ACT_TYPE extra. "1" shows the
 * registration agreement title with agree and disagree buttons; any other value shows an
 * event-detail title with those buttons hidden. The choice is passed back by posting message 1 or
 * 2 to SetPasswordActivity's static handler, if it exists, before this activity finishes.
 * Downloads from the page are handed to another app through an ACTION_VIEW intent, and onDestroy
 * takes the WebView apart.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solretix.carjob.R;

public class AdWebViewActivity extends CarBaseActivity {

    /**
     * 显示网页的容器
     */
    LinearLayout webContainer;
    WebView webView;
    private LinearLayout agreedLayout;
    private TextView agreedText;
    private TextView disagreedText;
    private TextView titleText;
    private ImageView backButton;
    private String actType = "1";
    private String htmlUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.titleVisible = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_webview);
        webContainer = (LinearLayout) findViewById(R.id.adwebView);
        // Created from the application context and added in code rather than inflated, so the
        // WebView holds no reference to this activity.
        webView = new WebView(getApplicationContext());

        webContainer.addView(webView);

        titleText = (TextView) this.findViewById(R.id.title_middle_text);
        agreedLayout = (LinearLayout) this.findViewById(R.id.agreed_ll);

        disagreedText = (TextView) this.findViewById(R.id.disagreed);

        agreedText = (TextView) this.findViewById(R.id.agreed);

        backButton = (ImageView) this.findViewById(R.id.agreement_back);

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);

        // getExtras() is used without a check, so starting this screen with no extras throws. A
        // missing ACT_TYPE is null and falls to the else branch below.
        actType = getIntent().getExtras().getString("ACT_TYPE");

        htmlUrl = getIntent().getExtras().getString("HTML_URL");
        disagreedText.setOnClickListener(this);

        agreedText.setOnClickListener(this);

        // Calling equals on the literal means a null actType gives false instead of throwing.
        if ("1".equals(actType)) {
            titleText.setText("用户注册协议");

            disagreedText.setVisibility(View.VISIBLE);

            agreedText.setVisibility(View.VISIBLE);

            agreedLayout.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("活动详情");

            disagreedText.setVisibility(View.GONE);

            agreedText.setVisibility(View.GONE);

            agreedLayout.setVisibility(View.GONE);

        }


        webView.loadUrl(htmlUrl);

        AdWebViewClient adWebViewClient = new AdWebViewClient(this);
        webView.setWebViewClient(adWebViewClient);
        webView.setDownloadListener(new BrowserDownloadListener());

        backButton.setOnClickListener(new AdBackClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // The inherited click handling runs for every click before the ids below are checked.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.disagreed:
                // Disagree sends 2 and agree sends 1. The screen finishes in both cases, even when
                // no handler exists.
                if(SetPasswordActivity.messageHandler != null) {
                    SetPasswordActivity.messageHandler.sendEmptyMessage(2);
                }
                finish();
                break;
            case R.id.agreed:
                if(SetPasswordActivity.messageHandler != null) {
                    SetPasswordActivity.messageHandler.sendEmptyMessage(1);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Child views and the container are cleared, and the client, download listener and
        // JavaScript are reset before destroy. Setting the field to null makes the check skip this
        // teardown on any later pass.
        if(webView != null) {
            webView.removeAllViews();
            webContainer.removeAllViews();
            webView.setWebViewClient(null);
            webView.setDownloadListener(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.destroy();
            webView = null;
        }
    }


    private class BrowserDownloadListener implements
            DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // The URL goes to whichever app handles ACTION_VIEW for it; if none does,
            // startActivity throws ActivityNotFoundException.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            AdWebViewActivity.this.startActivity(intent);
        }
    }
}
