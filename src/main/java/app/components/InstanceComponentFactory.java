/*
 * Hands back the object supplied at construction from each create call; the container argument is
 * never read, so nothing is resolved from it.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class InstanceComponentFactory implements ComponentFactory {
    private final Object value;

    public InstanceComponentFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
