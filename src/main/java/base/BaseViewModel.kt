/*
 * Holds one state in a MutableStateFlow, read as state or currentState and changed only through
 * setState. Its scope runs on the main thread until onDestroy cancels it.
 */
package base

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * State holder of the age assurance screens: one immutable state, replaced through setState. Kept
 * in a component's instance keeper, so it outlives configuration changes and is cleared on destroy.
 */
abstract class BaseViewModel<S : Any> : InstanceKeeper.Instance {

    abstract val initialState: S

    /**
     * Lazy, because a subclass's initialState override is not yet set while this base class is
     * being built.
     */
    private val mutableState by lazy { MutableStateFlow(initialState) }

    val state: StateFlow<S> get() = mutableState

    val currentState: S get() = mutableState.value

    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    protected fun setState(reduce: S.() -> S) {
        // update may rerun the reducer under concurrent writes, and a result equal to the current
        // state emits nothing.
        mutableState.update(reduce)
    }

    fun clear() {
        scope.cancel()
    }

    override fun onDestroy() {
        clear()
    }
}
