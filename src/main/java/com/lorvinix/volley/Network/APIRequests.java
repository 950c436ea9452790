package com.lorvinix.volley.Network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's requests with Volley. Each answer comes back on the main thread as
 * (response, requestCode, pos, key), pos and key being echoed from the call.
 */
public class APIRequests {
    private static RequestQueue requestQueue;
    private final NetworkInterface networkInterface;

    public APIRequests(Context context, NetworkInterface networkInterface) {
        this.networkInterface = networkInterface;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    /** The url is echoed as the key. */
    public void callServer(String url, int requestCode) {
        callServer(url, requestCode, 0, null, url);
    }

    public void callServer(String url, int requestCode, int pos, String kind, String key) {
        send(new StringRequest(Request.Method.GET, url,
                response -> networkInterface.getNetworkResponse(response, requestCode, pos, key),
                error -> networkInterface.getNetworkError(error, requestCode, pos, key)));
    }

    /** Posts the params as a form. */
    public void callServer(String url, HashMap<String, String> params, int requestCode) {
        send(new StringRequest(Request.Method.POST, url,
                response -> networkInterface.getNetworkResponse(response, requestCode, 0, url),
                error -> networkInterface.getNetworkError(error, requestCode, 0, url)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    /** Drops the answers of this sender's requests still in flight. */
    public void cancelCall() {
        requestQueue.cancelAll(this);
    }

    private void send(StringRequest request) {
        request.setShouldCache(false);
        request.setTag(this);
        requestQueue.add(request);
    }
}
