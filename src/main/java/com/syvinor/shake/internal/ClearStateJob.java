package com.syvinor.shake.internal;

/**
 * Launched job that closes the controller with false. g builds a fresh job, runs its body at once
 * and returns the unit value.
 */
public final class ClearStateJob extends Q3.g_2 implements W3.p_2 {
    
    public final ShakeController controller;

    public ClearStateJob(final ShakeController shakeController, final O3.d_2 continuation) {
        super(2, continuation);
        this.controller = shakeController;
    }
    
    @Override
    public final O3.d_2 create(final Object o, final O3.d_2 continuation) {
        return new ClearStateJob(controller, continuation);
    }
    
    @Override
    public final Object g(final Object o, final Object o2) {
        final ClearStateJob job = (ClearStateJob)create((h4.w_2)o, (O3.d_2)o2);
        final L3.j_2 unit = L3.j_2.a;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        a.a_2.W(o);
        ShakeController.close(this.controller, false);
        return L3.j_2.a;
    }
}
