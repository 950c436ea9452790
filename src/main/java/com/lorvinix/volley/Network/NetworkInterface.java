package com.lorvinix.volley.Network;

import com.android.volley.VolleyError;

/**
 * Both callbacks carry pos, requestCode and info along with the result or error.
 */
public interface NetworkInterface {
    void getNetworkResponse(String response, int pos, int requestCode, String info);

    void getNetworkError(VolleyError error, int pos, int requestCode, String info);
}
