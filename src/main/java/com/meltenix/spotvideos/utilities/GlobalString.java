/*
 * Reports whether the device has a connected active network by asking the ConnectivityManager
 * system service for its active network info.
 */
package com.meltenix.spotvideos.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App-wide helpers.
 */
public class GlobalString {

    /**
     * True when the active network is connected.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means there is no active network, and that counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
