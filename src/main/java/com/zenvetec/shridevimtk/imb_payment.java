/*
 * Loads the payment page in a JavaScript-enabled WebView and exposes a native object to the page
 * under the name Android.
 */
package com.zenvetec.shridevimtk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.zenvetec.shridevimtk.api.RetrofitClient;

/**
 * The server's payment page for the amount and user it was opened with. The page's close button
 * calls Android.closeWebView().
 */
public class imb_payment extends BaseActivity {

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imb_payment);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The object must be added before loadUrl, because an interface added later only appears
        // on the next page load.
        webView.addJavascriptInterface(new JavaScriptInterface(webView, this), "Android");
        // The path is resolved against the Retrofit base URL, so this page follows the same server
        // setting as the API calls. Amount and username are percent-encoded as query parameters.
        webView.loadUrl(RetrofitClient.getRetrofit().baseUrl().newBuilder("payment")
                .addQueryParameter("amount", getIntent().getStringExtra("amount"))
                .addQueryParameter("username", getIntent().getStringExtra("username"))
                .build().toString());
    }
}
