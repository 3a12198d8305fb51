package com.syvinor.shake.internal;

/**
 * Resume frame for ReportSession.run. It sets the sign bit of label, keeping the lower bits, then
 * re-enters run with this frame.
 */
public final class ReportSendContinuation extends Q3.c_2 {
    public int label;
    public ReportSendContinuation(ReportSession reportSession, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = reportSession;
    }

    public Object result;
    public String key;
    public ReportSession session;
    public final ReportSession owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
