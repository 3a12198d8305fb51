package com.syvinor.shake.internal;

import android.app.Activity;
import android.content.Context;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shows the controller's lifecycle observer on the given activity, in a fresh copy for each call.
 */
public final class ShowActivityAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ShakeReportService controller;

    public final Activity activity;

    public ShowActivityAction(ShakeReportService controller, Activity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ShowActivityAction(controller, activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The result of invokeSuspend is discarded, so g always returns this same constant.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((ShowActivityAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object invocationResult) {
        ResultKt.throwOnFailure(invocationResult);
        ShakeReportService.getLifecycleObserver(controller).showTicketDialog((Context) activity);
        return kotlin.Unit.INSTANCE;
    }
}
