/*
 * Wraps a Retrofit Request so signpost can read its method, URL and headers, and can add headers
 * while signing. Setting a header does not change the held request in place: it rebuilds a copy
 * with the extra header and keeps that copy. unwrap returns whichever request is current, so
 * callers must unwrap after signing to get the signed request. The public constructor fixes the
 * content type to JSON, and reading the payload or setting the URL throws.
 */
package com.welteria.android.core.common.retrofit.oauth;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oauth.signpost.http.HttpRequest;

import retrofit.client.Header;
import retrofit.client.Request;

/**
 * Adapter for signpost OAuth API's HttpRequest interface.
 */
public class HttpRequestAdapter implements HttpRequest {

    /**
     * Not final because setHeader replaces it with a rebuilt request.
     */
    private Request request;
    private final String contentType;

    public HttpRequestAdapter(Request request) {
        this(request, "application/json");
    }

    private HttpRequestAdapter(Request request, String contentType) {
        this.request = request;
        this.contentType = contentType;
    }

    @Override public Map<String, String> getAllHeaders() {
        // If a header name repeats, the map keeps the value of the later header.
        Map<String, String> headers = new HashMap<String, String>();
        for (Header header: request.getHeaders()) {
            headers.put(header.getName(), header.getValue());
        }
        return headers;
    }

    @Override public String getContentType() {
        return contentType;
    }

    @Override public String getHeader(String name) {
        // Matching is exact and case-sensitive. It returns the first matching header, or null if
        // none matches.
        for (Header header: request.getHeaders()) {
            if (name.equals(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }

    @Override public InputStream getMessagePayload() {
        throw new RuntimeException(new UnsupportedOperationException());
    }

    @Override public String getMethod() {
        return request.getMethod();
    }

    @Override public String getRequestUrl() {
        return request.getUrl();
    }

    @Override public void setRequestUrl(String url) {
        throw new RuntimeException(new UnsupportedOperationException());
    }

    @Override public void setHeader(String name, String value) {
        // Existing headers are copied and the new one is appended, so an earlier header with the
        // same name stays first and getHeader still returns its value.
        List<Header> newHeaders = new ArrayList<Header>();
        newHeaders.addAll(request.getHeaders());
        newHeaders.add(new Header(name, value));
        request = new Request(request.getMethod(), request.getUrl(), newHeaders, request.getBody());
    }

    @Override public Object unwrap() {
        return request;
    }
}
