package com.syvinor.shake.internal;

/**
 * Starts the app data sync. The work itself runs in AppDataSyncCoroutine, which receives this use
 * case.
 */
public final class AppDataSyncUseCase extends UseCase {

    private final SuspendAction appRepository;
    private final UserUseCaseExecutor userUseCaseExecutor;

    public AppDataSyncUseCase(SuspendAction appRepository, UserUseCaseExecutor userUseCaseExecutor) {
        super();
        X3.h_2.f("appRepository", appRepository);
        X3.h_2.f("userUseCaseExecutor", userUseCaseExecutor);
        this.appRepository = appRepository;
        this.userUseCaseExecutor = userUseCaseExecutor;
    }

    /**
     * These static accessors let AppDataSyncCoroutine read the private dependencies.
     */
    public static final SuspendAction getAppRepository(AppDataSyncUseCase useCase) {
        return useCase.appRepository;
    }

    public static final UserUseCaseExecutor getUserUseCaseExecutor(AppDataSyncUseCase useCase) {
        return useCase.userUseCaseExecutor;
    }

    @Override
    public Object execute(Object param) {
        // The cast means an argument of any other type throws ClassCastException.
        execute((kotlin.Unit) param);
        return kotlin.Unit.INSTANCE;
    }

    public void execute(kotlin.Unit param) {
        h4.x_2.o(getFlow(), null, 0, new AppDataSyncCoroutine(this, null), 3);
    }
}
