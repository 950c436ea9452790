/*
 * Builds one shared Retrofit client on first use, pointed at the server address with a Gson
 * converter, and returns that same client on every later call.
 */
package com.lorvinix.network;

import com.jalnevia.filmrise.GlobalObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {
    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            // A slash is appended because Retrofit requires a base URL to end in one.
            retrofit = new Retrofit.Builder()
                    .baseUrl(GlobalObject.SERVER + "/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
