/*
 * Shows a dialog of checkable chips for one filter, chosen by the statName argument, and returns
 * the edited selection to a SelectionListener on apply. The starting selection comes from the
 * arguments as an ArrayList. The lazy selectedItems property loads it once and then edits it in
 * place as chips toggle. A statName of "position" lists the values from getActualSexualPositions,
 * and "lookingFor" lists every LookingForEnum value. selectionChanged records whether any toggle
 * happened, and the listener gets its inverse as the unchanged flag.
 */
package agefilter

import base.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.TextRowBinding
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.LookingForEnum
import com.selvevan.grizzly.enums.SexualPositionEnum
import ui.chip.CheckableChipView

class FilterOptionsDialog : BaseDialogFragment() {
	private var listener: SelectionListener? = null
	/**
	 * Becomes true on the first toggle and never resets, so toggling an item on and back off still
	 * counts as a change.
	 */
	private var selectionChanged = false
	private lateinit var binding: TextRowBinding

	private val statName: String? by lazy { loadStatName() }
	/**
	 * A missing or null argument yields an empty list, so toggles always have a list to edit.
	 */
	private val selectedItems: ArrayList<Any> by lazy { loadSelectedItems() }

	private fun loadSelectedItems(): ArrayList<Any> {
		return arguments?.getSerializable(SELECTED_ITEMS_KEY) as ArrayList<Any>? ?: ArrayList()
	}

	private fun loadStatName() = arguments?.getString(STAT_NAME_KEY)

	private fun bindClickListeners() {
		binding.primaryText.setOnClickListener(::onCloseClicked)
		binding.secondaryText.setOnClickListener(::onApplyClicked)
	}

	private fun onCloseClicked(view: View) {
		dismissAllowingStateLoss()
	}

	private fun onApplyClicked(view: View) {
		// Passes the same list instance that the toggles edited; with no toggles, unchanged is
		// true.
		listener?.onSelectionChanged(selectedItems, !selectionChanged)
		dismissAllowingStateLoss()
	}

	/**
	 * Flips the chip and keeps selectedItems in step with it. For example, starting from [A],
	 * toggling A leaves [], then toggling B gives [B].
	 */
	private fun onOptionClicked(chip: CheckableChipView, item: Any) {
		selectionChanged = true
		if (chip.isChecked()) {
			chip.setChecked(false)
			selectedItems.remove(item)
		} else {
			chip.setChecked(true)
			selectedItems.add(item)
		}
	}

	private fun addLookingForOptions() {
		binding.tertiaryText.setText(getString(R.string.looking_for_text))
		val list = LookingForEnum.values()
		for (lfe in list) {
			val chip = CheckableChipView(requireContext(), null, 0).apply {
				setText(getString(lfe.getTitleResId()))
				// The chip starts checked when its enum value is already in the incoming
				// selection, and equality for enum values is identity.
				setChecked(selectedItems.contains(lfe))
				binding.root.setOnClickListener { onOptionClicked(this, lfe) }
			}

			binding.rowContainer.addView(chip)
		}
	}



	private fun addPositionOptions() {
		binding.tertiaryText.setText(getString(R.string.position))
		val list = SexualPositionEnum.getActualSexualPositions()
		for (spe in list) {
			val chip = CheckableChipView(requireContext(), null, 0).apply {
				setText(spe.getDisplayString())
				setChecked(selectedItems.contains(spe))
				binding.root.setOnClickListener { onOptionClicked(this, spe) }
			}

			binding.rowContainer.addView(chip)
		}
	}


	private fun populateOptions() {
		// Only these two names produce chips; any other name, including a null statName, leaves
		// the row container empty.
		val positionFilter: String = "position";
		val lookingForFilter = "lookingFor";
		when (statName) {
			positionFilter -> addPositionOptions()
			lookingForFilter -> addLookingForOptions()
		}
	}

	private fun setupView() {
		populateOptions()
		bindClickListeners()
	}

	fun setSelectionListener(listener: SelectionListener) {
		this.listener = listener
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = TextRowBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupView()
	}

	interface SelectionListener {
		fun onSelectionChanged(selected: List<Any>?, unchanged: Boolean)
	}

	companion object {
		private const val STAT_NAME_KEY = "statName"
		private const val SELECTED_ITEMS_KEY = "selectedItems"

		@JvmStatic
		fun create(stateName: String, selectedItems: List<Any>?): FilterOptionsDialog {
			val dialogFragment = FilterOptionsDialog()
			val args = Bundle().apply {
				putString(STAT_NAME_KEY, stateName)
				// Copied into an ArrayList because putSerializable needs a Serializable and
				// loadSelectedItems casts back to ArrayList; a null list is stored as null and
				// read back as empty.
				putSerializable(SELECTED_ITEMS_KEY, selectedItems?.let { ArrayList(it) })
			}
			dialogFragment.arguments = args
			return dialogFragment
		}
	}
}
