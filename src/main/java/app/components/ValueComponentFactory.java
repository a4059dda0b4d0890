/*
 * Factory that returns its stored object from create and ignores the container; a null value makes
 * every create return null.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ValueComponentFactory implements ComponentFactory {
    private final Object value;

    public ValueComponentFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }
}
