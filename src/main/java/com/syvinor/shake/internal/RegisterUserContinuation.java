package com.syvinor.shake.internal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for RegisterUserUseCase.invoke. It sets the sign bit of label, keeping the lower
 * bits, then re-enters invoke with this frame.
 */
public final class RegisterUserContinuation extends ContinuationImpl {
    public int label;
    public RegisterUserContinuation(RegisterUserUseCase registerUserUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = registerUserUseCase;
    }

    public Object result;
    public String key;
    public RegisterUserUseCase session;
    public final RegisterUserUseCase owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
