/*
 * Shows the user's own profile in a paged layout with an indicator and no support action bar. It
 * forwards activity results and permission results to its MyProfileFragment view model.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.ViewPagerBinding2
import app.viewmodel.MyProfileFragment
import com.selvevan.grizzly.R

class MyProfileActivity : BaseActivity<ViewPagerBinding2, MyProfileFragment>() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MyProfileActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }

    override fun getLayoutConfig(): ActivityBindingConfig<MyProfileFragment>? =
        ActivityBindingConfig(R.layout.activity_viewpager2, MyProfileFragment::class.java, 34)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing null to setSupportActionBar leaves the activity without a toolbar-backed action
        // bar.
        clearActionBar()
        binding.pager.setViewPagerIndicator(binding.indicator)
        // getDimension returns pixels as a float, and toInt truncates that value for the pager
        // margin.
        binding.pager.pageMargin = resources.getDimension(R.dimen.size_4).toInt()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded unfiltered, so the view model receives every request code and decides what to
        // handle.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        deviceId: Int
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults, deviceId)
        // The default implementation calls the overload below; deviceId is not passed on to the view model.
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this overload reaches the view model, so results that arrive through the
        // four-argument overload depend on the base call routing them here.
        viewModel.onPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun clearActionBar() {
        setSupportActionBar(null)
    }
}
