package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body whose only action is closing the controller; the arguments match those used by
 * CloseJob.
 */
public final class DismissJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShakeController controller;

    public DismissJob(ShakeController controller, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.controller = controller;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        return new DismissJob(this.controller, $completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Keep these arguments in step with CloseJob if the close call changes.
        ShakeController.dismiss(this.controller, true);
        return kotlin.Unit.INSTANCE;
    }
}
