package app.registry;

import androidx.annotation.NonNull;

import androidx.core.util.Consumer;

/**
 * Defines the interface a {@link Configurator} must use to modify a registry.
 */
public interface RegistryBuilder<T extends RegistryBuilder<T>> {
    /**
     * Registers a {@link Consumer} for a specific type.
     *
     * @param type The type of element handled by the consumer.
     * @param configureElement The function which handles the element.
     * @param <U> The type of element handled by the consumer.
     *
     * @return The builder for chaining.
     */
    @NonNull
    public <U> T register(
            @NonNull Class<U> type,
            @NonNull Consumer<? super U> configureElement);
}
