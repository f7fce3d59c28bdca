/*
 * Edits a free-text about-me entry. The caller supplies the current text under KEY_ABOUT_ME, and
 * the screen shows it with a live word count. On save it returns the trimmed text under the same
 * key with RESULT_OK, and on cancel it returns RESULT_CANCELED. onCreate prepares the window, then
 * populateAboutMe fills the input and attaches the count watcher before bindListeners wires the
 * two header views.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.SearchBarBinding
import app.util.WindowStyler
import app.viewmodel.ExtraFragment
import com.selvevan.grizzly.R

class EditAboutMeActivity : BaseActivity<SearchBarBinding, ExtraFragment>() {
    companion object {
        private const val KEY_ABOUT_ME = "KEY_ABOUT_ME"

        private fun EditAboutMeActivity.readInitialAboutMe(activity: EditAboutMeActivity): String? =
            activity.intent?.getStringExtra(KEY_ABOUT_ME)

        private fun EditAboutMeActivity.handleCancel(view: View) {
            setResult(RESULT_CANCELED)
            finish()
        }

        /**
         * The text is trimmed before it is returned, and an empty field still returns RESULT_OK
         * with an empty string.
         */
        private fun EditAboutMeActivity.handleSave(view: View) {
            val intent = Intent().putExtra(KEY_ABOUT_ME, binding.input.text.toString().trim())
            setResult(RESULT_OK, intent)
            finish()
        }

        @JvmStatic
        fun createIntent(context: Context, aboutMe: String): Intent {
            return buildIntent(context, aboutMe)
        }

        @JvmStatic
        fun buildIntent(context: Context, aboutMe: String): Intent {
            return Intent(context, EditAboutMeActivity::class.java)
                .putExtra(KEY_ABOUT_ME, aboutMe)
        }
    }

    private val initialAboutMe: String? by lazy { readInitialAboutMe(this) }
    override fun getLayoutConfig(): ActivityBindingConfig<ExtraFragment> =
        ActivityBindingConfig(R.layout.activity_edit_about_me, ExtraFragment::class.java, 34)

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowStyler.setEdgeToEdgeLayout(window)
        super.onCreate(savedInstanceState)
        // SOFT_INPUT_ADJUST_RESIZE resizes the window when the keyboard opens, so the input and
        // the count stay visible above it.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        populateAboutMe()
        bindListeners()
    }

    private fun populateAboutMe() {
        val aboutMe = initialAboutMe
        if (!aboutMe.isNullOrEmpty()) {
            binding.input.setText(aboutMe)
            // Words are counted by splitting the trimmed text on single spaces; for example,
            // "hello big world" gives 3.
            binding.countView.text =
                getString(R.string.count_words, initialAboutMe?.trim()?.split(" ")?.size.toString())
        } else {
            binding.countView.text =
                getString(R.string.count_words, "0")
        }
        // The watcher is attached after setText, so the initial text does not trigger it; the
        // count for that text was set directly above.
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Checked first because splitting an empty string on a space yields one empty
                // element, which would otherwise count as 1.
                if (s.toString().trim().isEmpty()) {
                    binding.countView.text =
                        getString(R.string.count_words, "0")
                } else {
                    val count = s.toString().trim().split(" ")
                    binding.countView.text =
                        getString(R.string.count_words, "" + count.size)
                }
            }
        })
    }

    private fun bindListeners() {
        // titleView cancels and subtitleView saves.
        binding.titleView.setOnClickListener { handleCancel(it) }
        binding.subtitleView.setOnClickListener { handleSave(it) }
    }
}
