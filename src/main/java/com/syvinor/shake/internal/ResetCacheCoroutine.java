package com.syvinor.shake.internal;

/**
 * Coroutine body whose only action is closing the controller; the arguments match those used by
 * ClearLogsCoroutineZ.
 */
public final class ResetCacheCoroutine extends Q3.g_2 implements W3.p_2 {
    public final ShakeController controller;

    public ResetCacheCoroutine(ShakeController controller, O3.d_2 $completion) {
        super(2, $completion);
        this.controller = controller;
    }

    @Override
    public final O3.d_2 create(Object value, O3.d_2 $completion) {
        return new ResetCacheCoroutine(this.controller, $completion);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((ResetCacheCoroutine) this.create((h4.w_2) scope, (O3.d_2) completion)).invokeSuspend(L3.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a.a_2.W(result);
        // Keep these arguments in step with ClearLogsCoroutineZ if the close call changes.
        ShakeController.close(this.controller, false, 1, null);
        return L3.j_2.a;
    }
}
