package com.syvinor.shake.internal;

public final class UserUseCase extends UseCase {
    private final UserRepository userRepository;

    public UserUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public Object execute(Object command) {
        return execute((L3.j_2) command);
    }

    public k4.d_2 execute(L3.j_2 command) {
        return userRepository.observeUser();
    }
}
