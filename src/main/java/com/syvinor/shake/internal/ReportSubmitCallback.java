/*
 * Resumes a waiting coroutine with true when the report is sent and with false when sending fails;
 * the ticket id is dropped.
 */
package com.syvinor.shake.internal;

public final class ReportSubmitCallback implements ReportSendListener {
    final kotlin.coroutines.Continuation continuation;

    public ReportSubmitCallback(kotlin.coroutines.Continuation continuation) {
        this.continuation = continuation;
    }


    @Override
    public void onSuccess(String ticketId) {
        continuation.resumeWith(Boolean.TRUE);
    }

    @Override
    public void onFailure() {
        // Failure resumes normally with false rather than with an exception.
        continuation.resumeWith(Boolean.FALSE);
    }
}
