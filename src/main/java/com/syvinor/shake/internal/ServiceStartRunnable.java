package com.syvinor.shake.internal;

/**
 * When run, starts the service held by the given ServiceHolder.
 */
public final class ServiceStartRunnable implements Runnable {
    public final ServiceHolder service;

    public ServiceStartRunnable(ServiceHolder service) {
        this.service = service;
    }

    @Override
    public final void run() {
        ServiceHolder.getService(this.service).start();
    }
}
