/*
 * Gives ViewModelProvider a TicketMarkViewModel built on the Application passed in. The provider
 * calls create, and the class check decides whether a model is built or the request fails.
 */
package com.syvinor.shake.internal;

import android.app.Application;

/**
 * Builds only TicketMarkViewModel; any other requested class throws IllegalArgumentException.
 */
public final class TicketMarkViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    private final Application application;

    public TicketMarkViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public androidx.lifecycle.ViewModel create(Class modelClass) {
        // isAssignableFrom accepts TicketMarkViewModel itself or any supertype of it, such as
        // ViewModel. A request for a subclass is therefore rejected.
        if (modelClass.isAssignableFrom(TicketMarkViewModel.class)) {
            return new TicketMarkViewModel(this.application);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
