// Stand-in for the Adjust ad-attribution web bridge, which no registry here serves (see README).
package com.adjust.sdk.webbridge;

import android.app.Application;
import android.webkit.WebView;

/**
 * Lets the start page register its WebView; sends nothing anywhere.
 */
public class AdjustBridge {

    private static final AdjustBridge INSTANCE = new AdjustBridge();

    public static AdjustBridge registerAndGetInstance(Application application, WebView webView) {
        return INSTANCE;
    }
}
