package app.token

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner

class SessionViewModel (
    token: String
) : AuthDIComponent(
    token,
),  InstanceKeeperOwner {

    /**
     * Created once per instance, so instanceKeeper always returns the same store.
     */
    private val viewModelStore: InstanceKeeperDispatcher = InstanceKeeperDispatcher()

    override val instanceKeeper: InstanceKeeper get() = viewModelStore

    override fun onDestroy() {
        // What the screens kept in this store ends with the session.
        viewModelStore.destroy()
        super.onDestroy()
    }
}
