/*
 * Shows a two-button confirmation dialog whose title, footer and button texts come from the
 * arguments, either as string resource ids from newInstance or as literal strings from
 * newInstanceWithText. onCreateDialog fills the bound views from whichever set is present and
 * wires the two clickable views to dismiss and then notify the listener given to setListener. That
 * listener lives only in a field, so onCreate retains the instance and onDestroyView adjusts the
 * retained dialog.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import app.ui.binding.StatsBinding

class ConfirmationDialogFragment : BaseDialog() {

    interface ConfirmationListener {
        fun onPositiveClicked()
        fun onNegativeClicked()
    }

    private lateinit var binding: StatsBinding
    /**
     * Null until setListener runs; taps then still dismiss the dialog but notify no one.
     */
    private var listener: ConfirmationListener? = null

    fun setListener(action: ConfirmationListener) {
        listener = action
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Retaining keeps this instance, and with it the listener field, across recreation of the
        // host activity.
        retainInstance = true
    }

    override fun onDestroyView() {
        // The retained dialog outlives the view, so its dismiss message is cleared to keep the
        // view teardown from reaching the fragment as a dismissal.
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        val dialog = android.app.Dialog(requireContext())
        binding = DataBindingUtil.inflate(inflater, 2131624107, null, false)

        // Integer resources, read only when they were passed
        val hasResources = arguments?.containsKey(KEY_TITLE_BUNDLE) == true
        // Only the title key is checked for the whole set; any other id whose key is absent reads
        // as 0.
        val titleRes = if (hasResources) arguments?.getInt(KEY_TITLE_BUNDLE, 0) else null
        val footerRes = if (hasResources) arguments?.getInt(KEY_DESCRIPTION_BUNDLE, 0) else null
        val positiveButtonRes = if (hasResources) arguments?.getInt(KEY_POSITIVE_BUTTON_BUNDLE, 0) else null
        val negativeButtonRes = if (hasResources) arguments?.getInt(KEY_NEGATIVE_BUTTON_BUNDLE, 0) else null

        // String texts, read only when they were passed
        val hasStrings = arguments?.containsKey("key_title_bundle") == true
        // Same rule for texts: a missing key gives null, and that view keeps its layout text.
        val titleString = if (hasStrings) arguments?.getString("key_title_bundle") else null
        val footerString = if (hasStrings) arguments?.getString("key_description_bundle") else null
        val positiveButtonString = if (hasStrings) arguments?.getString("key_positive_button_bundle") else null
        val negativeButtonString = if (hasStrings) arguments?.getString("key_negative_button_bundle") else null

        // Set text content
        if (titleRes != null) {
            // Resource ids are applied before strings, so a view given both shows the string.
            binding.titleView.setText(titleRes)
        }
        if (titleString != null) {
            binding.titleView.text = titleString
        }

        if (footerRes != null) {
            binding.footerView.setText(footerRes)
        }
        if (footerString != null) {
            binding.footerView.text = footerString
        }

        if (positiveButtonRes != null) {
            // subtitleView serves as the positive button and valueView as the negative one,
            // matching the click listeners below.
            binding.subtitleView.setText(positiveButtonRes)
        }
        if (positiveButtonString != null) {
            binding.subtitleView.text = positiveButtonString
        }

        if (negativeButtonRes != null) {
            binding.valueView.setText(negativeButtonRes)
        }
        if (negativeButtonString != null) {
            binding.valueView.text = negativeButtonString
        }

        binding.subtitleView.setOnClickListener {
            // Dismissal is requested before the callback runs.
            dismiss()
            listener?.onPositiveClicked()
        }

        binding.valueView.setOnClickListener {
            dismiss()
            listener?.onNegativeClicked()
        }

        dialog.setContentView(binding.root)
        // The transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    companion object {
        /**
         * The key_res_ prefix keeps these keys apart from the literal-string keys, so both sets
         * can share one Bundle.
         */
        private const val KEY_TITLE_BUNDLE = "key_res_title_bundle"
        private const val KEY_DESCRIPTION_BUNDLE = "key_res_description_bundle"
        private const val KEY_POSITIVE_BUTTON_BUNDLE = "key_res_positive_button_bundle"
        private const val KEY_NEGATIVE_BUTTON_BUNDLE = "key_res_negative_button_bundle"

        fun newInstance(@StringRes titleResId: Int, @StringRes descriptionResId: Int, @StringRes positiveButtonResId: Int, @StringRes negativeButtonResId: Int): ConfirmationDialogFragment {
            return ConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TITLE_BUNDLE, titleResId)
                    putInt(KEY_DESCRIPTION_BUNDLE, descriptionResId)
                    putInt(KEY_POSITIVE_BUTTON_BUNDLE, positiveButtonResId)
                    putInt(KEY_NEGATIVE_BUTTON_BUNDLE, negativeButtonResId)
                }
            }
        }

        fun newInstanceWithText(title: String, description: String, positiveButton: String, negativeButton: String): ConfirmationDialogFragment {
            return ConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("key_title_bundle", title)
                    putString("key_description_bundle", description)
                    putString("key_positive_button_bundle", positiveButton)
                    putString("key_negative_button_bundle", negativeButton)
                }
            }
        }
    }
}
