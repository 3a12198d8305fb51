/*
 * Activity-history event for one HTTP exchange, filled through setters and written by Gson. Both
 * header maps start as empty HashMaps, and their setters replace a null argument with a new empty
 * map, so readers of the headers need no null check. The url, method, status code and bodies get
 * no such default and may stay null. format() condenses the entry into one line, and the event
 * type is always NETWORK_REQUEST.
 */
package com.syvinor.shake.internal.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP exchange. The header maps are never null.
 */
public class NetworkRequest extends ActivityHistoryEvent {

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("method")
    private String method;

    /**
     * Stored as a string rather than an int, so any text the caller passes is kept and printed as
     * is.
     */
    @Expose
    @SerializedName("status_code")
    private String statusCode;

    /**
     * Stays 0 until setDuration is called.
     */
    @Expose
    @SerializedName("duration")
    private long duration;

    @Expose
    @SerializedName("request_headers")
    private Map<String, String> requestHeaders = new HashMap<>();

    @Expose
    @SerializedName("response_headers")
    private Map<String, String> responseHeaders = new HashMap<>();

    @Expose
    @SerializedName("request_body")
    private String requestBody;

    @Expose
    @SerializedName("response_body")
    private String responseBody;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Milliseconds from sending the request to receiving the response.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(Map<String, String> requestHeaders) {
        // Stores the caller's map itself, not a copy, so later changes to that map show up in this
        // request's headers.
        this.requestHeaders = requestHeaders != null ? requestHeaders : new HashMap<>();
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders != null ? responseHeaders : new HashMap<>();
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public EventType getActivityHistoryEventType() {
        return EventType.NETWORK_REQUEST;
    }

    @Override
    public String format() {
        // Method GET, url /a, status "200" and duration 35 give "<timestamp> NETWORK GET /a 200
        // (35 ms)". Headers and bodies are left out of the line.
        return getTimestamp() + " NETWORK " + method + " " + url + " " + statusCode + " (" + duration + " ms)";
    }
}
