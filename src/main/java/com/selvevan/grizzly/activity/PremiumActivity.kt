/*
 * Screen that uses the billing set up by BillingActivity and finishes with RESULT_OK as soon as
 * premium is reported active; callers open it through createIntent.
 */
package com.selvevan.grizzly.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.config.ActivityBindingConfig
import app.provider.BillingProvider
import app.ui.binding.FragmentContainerBinding
import app.viewmodel.FragmentViewModel2
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.PremiumOpenedEnum

class PremiumActivity : BillingActivity<FragmentContainerBinding, FragmentViewModel2>(), BillingProvider {

    override fun getLayoutConfig(): ActivityBindingConfig<FragmentViewModel2> {
        return ActivityBindingConfig(R.layout.activity_fragment_container, FragmentViewModel2::class.java, 34)
    }

    override fun updatePremiumState(premium: Boolean) {
        // A false state is ignored, so the screen stays open until premium becomes active.
        if (premium) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, source: PremiumOpenedEnum?): Intent {
            val intent = Intent(context, PremiumActivity::class.java)
            // CLEAR_TOP reuses an instance already in the task and drops the activities above it;
            // the source, which may be null, is stored under the "source" extra.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("source", source)
            return intent
        }
    }
}
