/*
 * Wraps a single dismiss call as a coroutine body with no suspension point: invoke builds a fresh
 * instance for the same controller and then runs invokeSuspend once, which finishes at once and
 * returns Unit.
 */
package com.syvinor.shake.internal;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that only closes the controller, using the same arguments as DismissJob.
 */
public final class CloseJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ShakeController controller;

  public CloseJob(ShakeController controller, kotlin.coroutines.Continuation $completion) {
    super(2, $completion);
    this.controller = controller;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
    // The value argument is ignored; only the controller is carried into the copy.
    return new CloseJob(this.controller, $completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    return ((CloseJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A failure handed in as the result is rethrown here, before dismiss runs.
    ResultKt.throwOnFailure(result);
    ShakeController.dismiss(this.controller, true);
    return kotlin.Unit.INSTANCE;
  }
}
