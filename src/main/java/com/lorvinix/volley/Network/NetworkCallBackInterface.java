/*
 * Adds an error callback taking (error, pos, requestCode), in a different order from the inherited
 * one.
 */
package com.lorvinix.volley.Network;

import com.android.volley.VolleyError;

public interface NetworkCallBackInterface extends NetworkInterface {
    void getNetworkError(VolleyError error, int pos, int requestCode);

    @Override
    void getNetworkResponse(String response, int requestCode, int pos, String key);
}
