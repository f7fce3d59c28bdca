package app.registry;

import androidx.annotation.NonNull;

/**
 * Configures a {@link RegistryBuilder}.
 */
public interface Configurator {

    /**
     * Called to configure a registry, usually by registering handlers for types.
     *
     * @param registry The registry to modify.
     */
    void configure(@NonNull RegistryBuilder<?> registry);
}
