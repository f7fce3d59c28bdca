/*
 * Hosts the blocked-users screen. The host activity must act as a DialogManager: onAttach captures
 * it, and onCreate hands it to the view model. An options menu item starts the view model's
 * unblock-all confirmation.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import app.config.ActivityBindingConfig
import app.navigation.DialogManager
import app.ui.binding.StatefulLayoutBinding3
import com.selvevan.grizzly.R

class BlockedUsersFragment : BaseFragment<StatefulLayoutBinding3, BlockedUsersViewModel>() {

    /**
     * Assigned in onAttach and read in onCreate. If the context is not an Activity, it stays unset
     * and the read in onCreate throws.
     */
    lateinit var navigatorHandler: DialogManager

    override fun screenConfig(): ActivityBindingConfig<BlockedUsersViewModel> {
        return ActivityBindingConfig(R.layout.fragment_generic_state_layout, BlockedUsersViewModel::class.java, 34)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            try {
                // A failed cast is rethrown with a message naming the context, so a host that is
                // not a DialogManager fails at attach time.
                navigatorHandler = context as DialogManager
            } catch (e: ClassCastException) {
                throw ClassCastException("$context must implement FragmentNavigatorHandler interface")
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the unblock-all item never appears.
        setHasOptionsMenu(true)
        viewModel.navigatorHandler = navigatorHandler
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.blocked_users_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.unblock_all_users) {
            viewModel.confirmUnblockAll()
            // Returning true marks the item as handled, so it goes no further up the chain.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        fun newInstance(): BlockedUsersFragment {
            return BlockedUsersFragment()
        }
    }

}
