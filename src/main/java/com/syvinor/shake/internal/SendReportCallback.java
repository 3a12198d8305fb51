/*
 * Resumes a waiting coroutine with the ticket id on success. On failure it resumes with a failure
 * result holding an Exception, which the resumed caller receives as a thrown exception.
 */
package com.syvinor.shake.internal;

import kotlin.ResultKt;

public final class SendReportCallback implements ReportSendListener {
    final kotlin.coroutines.Continuation continuation;

    public SendReportCallback(kotlin.coroutines.Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(String ticketId) {
        continuation.resumeWith(ticketId);
    }

    @Override
    public void onFailure() {
        continuation.resumeWith(ResultKt.createFailure(new Exception("Failed to send shake report")));
    }
}
