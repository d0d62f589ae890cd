/*
 * Supplies a new FormsFactory on every get() call, while the nested holder keeps one shared
 * provider instance.
 */
package app.di.factories;

import dagger.internal.Factory;

import formsfactory.FormsFactory;

public final class ObjectFactoryProvider implements Factory {

    public static final class InstanceHolder {

        public static final ObjectFactoryProvider INSTANCE = new ObjectFactoryProvider();
    }

    @Override
    public final Object get() {
        return new FormsFactory();
    }
}
