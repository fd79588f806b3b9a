package br;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Hilt's ServiceComponentManager under the name the callers use: g is generatedComponent.
 */
public final class h_2 implements er.b_2 {
    private final ServiceComponentManager manager;

    public h_2(Service service) {
        this.manager = new ServiceComponentManager(service);
    }

    @Override
    public Object g() {
        return manager.generatedComponent();
    }
}
