/*
 * Keeps ReportDataSource.loadData's state across a suspension; on resume it stores the result,
 * sets label's top bit to mark re-entry, and calls loadData again with a null key and itself, so
 * loadData picks up from the saved fields.
 */
package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDataContinuation extends ContinuationImpl {
    public String key;
    public Object data;
    public Object result;
    public int label;
    public final ReportDataSource dataSource;

    public LoadDataContinuation(ReportDataSource dataSource, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.dataSource.loadData(null, this);
    }
}
