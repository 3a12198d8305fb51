package com.syvinor.shake.privacy;

import com.syvinor.shake.internal.domain.models.NetworkRequest;

/**
 * Set by the host to change or drop network requests before they are stored in the activity
 * history.
 */
public interface NetworkRequestsFilter {
    /**
     * Returns the request to store (the given one, changed or not), or null to drop it.
     */
    NetworkRequest filter(NetworkRequest networkRequest);
}
