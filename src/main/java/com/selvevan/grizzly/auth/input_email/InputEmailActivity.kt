/*
 * Hosts a search form screen whose input field passes typed or pasted text through
 * removeWhitespace. Results of activities started from here go straight to the view model, and the
 * toolbar's back arrow closes the screen.
 */
package com.selvevan.grizzly.auth.input_email

import app.config.ActivityBindingConfig
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import app.host.BaseActivity
import com.selvevan.grizzly.R
import app.ui.binding.SearchFormBinding
import app.search.SearchViewModel
import app.util.removeWhitespace

class InputEmailActivity : BaseActivity<SearchFormBinding, SearchViewModel>() {

    override fun getLayoutConfig() = ActivityBindingConfig<SearchViewModel>(
        layoutId = R.layout.activity_form_search,
        viewModelClass = SearchViewModel::class.java,
        bindingVariableId = 34
    )

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs after super and passes on every result whatever its request code, so the view
        // model must pick out the codes it owns.
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The += appends, so any filters already on the field stay in place and run alongside this
        // one.
        binding.inputField.filters += InputFilter { source, start, end, dest, dstart, dend ->
            sanitizeInput(source, start, end, dest, dstart, dend)
        }
    }

    private fun sanitizeInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Only source goes through removeWhitespace. The start, end, dest and position arguments
        // are not read.
        return source.toString().removeWhitespace()
    }

    companion object
}
