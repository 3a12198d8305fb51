package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.NetworkRequest;
import com.syvinor.shake.privacy.NetworkRequestsFilter;

import java.util.List;

/**
 * Keeps the network requests the host reports, after the host's filter, the redactor and the body
 * limits.
 */
public final class NetworkTracker {

    private final PrivacyFilterSettings privacyFilterSettings;
    private final SensitiveDataRedactor redactor;
    private final NetworkBodyTrimmer bodyTrimmer;
    private final EventBuffer<NetworkRequest> networkRequests = new EventBuffer<>();

    public NetworkTracker(PrivacyFilterSettings privacyFilterSettings, SensitiveDataRedactor redactor,
                          NetworkBodyTrimmer bodyTrimmer) {
        this.privacyFilterSettings = privacyFilterSettings;
        this.redactor = redactor;
        this.bodyTrimmer = bodyTrimmer;
    }

    public PrivacyFilterSettings getPrivacyFilterSettings() {
        return privacyFilterSettings;
    }

    /**
     * A request the host's filter turns into null is not kept. A request without a timestamp gets
     * the current time.
     */
    public void insertNetworkRequest(NetworkRequest networkRequest) {
        if (networkRequest == null) {
            return;
        }
        NetworkRequestsFilter filter = privacyFilterSettings.getNetworkRequestsFilter();
        if (filter != null) {
            networkRequest = filter.filter(networkRequest);
            if (networkRequest == null) {
                return;
            }
        }
        if (StringUtils.isNullOrEmpty(networkRequest.getTimestamp())) {
            networkRequest.setTimestamp(DateUtils.getNowFormatted());
        }
        redactor.redactNetworkRequest(networkRequest);
        bodyTrimmer.trimBodies(networkRequest);
        networkRequests.add(networkRequest);
    }

    public List getNetworkRequests() {
        return networkRequests.snapshot();
    }
}
