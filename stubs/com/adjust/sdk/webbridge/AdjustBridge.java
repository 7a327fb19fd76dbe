package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

/**
 * Stand-in for the Adjust ad-attribution web bridge, which no registry here serves. It lets the
 * start page register its WebView and sends nothing anywhere.
 */
public class AdjustBridge {

    private static final AdjustBridge INSTANCE = new AdjustBridge();

    public static AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        return INSTANCE;
    }
}
