/*
 * Exposes the repository's user stream as a use case that takes kotlin.Unit.
 */
package com.syvinor.shake.internal;

public final class UserUseCase extends UseCase {
    private final UserRepository userRepository;

    public UserUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public Object execute(Object command) {
        // The cast throws ClassCastException for any command other than kotlin.Unit.
        return execute((kotlin.Unit) command);
    }

    public kotlinx.coroutines.flow.Flow execute(kotlin.Unit command) {
        return userRepository.observeUser();
    }
}
