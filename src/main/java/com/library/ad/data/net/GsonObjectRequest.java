/*
 * Sends a POST whose body is either the UTF-8 bytes of body or, when zip is on and compressedBody
 * is set, those precompressed bytes with a gzip Content-Encoding header. On Volley's worker
 * thread, parseNetworkResponse decodes the reply with the charset from its headers, maps it onto
 * clazz with Gson and passes it to the optional thread listener. Only then does Volley deliver the
 * result to the main listener. Any parse failure becomes a ParseError for the error listener.
 */
package com.library.ad.data.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs a JSON body (gzipped when zip is set) and reads the JSON response into clazz.
 */
public class GsonObjectRequest<T> extends Request<T> {
    /**
     * Both zip and compressedBody must be set for compression; zip with a null compressedBody
     * falls back to the plain body and sends no gzip header.
     */
    public boolean zip;
    public byte[] compressedBody;

    private final String body;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    private final ResponseThreadListener<T> threadListener;

    public GsonObjectRequest(String url, String body, Class<T> clazz, Response.Listener<T> listener,
                             Response.ErrorListener errorListener, ResponseThreadListener<T> threadListener) {
        super(Method.POST, url, errorListener);
        this.body = body;
        this.clazz = clazz;
        this.listener = listener;
        this.threadListener = threadListener;
    }

    @Override
    public byte[] getBody() {
        return zip && compressedBody != null ? compressedBody : body.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (zip && compressedBody != null) {
            headers.put("Content-Encoding", "gzip");
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // If the headers name no charset, utf-8 is used; an unknown charset name throws and
            // ends in the ParseError below.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            T result = new Gson().fromJson(json, clazz);
            if (threadListener != null) {
                threadListener.onResponseInThread(result);
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public interface ResponseThreadListener<T> {
        void onResponseInThread(T response);
    }
}
