/*
 * Shows a settings dialog whose switch starts from a flag in the current profile and reports a
 * change only on confirm. The arguments set by newInstance or Factory.create carry three display
 * strings and a type that picks which profile flag to read. initViews loads that flag into the
 * switch and into checked, binds the texts and wires the two click views. On confirm, the listener
 * hears the switch value only if it differs from the loaded one, while cancel dismisses without
 * reporting.
 */
package agefilter

import base.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.realtime.ProfileManager
import app.ui.binding.BaseSettingsItemBinding

class ToggleOptionDialog: BaseDialogFragment() {

    private lateinit var binding: BaseSettingsItemBinding
    private val title by lazy { readTitle() }
    private val subTitle by lazy { readSubTitle() }
    private val type by lazy { readType() }
    private val fieldName by lazy { readFieldName() }
    private var listener: ToggleListener? = null
    /**
     * Holds the switch state as loaded from the profile, and is compared with the switch on
     * confirm to detect a change.
     */
    private var checked = false

    interface ToggleListener {
        fun onToggle(enabled: Boolean)
    }

    private fun readTitle(): String? {
        return arguments?.getString(TYPE_TITLE)
    }
    private fun readSubTitle(): String? {
        return arguments?.getString(TYPE_SUB_TITLE)
    }
    private fun readFieldName(): String? {
        return arguments?.getString(TYPE_FIELD_NAME)
    }

    private fun readType(): String? {
        return arguments?.getString(TYPE_TYPE)
    }

    private fun initViews() {
        loadToggleState()
        bindTexts()
        bindClicks()
    }

    private fun loadToggleState() {
        // Any type other than the two matched strings leaves checked false, so the switch starts
        // off.
        when (type) {
            TYPE_STIGMA_FREE_MODE -> {
                // A null manager, profile or flag each compares unequal to true, so each also
                // starts the switch off.
                checked = ProfileManager.getInstance()?.profile?.stigmaFree == true
            }

            TYPE_TESTING_REMINDER -> {
                checked = ProfileManager.getInstance()?.profile?.testingRemind == true
            }
        }

        binding.enabledSwitch.isChecked = checked
    }

    private fun bindTexts() {
        // labelView shows the title, descriptionView the subtitle and titleView the field name.
        binding.labelView.text = title
        binding.descriptionView.text = subTitle
        binding.titleView.text = fieldName


    }

    private fun bindClicks() {
        // subtitleView serves as the cancel control and detailView as the confirm control.
        binding.subtitleView.setOnClickListener { onCancelClick(it) }
        binding.detailView.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View) {
        // handle cancel
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        // handle confirm action

        listener?.let {
            // For example, a flag loaded as true with the switch turned off gives onToggle(false),
            // while a switch left as loaded makes no call. With no listener set, the choice is
            // dropped and the dialog still closes.
            if (checked != binding.enabledSwitch.isChecked) {
                it.onToggle(binding.enabledSwitch.isChecked)
            }
        }
        dismissAllowingStateLoss()
    }

    fun setListener(listener: ToggleListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseSettingsItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object {
        private const val TYPE_TITLE = "TITLE"
        private const val TYPE_SUB_TITLE = "SUB_TITLE"
        private const val TYPE_FIELD_NAME = "FIELD_NAME"
        private const val TYPE_TYPE = "TYPE"
        private const val TYPE_STIGMA_FREE_MODE = "STIGMA_FREE"
        private const val TYPE_TESTING_REMINDER = "TESTING_REMINDER"
        private val factory = Factory()

        @JvmStatic
        fun newInstance(title: String, subTitle: String, fieldName: String, type: String): ToggleOptionDialog {
            return factory.create(title, subTitle, fieldName, type)
        }
    }

    class Factory {
        fun create(title: String, subTitle: String, fieldName: String, type: String): ToggleOptionDialog {
            val dialog = ToggleOptionDialog()
            val args = Bundle().apply {
                putString(TYPE_TITLE, title)
                putString(TYPE_SUB_TITLE, subTitle)
                putString(TYPE_FIELD_NAME, fieldName)
                putString(TYPE_TYPE, type)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
