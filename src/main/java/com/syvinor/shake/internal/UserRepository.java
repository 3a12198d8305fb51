package com.syvinor.shake.internal;

import com.syvinor.shake.internal.domain.models.User;

import java.util.Map;

/**
 * Apart from the two getters, every operation takes a continuation parameter and returns a plain
 * Object.
 */
public interface UserRepository {
    k4.d_2 getUserFlow();

    User getCachedUser();

    Object fetchUser(O3.d_2 continuation);

    Object syncUser(O3.d_2 continuation);

    Object setUserId(String userId, O3.d_2 continuation);

    Object clearUser(O3.d_2 continuation);

    Object updateEmail(String email, O3.d_2 continuation);

    Object deleteUser(O3.d_2 continuation);

    Object logout(O3.d_2 continuation);

    Object updateUserAttributes(Map attributes, O3.d_2 continuation);

    Object setNotificationsEnabled(boolean enabled, O3.d_2 continuation);
}
