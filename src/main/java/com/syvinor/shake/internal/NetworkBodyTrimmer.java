/*
 * Shrinks captured HTTP bodies in place. Both bodies are first cut to a size cap, and then any
 * body that is not plain text is replaced by the literal "Binary data". Null bodies are left as
 * they are at every step.
 */
package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.NetworkRequest;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkBodyTrimmer {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final void replaceBinaryRequestBody(NetworkRequest networkRequest) {
        String requestBody = networkRequest.getRequestBody();
        if (requestBody == null) {
            return;
        }
        if (!ContentUtils.isPlainText(requestBody)) {
            networkRequest.setRequestBody("Binary data");
        }
    }

    private final void truncateRequestBody(NetworkRequest networkRequest) {
        String requestBody = networkRequest.getRequestBody();
        if (requestBody == null) {
            return;
        }
        // The request cap is 102400 (100 × 1024); the response cap below is 1048576 (1024 × 1024).
        networkRequest.setRequestBody(StringTruncator.truncate(requestBody, 102400));
    }

    private final void replaceBinaryResponseBody(NetworkRequest networkRequest) {
        String responseBody = networkRequest.getResponseBody();
        if (responseBody == null) {
            return;
        }
        if (!ContentUtils.isPlainText(responseBody)) {
            networkRequest.setResponseBody("Binary data");
        }
    }

    private final void truncateResponseBody(NetworkRequest networkRequest) {
        String responseBody = networkRequest.getResponseBody();
        if (responseBody == null) {
            return;
        }
        networkRequest.setResponseBody(StringTruncator.truncate(responseBody, 1048576));
    }

    /**
     * Truncation runs first, so the plain-text check only sees the capped body; a binary body
     * still ends up as "Binary data" whatever its original length.
     */
    public final void trimBodies(NetworkRequest networkRequest) {
        Intrinsics.checkNotNullParameter(networkRequest, "networkRequest");
        truncateRequestBody(networkRequest);
        truncateResponseBody(networkRequest);
        replaceBinaryRequestBody(networkRequest);
        replaceBinaryResponseBody(networkRequest);
    }
}
