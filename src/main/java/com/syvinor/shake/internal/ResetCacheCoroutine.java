package com.syvinor.shake.internal;

/**
 * Coroutine body whose only action is closing the controller; the arguments match those used by
 * ClearLogsCoroutineZ.
 */
public final class ResetCacheCoroutine extends Q3.g_2 implements W3.p_2 {
    public final ShakeController controller;

    public ResetCacheCoroutine(ShakeController controller, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        this.controller = controller;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        return new ResetCacheCoroutine(this.controller, $completion);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((ResetCacheCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.W(result);
        // Keep these arguments in step with ClearLogsCoroutineZ if the close call changes.
        ShakeController.access$dismiss(this.controller, true);
        return kotlin.Unit.INSTANCE;
    }
}
