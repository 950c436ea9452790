package com.lorvinix.volley.Network;

import com.android.volley.VolleyError;

/**
 * Both callbacks carry requestCode, pos and key along with the result or error.
 */
public interface NetworkInterface {
    void getNetworkResponse(String response, int requestCode, int pos, String key);

    void getNetworkError(VolleyError error, int requestCode, int pos, String key);
}
