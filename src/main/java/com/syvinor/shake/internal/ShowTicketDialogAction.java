package com.syvinor.shake.internal;

import android.app.Activity;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shows the ticket dialog of the service's activity handler on the given activity, in a fresh copy
 * for each call.
 */
public final class ShowTicketDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ShakeReportService service;

    public final Activity activity;

    public ShowTicketDialogAction(ShakeReportService service, Activity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ShowTicketDialogAction(service, activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The result of invokeSuspend is discarded, so invoke always returns this same constant.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((ShowTicketDialogAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object invocationResult) {
        ResultKt.throwOnFailure(invocationResult);
        ShakeReportService.getShakeActivityHandler(service).showTicketDialog(activity);
        return kotlin.Unit.INSTANCE;
    }
}
