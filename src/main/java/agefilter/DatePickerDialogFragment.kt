/*
 * Shows a date picker dialog and reports the picked day to a registered listener when the confirm
 * view is tapped. The title, start date and optional min and max bounds come from the arguments
 * bundle that create writes, and they are read lazily on first use. setupViews fills the picker
 * before wiring the click views, so selectedDate is set before confirm can run. Each picker change
 * replaces selectedDate with midnight UTC of the new day, and cancel dismisses without calling the
 * listener.
 */
package agefilter

import base.BaseDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import app.ui.binding.DatePickerDialogBinding
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DatePickerDialogFragment : BaseDialogFragment() {
	/**
	 * Holds the value handed to the listener; first set in populateDatePicker, then replaced on
	 * every picker change.
	 */
	private lateinit var selectedDate: Date
	private lateinit var binding: DatePickerDialogBinding

	private val title: String? by lazy { loadTitle() }
	private val date: Date? by lazy { loadDate() }
	private val minDate: Calendar? by lazy { loadMinDate() }
	private val maxDate: Calendar? by lazy { loadMaxDate() }

	private fun loadMaxDate() = arguments?.getSerializable(MAX_DATE_KEY) as Calendar?
	private fun loadMinDate() = arguments?.getSerializable(MIN_DATE_KEY) as Calendar?
	private fun loadDate() = arguments?.getSerializable(DATE_KEY) as Date?
	private fun loadTitle() = arguments?.getString(TITLE_KEY)

	/**
	 * Set by the host through setDateSelectedListener and not kept in the arguments bundle; while
	 * it is null, confirm only dismisses.
	 */
	private var dateSelectedListener: DateSelectedListener? = null

	private fun bindButtons() {
		// headerView acts as cancel and bodyView as confirm, while footerView shows the title.
		binding.headerView.setOnClickListener(::onCancelClicked)
		binding.bodyView.setOnClickListener(::onConfirmClicked)
	}

	private fun onCancelClicked(view: View) {
		dismissAllowingStateLoss()
	}

	private fun onConfirmClicked(view: View) {
		dateSelectedListener?.onDateSelected(selectedDate)
		dismissAllowingStateLoss()
	}

	private fun populateDatePicker() {
		binding.footerView.text = title
		// With no date argument, the picker opens on the current moment.
		selectedDate = date ?: Date(System.currentTimeMillis())

		// Fields are read in UTC, the zone the profile shows these dates in, so the day shown is
		// the UTC day.
		val calendar = Calendar.getInstance().apply {
			timeZone = TimeZone.getTimeZone("UTC")
			time = selectedDate
		}

		binding.datePicker.init(
			calendar[Calendar.YEAR],
			calendar[Calendar.MONTH],
			calendar[Calendar.DAY_OF_MONTH],
			::onDateChanged
		)


		// Bounds are applied after init; a null bound leaves the picker's own limit in place.
		minDate?.let { binding.datePicker.minDate = it.timeInMillis }
		maxDate?.let { binding.datePicker.maxDate = it.timeInMillis }
	}

	/**
	 * Calendar months are zero-based, like the picker's, so month 0 is January and is passed
	 * straight through to set.
	 */
	private fun onDateChanged(
		picker: DatePicker,
		year: Int,
		month: Int,
		day: Int
	) {
		// Midnight UTC of the picked day, the zone the picker was filled in, so the day sent is the
		// day shown.
		val date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(year, month, day) }
		selectedDate = date.time
	}

	private fun setupViews() {
		populateDatePicker()
		bindButtons()
	}

	fun setDateSelectedListener(dateSelectedListener: DateSelectedListener) {
		this.dateSelectedListener = dateSelectedListener
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DatePickerDialogBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
	}

	interface DateSelectedListener {
		fun onDateSelected(date: Date)
	}

	companion object {
		private const val TITLE_KEY = "title"
		private const val DATE_KEY = "date"
		private const val MIN_DATE_KEY = "minDate"
		private const val MAX_DATE_KEY = "maxDate"

		@JvmStatic
		fun create(
			title: String,
			date: Date?,
			minDate: Calendar?,
			maxDate: Calendar?
		): DatePickerDialogFragment {



			// A null date or bound is stored as a null entry, and the load functions read it back
			// as null.
			val fragment = DatePickerDialogFragment()
			val args = Bundle().apply {
				putString(TITLE_KEY, title)
				putSerializable(DATE_KEY, date)
				putSerializable(MIN_DATE_KEY, minDate)
				putSerializable(MAX_DATE_KEY, maxDate)
			}
			fragment.arguments = args
			return fragment



		}
	}
}
