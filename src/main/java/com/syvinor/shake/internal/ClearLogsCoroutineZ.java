package com.syvinor.shake.internal;

/**
 * Coroutine body that only closes the controller, using the same arguments as ResetCacheCoroutine.
 */
public final class ClearLogsCoroutineZ extends Q3.g_2 implements W3.p_2 {
  public final ShakeController controller;

  public ClearLogsCoroutineZ(ShakeController controller, kotlin.coroutines.Continuation $completion) {
    super(2, $completion);
    this.controller = controller;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
    // Each launch gets a new instance that carries only the controller.
    return new ClearLogsCoroutineZ(this.controller, $completion);
  }

  @Override
  public final Object g(Object scope, Object completion) {
    return ((ClearLogsCoroutineZ)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    a.a_2.W(result);
    ShakeController.access$dismiss(this.controller, true);
    return kotlin.Unit.INSTANCE;
  }
}
