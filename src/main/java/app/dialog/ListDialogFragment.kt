/*
 * Shows a cancelable list dialog whose title and item strings travel in the arguments bundle built
 * by newInstance. onCreate reads them back, onCreateDialog builds an AlertDialog from them, and a
 * tap reports the item's index to the listener given through setListener. Retaining the instance
 * keeps that listener field across configuration changes.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.app.AlertDialog

class ListDialogFragment : AppCompatDialogFragment() {

    private var title: String? = null

    private var items: Array<String>? = null

    private var listener: OnItemSelectedListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        retainInstance = true
        // Without an arguments bundle, for example when the fragment was made without newInstance,
        // title and items stay null.
        val arguments = arguments
        if (arguments != null) {
            title = arguments.getString("title")
            items = arguments.getStringArray("items")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(items) { d, which -> onItemClicked(this, d, which) }
                .create()
    }

    fun setListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        val dialog = dialog
        // Clearing the dismiss message stops the dialog's teardown during view destruction from
        // dismissing the retained fragment, so it survives rotation.
        if (dialog != null && retainInstance) {
            dialog.setDismissMessage(null)
        }
        super.onDestroyView()
    }

    interface OnItemSelectedListener {

        fun onItemSelected(n: Int)
    }

    companion object {

        @JvmStatic
        fun newInstance(title: String, items: Array<String>): ListDialogFragment {
            val fragment = ListDialogFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putStringArray("items", items)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * which is the zero-based index into items: with items A, B, C, tapping B reports 1. With
         * no listener set, the tap is dropped.
         */
        private fun onItemClicked(fragment: ListDialogFragment, d: DialogInterface, which: Int) {
            fragment.listener?.onItemSelected(which)
        }
    }
}
