/*
 * Wraps com.lorvinix.volley.Network.APIRequests so callers can use this package's two-argument
 * NetworkInterface. callServer goes straight to the wrapped instance. The adapter built in the
 * constructor receives each answer or error with the request code, pos and key, drops pos and key,
 * and passes the rest on.
 */
package com.dorridex.Network;

import android.content.Context;

import com.android.volley.VolleyError;

/**
 * The two-argument callback form of com.lorvinix.volley.Network.APIRequests, which sends the requests.
 */
public class APIRequests {
    private final com.lorvinix.volley.Network.APIRequests apiRequests;

    public APIRequests(Context context, NetworkInterface networkInterface) {
        apiRequests = new com.lorvinix.volley.Network.APIRequests(context, new com.lorvinix.volley.Network.NetworkInterface() {
            @Override
            public void getNetworkResponse(String response, int requestCode, int pos, String key) {
                // Because pos and key are dropped, callers can tell requests apart only by
                // requestCode.
                networkInterface.getNetworkResponse(response, requestCode);
            }

            @Override
            public void getNetworkError(VolleyError error, int requestCode, int pos, String key) {
                networkInterface.getNetworkError(error, requestCode);
            }
        });
    }

    public void callServer(String url, int requestCode) {
        apiRequests.callServer(url, requestCode);
    }
}
