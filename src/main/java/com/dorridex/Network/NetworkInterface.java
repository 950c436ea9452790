/*
 * Receives the outcome of a request sent through APIRequests, tagged with the caller's request
 * code.
 */
package com.dorridex.Network;

import com.android.volley.VolleyError;

public interface NetworkInterface {
    void getNetworkResponse(String response, int requestCode);

    void getNetworkError(VolleyError error, int requestCode);
}
