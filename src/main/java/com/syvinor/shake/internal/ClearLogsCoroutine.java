package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that only calls ShakeController.openScreen with code 3 and the captured screen
 * value.
 */
public final class ClearLogsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShakeController controller;
    public final String screen;

    public ClearLogsCoroutine(ShakeController controller, String screen, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.controller = controller;
        this.screen = screen;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        // Each launch gets a fresh instance that carries the same controller and screen.
        return new ClearLogsCoroutine(controller, screen, $completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClearLogsCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ShakeController.access$openScreen(controller, 3, screen);
        return kotlin.Unit.INSTANCE;
    }
}
