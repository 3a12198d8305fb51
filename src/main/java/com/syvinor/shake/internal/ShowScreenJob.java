package com.syvinor.shake.internal;

/**
 * Launched job that asks the controller to open screen 1. Mask 2 marks the null second argument as
 * defaulted.
 */
public final class ShowScreenJob extends Q3.g_2 implements W3.p_2 {
    
    public final ShakeController controller;

    public ShowScreenJob(final ShakeController shakeController, final O3.d_2 continuation) {
        super(2, continuation);
        this.controller = shakeController;
    }
    
    @Override
    public final O3.d_2 create(final Object o, final O3.d_2 continuation) {
        return new ShowScreenJob(controller, continuation);
    }
    
    @Override
    public final Object g(final Object o, final Object o2) {
        final ShowScreenJob job = (ShowScreenJob)create((h4.w_2)o, (O3.d_2)o2);
        final L3.j_2 unit = L3.j_2.a;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        a.a_2.W(o);
        ShakeController.openScreen$default(this.controller, 1, null, 2, null);
        return L3.j_2.a;
    }
}
