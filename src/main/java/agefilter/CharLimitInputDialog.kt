/*
 * Shows a dialog for editing a name of at most 20 characters. The dialog is prefilled from the
 * fragment arguments that newInstance or Factory.create store under one key. Once the view exists,
 * initViews sets the title, wires the two click views and fills the input. It then attaches a
 * TextWatcher that recolours the counter label and enables or disables the confirm view on each
 * edit. Confirming hands the trimmed text to the listener from setListener and dismisses, while
 * cancelling only dismisses.
 */
package agefilter

import base.BaseDialogFragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.EditTextFormBinding
import com.selvevan.grizzly.R

class CharLimitInputDialog : BaseDialogFragment() {
    /**
     * The limit counts the untrimmed length. At exactly this length the counter turns red, and one
     * character more disables confirming.
     */
    private val maxLength = 20
    private lateinit var binding: EditTextFormBinding
    /**
     * Read on first use in bindInput, after Factory.create has set the arguments.
     */
    private val name by lazy { readName() }
    /**
     * This is lateinit with no default, so setListener must be called before the confirm view is
     * clicked, or reading it throws.
     */
    private lateinit var listener: TextSubmitListener

    interface TextSubmitListener {
        fun onSubmit(text: String)
    }

    private fun bindClicks() {
        binding.run {
            // subtitleText acts as the cancel control and errorText as the confirm control, whose
            // enabled state afterTextChanged switches.
            subtitleText.setOnClickListener { onCancelClick(it) }
            errorText.setOnClickListener { onConfirmClick(it) }
        }
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        // Submits the trimmed text, so surrounding spaces count toward the limit while typing but
        // are not passed on.
        listener.onSubmit(binding.inputField.text.toString().trim())
        dismissAllowingStateLoss()
    }

    private fun bindInput() {
        // The text is set before the watcher below is added, so this prefill does not run
        // afterTextChanged, and the confirm view keeps its layout state until the first edit.
        binding.inputField.setText(name)
        // The initial counter is the prefilled length, e.g. "Sam" shows 3.
        binding.label.setText(getString(R.string.character_count, name.toString().length.toString()))
        binding.run {
            inputField.addTextChangedListener(object : TextWatcher {

                // This method will be called after the text in the editText has changed
                override fun afterTextChanged(editable: Editable?) {
                    // Text longer than maxLength leaves the label as it was after the last edit
                    // within the limit and disables the confirm view.
                    if (editable.toString().length <= maxLength) {
                        // Within this branch the length is at most maxLength, so this holds only
                        // at exactly 20 characters.
                        if (editable.toString().length > maxLength - 1) {
                            binding.label.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.red
                                )
                            )
                        } else {
                            binding.label.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.text_toolbar_hint
                                )
                            )
                        }
                        // This check runs after the colour step so that blank input overrides it.
                        // For example, "   " (three spaces) first gets the hint colour, then turns
                        // red with the cant_be_empty text and confirming disabled.
                        if (editable.toString().trim().isEmpty()) {
                            binding.errorText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.text_toolbar_hint
                                )
                            )
                            binding.label.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                            binding.label.text = getString(R.string.cant_be_empty)
                            binding.errorText.isEnabled = false
                        } else {
                            binding.errorText.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
                            binding.errorText.isEnabled = true
                            // The counter uses the untrimmed length, e.g. " Sam " shows 5 though 3
                            // characters are submitted.
                            binding.label.setText(
                                getString(
                                    R.string.character_count,
                                    editable.toString().length.toString()
                                )
                            )
                        }
                    } else {
                        // At 21 or more characters, confirm stays greyed and disabled until the
                        // text is back to 20 or fewer.
                        binding.errorText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_toolbar_hint
                            )
                        )
                        binding.errorText.isEnabled = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    private fun readName(): String? {
        return arguments?.getString(TYPE_NAME)
    }

    private fun initViews() {
        binding.titleText.text = getString(R.string.enter_a_name)
        bindClicks()
        bindInput()
    }

    fun setListener(listener: TextSubmitListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditTextFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    companion object {
        private const val TYPE_NAME: String = "name"
        private val factory: Factory = Factory()

        @JvmStatic
        fun newInstance(name: String): CharLimitInputDialog {
            return factory.create(name)
        }
    }

    /**
     * Stores the name in the arguments Bundle, which the fragment system restores when it
     * recreates the dialog. The listener is a plain field and is not part of that Bundle.
     */
    class Factory {
        fun create(name: String): CharLimitInputDialog {
            val dialog = CharLimitInputDialog()
            val args = Bundle().apply {
                putString(TYPE_NAME, name)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
