package com.syvinor.shake.internal;

/**
 * Launched job that asks the controller to open screen 1, with no ticket id.
 */
public final class ShowScreenJob extends Q3.g_2 implements W3.p_2 {
    
    public final ShakeController controller;

    public ShowScreenJob(final ShakeController shakeController, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = shakeController;
    }
    
    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new ShowScreenJob(controller, continuation);
    }
    
    @Override
    public final Object g(final Object o, final Object o2) {
        final ShowScreenJob job = (ShowScreenJob)create((kotlinx.coroutines.CoroutineScope)o, (kotlin.coroutines.Continuation)o2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        a.a_2.W(o);
        ShakeController.access$openScreen(this.controller, 1, "");
        return kotlin.Unit.INSTANCE;
    }
}
