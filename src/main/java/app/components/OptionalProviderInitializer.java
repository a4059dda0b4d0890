/*
 * Stateless provider shared through one instance; get calls OptionalProvider.a and then returns
 * null, so callers never receive an object from it.
 */
package app.components;

import com.google.firebase.components.OptionalProvider;
import com.google.firebase.inject.Provider;

public final class OptionalProviderInitializer implements Provider {
    public static final OptionalProviderInitializer instance =
            new OptionalProviderInitializer();

    private OptionalProviderInitializer() {
    }

    @Override
    public Object get() {
        OptionalProvider.a();
        return null;
    }
}
