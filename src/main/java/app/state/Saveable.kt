package app.state

import com.arkivanov.essenty.statekeeper.StateKeeperOwner
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * The state saved under key by an earlier instance, else initialValue; from now on supplier gives
 * the state to save.
 */
fun <T : Any> StateKeeperOwner.saveable(
    key: String,
    initialValue: T,
    strategy: DeserializationStrategy<T>,
    serializer: SerializationStrategy<T>,
    supplier: () -> T,
): T {
    val restored = stateKeeper.consume(key, strategy)
    stateKeeper.register(key, serializer, supplier)
    return restored ?: initialValue
}
