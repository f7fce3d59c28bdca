/*
 * Opens an encounters grid screen using the refreshable list layout, with EncountersGridFragment
 * as its view model.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import app.cache.GridType
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.ListRefreshBinding
import app.viewmodel.EncountersGridFragment
import com.selvevan.grizzly.R

class GridActivity : BaseActivity<ListRefreshBinding, EncountersGridFragment>() {
    override fun getLayoutConfig(): ActivityBindingConfig<EncountersGridFragment> =
        ActivityBindingConfig(R.layout.screen_list_refresh, EncountersGridFragment::class.java, 34)

    companion object {
        fun newIntent(context: Context, gridType: GridType): Intent {
            val intent = Intent(context, GridActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The requested GridType is stored under "grid_type". CLEAR_TOP closes any activities
            // above an existing instance in the task.
            intent.putExtra("grid_type", gridType)
            return intent
        }
    }
}
