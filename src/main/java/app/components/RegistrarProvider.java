/*
 * Wraps one component registrar behind the Provider interface; get returns that same registrar on
 * each call, with no work done first.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.inject.Provider;

public final class RegistrarProvider implements Provider {
    private final ComponentRegistrar registrar;

    public RegistrarProvider(ComponentRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public Object get() {
        return registrar;
    }
}
