/*
 * Launches an AppDataSyncCoroutine, built with this use case, in the scope returned by getFlow,
 * and returns without waiting for it. The repository and executor are kept for code outside the
 * class, which reads them through the static getters.
 */
package com.syvinor.shake.internal;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppDataSyncUseCase extends UseCase {

    private final SuspendAction appRepository;
    private final UserUseCaseExecutor userUseCaseExecutor;

    public AppDataSyncUseCase(SuspendAction appRepository, UserUseCaseExecutor userUseCaseExecutor) {
        super();
        Intrinsics.checkNotNullParameter(appRepository, "appRepository");
        Intrinsics.checkNotNullParameter(userUseCaseExecutor, "userUseCaseExecutor");
        this.appRepository = appRepository;
        this.userUseCaseExecutor = userUseCaseExecutor;
    }

    /**
     * Static accessors let other classes that hold an instance read its private fields.
     */
    public static final SuspendAction getAppRepository(AppDataSyncUseCase useCase) {
        return useCase.appRepository;
    }

    public static final UserUseCaseExecutor getUserUseCaseExecutor(AppDataSyncUseCase useCase) {
        return useCase.userUseCaseExecutor;
    }

    @Override
    public Object execute(Object param) {
        execute((kotlin.Unit) param);
        return kotlin.Unit.INSTANCE;
    }

    public void execute(kotlin.Unit param) {
        BuildersKt.launch(getFlow(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppDataSyncCoroutine(this, null));
    }
}
