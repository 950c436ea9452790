/*
 * Retrofit calls that each take their target address at call time through @Url: three overloads
 * return the raw body for a GET, a POST with a string body or a POST with headers, and one GET
 * converts the reply into RootObject.
 */
package com.lorvinix.network;

import com.lorvinix.model.RootObject;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GetDataService {

    @GET
    Call<ResponseBody> getResponseBody(@Url String url);

    @POST
    Call<ResponseBody> getResponseBody(@Url String url, @Body String body);

    @POST
    Call<ResponseBody> getResponseBody(@Url String url, @HeaderMap Map<String, String> headerMap);

    @GET
    Call<RootObject> getRootObject(@Url String url);
}
