/*
 * Shows a dialog with a title, a subtitle and a text field, all filled from the fragment arguments
 * that newInstance or Factory.create store. Once the view exists, initViews wires the cancel and
 * confirm views and copies the three argument strings into the layout. Confirming passes the
 * trimmed field text to the listener, if one was set, and dismisses, while cancelling only
 * dismisses.
 */
package agefilter

import base.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogInputBinding

class TextInputDialog : BaseDialogFragment() {

    private lateinit var binding: DialogInputBinding
    private val title by lazy { readTitle() }
    private val subTitle by lazy { readSubTitle() }
    private val savedInput by lazy { readSavedInput() }
    /**
     * Nullable, so confirming without setListener just dismisses with no callback.
     */
    private var listener: TextSubmitListener? = null

    interface TextSubmitListener {
        fun onSubmit(text: String)
    }

    private fun bindClicks() {
        // dialogTitleText serves as the cancel control and descriptionText as the confirm control.
        binding.dialogTitleText.setOnClickListener { onCancelClick(it) }
        binding.descriptionText.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(view: View?) {
        // Handle cancel action.
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View?) {
        listener?.onSubmit(binding.inputField.text.toString().trim())
        dismissAllowingStateLoss()
    }

    /**
     * Each reader falls back to "" when the key is missing or holds null, so the views always
     * receive a string.
     */
    private fun readSubTitle(): String {
        return arguments?.getString(TYPE_SUB_TITLE) ?: ""
    }

    private fun readTitle(): String {
        return arguments?.getString(TYPE_TITLE) ?: ""
    }

    private fun readSavedInput(): String {
        return arguments?.getString(TYPE_SAVED_INPUT) ?: ""
    }

    private fun bindTexts() {
        // errorText shows the title and counterText the subtitle.
        binding.errorText.setText(title)
        binding.counterText.setText(subTitle)
        binding.inputField.setText(savedInput)
    }

    private fun initViews() {
        bindClicks()
        bindTexts()
    }

    fun setListener(listener: TextSubmitListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object {
        private const val TYPE_TITLE: String = "TITLE"
        private const val TYPE_SUB_TITLE: String = "SUB_TITLE"
        private const val TYPE_SAVED_INPUT: String = "SAVED_INPUT"
        private val factory: Factory = Factory()

        @JvmStatic
        fun newInstance(title: String, subTitle: String, savedInput: String?): TextInputDialog {
            return factory.create(title, subTitle, savedInput)
        }
    }

    class Factory {
        fun create(title: String, subTitle: String, savedInput: String?): TextInputDialog {
            val dialog = TextInputDialog()
            val args = Bundle().apply {
                putString(TYPE_TITLE, title)
                putString(TYPE_SUB_TITLE, subTitle)
                // savedInput may be null, and readSavedInput then falls back to "" so the field
                // starts empty.
                putString(TYPE_SAVED_INPUT, savedInput)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
