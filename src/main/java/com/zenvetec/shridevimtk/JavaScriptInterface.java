/*
 * Exposes closeWebView to scripts in a WebView; a call opens ZENVETECAddPoint with CLEAR_TOP.
 */
package com.zenvetec.shridevimtk;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class JavaScriptInterface {
    Context context;
    private WebView webView;

    public JavaScriptInterface(WebView webView, Context context) {
        this.webView = webView;
        this.context=context;
    }
    /**
     * Without this annotation the method is not visible to page scripts.
     */
    @JavascriptInterface
    public void closeWebView() {
        // Interface methods are called off the UI thread, so the activity start is posted to the
        // WebView's thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(context, ZENVETECAddPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

            }
        });
    }
}
