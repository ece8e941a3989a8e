// Stand-in for the Webi HTTP helper library, which no package registry serves: a request builder
// that hands a form POST on to Volley.
package com.welrivan.webi.classes;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrivan.webi.enums.Methods;
import com.welrivan.webi.interfaces.OnFailed;
import com.welrivan.webi.interfaces.OnResponse;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builder for one HTTP request to the URL set in {@link WebiConfig} when {@link #with} was called.
 * The form fields are sent with Volley; the callbacks run on the main thread.
 */
public class Webi {

    private static RequestQueue requestQueue;

    private final Context context;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Methods method = Methods.POST;
    private OnResponse onResponse;
    private OnFailed onFailed;
    private int retryTimes = DefaultRetryPolicy.DEFAULT_MAX_RETRIES;
    private int readTimeOut = DefaultRetryPolicy.DEFAULT_TIMEOUT_MS;

    private Webi(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** Starts a request to the URL currently set in {@link WebiConfig}. */
    public static Webi with(Context context) {
        return new Webi(context, WebiConfig.init().getDefaultUrl());
    }

    public Webi onResponse(OnResponse onResponse) {
        this.onResponse = onResponse;
        return this;
    }

    public Webi setMethod(Methods method) {
        this.method = method;
        return this;
    }

    /** Adds a form field; a null value is sent as an empty string. */
    public Webi addPost(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    /** Number of retries after a timeout. */
    public Webi setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    /** Read timeout in milliseconds. */
    public Webi setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public Webi setOnFailed(OnFailed onFailed) {
        this.onFailed = onFailed;
        return this;
    }

    /** Sends the request. */
    public void connect() {
        StringRequest request = new StringRequest(toVolleyMethod(method), url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (onResponse != null) {
                            onResponse.Response(response, url);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (onFailed != null) {
                            NetworkResponse networkResponse = error.networkResponse;
                            onFailed.failed(networkResponse != null ? networkResponse.statusCode : -1);
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // The charset named in Content-Type wins; without one the body is read as UTF-8.
                String body;
                try {
                    body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    body = new String(response.data);
                }
                return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(readTimeOut, retryTimes, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // POST bodies differ under one URL, so a cached answer would belong to another request.
        request.setShouldCache(false);
        getRequestQueue(context).add(request);
    }

    private static int toVolleyMethod(Methods method) {
        switch (method) {
            case POST:
            default:
                return Request.Method.POST;
        }
    }

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
