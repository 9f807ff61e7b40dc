package com.fenbevio.iskilibrary.web.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;

import java.util.HashMap;

import fenbevio.iskiusa.R;

/**
 * A web page: the URL of its extras, with the app's headers when sendLoginData is set. Used as
 * login screen (usedAsLoginScreen), it shows the loginUrl page; that page hands the login data to
 * window.Login.onLogin(name, value), which keeps them (they go along as headers from then on)
 * and closes the screen with RESULT_OK.
 */
public class WebActivity extends AppCompatActivity {

    private boolean usedAsLoginScreen;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usedAsLoginScreen = getIntent().getBooleanExtra("usedAsLoginScreen", false);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new LoginHandler(), "Login");
        String url = usedAsLoginScreen ? getString(R.string.loginUrl) : getIntent().getStringExtra("url");
        HashMap<String, String> headers = new HashMap<>();
        if (usedAsLoginScreen || getIntent().getBooleanExtra("sendLoginData", false))
            HelperModule.addHeaders(this, headers);
        if (url != null)
            webView.loadUrl(url, headers);
    }

    /**
     * Keeps the login data the page hands over and, for the login screen, reports the login.
     */
    void onLogin(String name, String value) {
        SharedPreferencesModule.putString(this, "sharedPreferencesLogin", name, value);
        if (usedAsLoginScreen) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private boolean isLoginOrigin(String pageUrl) {
        if (pageUrl == null)
            return false;
        Uri page = Uri.parse(pageUrl);
        Uri login = Uri.parse(getString(R.string.loginUrl));
        return login.getScheme() != null && page.getScheme() != null && login.getScheme().compareToIgnoreCase(page.getScheme()) == 0
                && login.getHost() != null && page.getHost() != null && login.getHost().compareToIgnoreCase(page.getHost()) == 0
                && login.getPort() == page.getPort();
    }

    public class LoginHandler {

        @JavascriptInterface
        public void onLogin(final String name, final String value) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isLoginOrigin(webView.getUrl()))
                        WebActivity.this.onLogin(name, value);
                }
            });
        }
    }
}
