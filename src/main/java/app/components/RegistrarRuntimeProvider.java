/*
 * Provider over one registrar: each get passes the registrar to ComponentRuntime.a before
 * returning it, so that call repeats on every get.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class RegistrarRuntimeProvider implements Provider {
    private final ComponentRegistrar registrar;

    public RegistrarRuntimeProvider(ComponentRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public Object get() {
        ComponentRuntime.a(registrar);
        return registrar;
    }
}
