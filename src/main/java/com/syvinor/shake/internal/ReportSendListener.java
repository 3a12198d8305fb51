package com.syvinor.shake.internal;

/**
 * Told the outcome of one report upload: the ticket id on success.
 */
public interface ReportSendListener {
    void onSuccess(String ticketId);

    void onFailure();
}
