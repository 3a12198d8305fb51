/*
 * Masks sensitive values in captured network traffic, notifications and touch events by writing
 * "data_redacted" in their place. Network requests get three passes. Headers whose name is a
 * sensitive key are replaced whole, and JSON string fields with those keys have their values
 * replaced in both bodies. Then every regex, for emails, IPv4 addresses, card numbers and bearer
 * tokens, runs over header values and bodies. Notifications and touch events get only the regex
 * pass, and each object is changed in place through its setters.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.NetworkRequest;
import com.syvinor.shake.internal.domain.models.NotificationEvent;
import com.syvinor.shake.internal.domain.models.TouchEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SensitiveDataRedactor {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Header names match these keys case-insensitively and body field names match them exactly, so
     * "authorization" is caught in headers but not in a JSON body.
     */
    private final String[] sensitiveKeys = {"password", "secret", "passwd", "api_key", "apikey", "access_token", "auth_token", "credentials", "mysql_pwd", "stripetoken", "Authorization", "Proxy-Authorization", "card[number]", "token"};
    /**
     * A HashMap, so the patterns run in no fixed order; each pattern works on the output of the
     * ones before it, and the map keys serve only as labels.
     */
    private final Map<String, Pattern> patterns = new HashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SensitiveDataRedactor() {
        Pattern emailPattern = Pattern.compile("[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]{2,}");
        Pattern ipv4Pattern = Pattern.compile("\\d{1,3}[.]\\d{1,3}[.]\\d{1,3}[.]\\d{1,3}");
        Pattern mastercardPattern = Pattern.compile("(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}");
        Pattern visaPattern = Pattern.compile("\\b([4]\\d{3}[\\s]\\d{4}[\\s]\\d{4}[\\s]\\d{4}|[4]\\d{3}[-]\\d{4}[-]\\d{4}[-\n]\\d{4}|[4]\\d{3}[.]\\d{4}[.]\\d{4}[.]\\d{4}|[4]\\d{3}\\d{4}\\d{4}\\d{4})\\b");
        Pattern americanPattern = Pattern.compile("3[47][0-9]{13}");
        Pattern creditCardPattern = Pattern.compile("\\b(3[47]\\d{2}([ -]?)(?!(\\d)\\3{5}|123456|234567|345678)\\d{6}\\2(?!(\\d)\\4{4})\\d{5}|((4\\d|5[1-5]|65)\\d{2}|6011)([ -]?)(?!(\\d)\\8{3}|1234|3456|5678)\\d{4}\\7(?!(\\d)\\9{3})\\d{4}\\7\\d{4})\\b");
        Pattern bearerTokenPattern = Pattern.compile("Bearer\\s[A-Za-z0-9-._~+/]*=*");
        Intrinsics.checkNotNullExpressionValue(emailPattern, "emailPattern");
        this.patterns.put("Email address regex", emailPattern);
        Intrinsics.checkNotNullExpressionValue(ipv4Pattern, "ipv4Pattern");
        this.patterns.put("IPv4 Address regex", ipv4Pattern);
        Intrinsics.checkNotNullExpressionValue(mastercardPattern, "mastercardPattern");
        this.patterns.put("Mastercard number regex", mastercardPattern);
        Intrinsics.checkNotNullExpressionValue(visaPattern, "visaPattern");
        this.patterns.put("Visa numbers regex", visaPattern);
        Intrinsics.checkNotNullExpressionValue(americanPattern, "americanPattern");
        this.patterns.put("American express number regex", americanPattern);
        Intrinsics.checkNotNullExpressionValue(creditCardPattern, "creditCardPattern");
        this.patterns.put("Credit card number regex", creditCardPattern);
        Intrinsics.checkNotNullExpressionValue(bearerTokenPattern, "bearerTokenPattern");
        this.patterns.put("Bearer token regex", bearerTokenPattern);
    }

    public final void redactNetworkRequest(NetworkRequest networkRequest) {
        Intrinsics.checkNotNullParameter(networkRequest, "networkRequest");
        // A case-insensitive TreeMap lets a header such as "AUTHORIZATION" match the key list;
        // names that differ only by case collapse into one entry, and the value met later in
        // iteration wins.
        Map<String, String> requestHeaderMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<String, String> requestHeaders = networkRequest.getRequestHeaders();
        Intrinsics.checkNotNullExpressionValue(requestHeaders, "networkRequest.requestHeaders");
        requestHeaderMap.putAll(requestHeaders);
        Map<String, String> responseHeaderMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<String, String> responseHeaders = networkRequest.getResponseHeaders();
        Intrinsics.checkNotNullExpressionValue(responseHeaders, "networkRequest.responseHeaders");
        responseHeaderMap.putAll(responseHeaders);
        for (String key : this.sensitiveKeys) {
            if (requestHeaderMap.containsKey(key)) {
                // Removing before putting is what changes the key: TreeMap.put on an existing key
                // keeps the old spelling, so this renames the header to the list's spelling, for
                // example "authorization" becomes "Authorization".
                requestHeaderMap.remove(key);
                requestHeaderMap.put(key, "data_redacted");
            }
            if (responseHeaderMap.containsKey(key)) {
                responseHeaderMap.remove(key);
                responseHeaderMap.put(key, "data_redacted");
            }
        }
        for (Map.Entry<String, Pattern> patternEntry : this.patterns.entrySet()) {
            Pattern pattern = patternEntry.getValue();
            // Regex matches inside a value are replaced piece by piece, so "Bearer abc123 extra"
            // becomes "data_redacted extra"; null values stay null.
            for (Map.Entry<String, String> headerEntry : requestHeaderMap.entrySet()) {
                String headerValue = headerEntry.getValue();
                headerEntry.setValue(headerValue != null ? pattern.matcher(headerValue).replaceAll("data_redacted") : null);
            }
            for (Map.Entry<String, String> headerEntry : responseHeaderMap.entrySet()) {
                String headerValue = headerEntry.getValue();
                headerEntry.setValue(headerValue != null ? pattern.matcher(headerValue).replaceAll("data_redacted") : null);
            }
        }
        networkRequest.setRequestHeaders(requestHeaderMap);
        networkRequest.setResponseHeaders(responseHeaderMap);
        String responseBody = networkRequest.getResponseBody();
        String requestBody = networkRequest.getRequestBody();
        String[] keys = this.sensitiveKeys;
        int length = keys.length;
        // Brackets are escaped so "card[number]" matches literally; for example {"password":
        // "hunter"} becomes {"password": "data_redacted"}. Only quoted values are matched, so a
        // numeric value is left as it is, and each key's pattern is compiled again on every call.
        for (int i = 0; i < length; i++) {
            // Matches a JSON string field with the sensitive key and keeps the surrounding quotes
            Pattern keyPattern = Pattern.compile("(\"" + kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(keys[i], "[", "\\[", false), "]", "\\]", false) + "\":\\s*\")[^\"]*(\")");
            if (responseBody != null) {
                responseBody = keyPattern.matcher(responseBody).replaceAll("$1data_redacted$2");
            } else {
                responseBody = null;
            }
            if (requestBody != null) {
                requestBody = keyPattern.matcher(requestBody).replaceAll("$1data_redacted$2");
            } else {
                requestBody = null;
            }
        }
        // Runs after the key pass, so a body field is first masked by key, and then any remaining
        // email, address, card number or token anywhere in the body is masked.
        for (Map.Entry<String, Pattern> patternEntry : this.patterns.entrySet()) {
            Pattern pattern = patternEntry.getValue();
            if (responseBody != null) {
                responseBody = pattern.matcher(responseBody).replaceAll("data_redacted");
            } else {
                responseBody = null;
            }
            if (requestBody != null) {
                requestBody = pattern.matcher(requestBody).replaceAll("data_redacted");
            } else {
                requestBody = null;
            }
        }
        networkRequest.setRequestBody(requestBody);
        networkRequest.setResponseBody(responseBody);
    }

    /**
     * Title and description each go through every pattern separately; null fields are written back
     * as null.
     */
    public final void redactNotificationEvent(NotificationEvent notificationEvent) {
        Intrinsics.checkNotNullParameter(notificationEvent, "notificationEvent");
        String title = notificationEvent.getTitle();
        for (Map.Entry<String, Pattern> patternEntry : this.patterns.entrySet()) {
            Pattern pattern = patternEntry.getValue();
            if (title != null) {
                title = pattern.matcher(title).replaceAll("data_redacted");
            } else {
                title = null;
            }
        }
        notificationEvent.setTitle(title);
        String description = notificationEvent.getDescription();
        for (Map.Entry<String, Pattern> patternEntry : this.patterns.entrySet()) {
            Pattern pattern = patternEntry.getValue();
            if (description != null) {
                description = pattern.matcher(description).replaceAll("data_redacted");
            } else {
                description = null;
            }
        }
        notificationEvent.setDescription(description);
    }

    /**
     * Only the property text is masked, using the same regex pass and null handling.
     */
    public final void redactTouchEvent(TouchEvent touchEvent) {
        Intrinsics.checkNotNullParameter(touchEvent, "touchEvent");
        String property = touchEvent.getProperty();
        for (Map.Entry<String, Pattern> patternEntry : this.patterns.entrySet()) {
            Pattern pattern = patternEntry.getValue();
            if (property != null) {
                property = pattern.matcher(property).replaceAll("data_redacted");
            } else {
                property = null;
            }
        }
        touchEvent.setProperty(property);
    }
}
