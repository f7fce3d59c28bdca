package agefilter

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.TextRowBinding
import app.viewmodel.StatPickerViewModel
import base.BaseDialogFragment
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.BodyHairEnum
import com.selvevan.grizzly.enums.BuildEnum
import com.selvevan.grizzly.enums.EthnicityEnum
import com.selvevan.grizzly.enums.HIVStatusEnum
import com.selvevan.grizzly.enums.RelationshipStatusEnum
import com.selvevan.grizzly.enums.SaferSexPracticesEnum
import com.selvevan.grizzly.enums.TestingPracticesEnum
import listener.DialogDoneListener
import ui.chip.CheckableChipLayoutView

class StatPickerDialog : BaseDialogFragment(), StatPickerViewModel.Listener {

    companion object {
        /**
         * Creates this dialog for the given stat. Also callable from Java as a static method.
         */
        @JvmStatic
        fun newInstance(statName: String) = StatPickerDialog().apply {
            // The stat name travels in the arguments bundle rather than a field, so it is restored
            // by the framework when the fragment is recreated.
            val arguments = Bundle().apply {
                putString("statName", statName)
            }
            this.arguments = arguments
        }
    }

    /**
     * ViewModel that contains logic to determine what should be in this Dialog.
     */
    private lateinit var viewModel: StatPickerViewModel

    /**
     * Gets notified when the user hits "done" and the dialog is about to dismiss.
     */
    private var doneListener: DialogDoneListener<Any?>? = null

    /**
     * Determines which stat we are selecting.
     */
    private val statName: String? by lazy(::readStatName)

    /**
     * Binding to this view. Used to populate and manage UI.
     */
    private lateinit var binding: TextRowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is not attached to the container here; the dialog framework attaches the
        // returned root itself.
        this.binding = TextRowBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is created only after the view exists, and it receives this dialog as its
        // listener so it can call back into clearChecks.
        this.viewModel = StatPickerViewModel(this)

        // Bind events to this view.
        this.bindButtons()

        // Populate the options into the parent container.
        this.populateOptions()
    }

    /**
     * Clear all checks for all inflated stat options.
     */
    override fun clearChecks() {
        // Clear existing checks on the views.
        for (i in 0 until binding.rowContainer.childCount) {
            // Only CheckableChipLayoutView children are unchecked; any other view placed in the container is
            // left untouched.
            val child = binding.rowContainer.getChildAt(i)
            if (child is CheckableChipLayoutView) {
                // Clear it.
                child.setChecked(false)
            }
        }
    }

    /**
     * Must be set before the user presses done, otherwise the result is discarded. Only one
     * listener is kept; a later call replaces the earlier one.
     */
    fun setDoneListener(dialogDoneListener: DialogDoneListener<Any?>) {
        this.doneListener = dialogDoneListener
    }

    private fun bindButtons() {
        binding.apply {
            // Bind events to buttons.
            primaryText.setOnClickListener { view ->
                onCancelClicked(view)
            }
            secondaryText.setOnClickListener { view ->
                onDoneClicked(view)
            }
        }
    }

    private fun onCancelClicked(view: View) {
        // Cancel dismisses without calling submitSelection, so the done listener is never invoked
        // and nothing chosen here is reported.
        dismissAllowingStateLoss()
    }

    private fun onDoneClicked(view: View) {
        // The selection is submitted before dismissing so the listener receives it while the view
        // model and binding are still in use by this dialog.
        submitSelection()
        dismissAllowingStateLoss()
    }

    /**
     * Reads the stat name from the fragment arguments.
     */
    private fun readStatName(): String? {
        return this.arguments?.getString("statName")
    }

    private fun populateOptions() {
        // An argument that matches none of these keys, or a missing one, leaves the title, button
        // labels and options container as inflated, and submitSelection then reports nothing
        // either. The keys here must stay identical to those in submitSelection.
        when (statName) {
            "hivStatus" -> {
                populateHivStatus()
            }
            "ethnicity" -> {
                populateEthnicity()
            }
            "saferSexPractices" -> {
                populateSaferSex()
            }
            "testingPractices" -> {
                populateTesting()
            }
            "build" -> {
                populateBuild()
            }
            "relationshipStatus" -> {
                populateRelationship()
            }
            "bodyHair" -> {
                populateBodyHair()
            }
        }
    }

    private fun populateHivStatus() {
        binding.apply {
            // Set title string resource for title.
            tertiaryText.setText(getString(R.string.stat_picker_hiv_title))

            // Set title string resources for buttons.
            primaryText.setText(getString(R.string.button_cancel))
            secondaryText.setText(getString(R.string.button_done))

            // Inflate options for HIV status types.
            for (option in HIVStatusEnum.values()) {
                // Each option gets its own view, and the click handler closes over this view and
                // option so a tap toggles exactly that row.
                val optionView = CheckableChipLayoutView(requireContext(), null, 0)
                optionView.setText(option.displayString)
                // The initial check state comes from the view model, so a previous selection is
                // shown when the dialog opens.
                optionView.setChecked(viewModel.isHivStatusSelected(option))

                // Whenever it gets clicked, also inform the ViewModel.
                optionView.binding.root.setOnClickListener { view ->
                    onHivStatusClicked(optionView, option, view)
                }

                rowContainer.addView(optionView)
            }
        }
    }

    private fun onHivStatusClicked(outerOptionView: CheckableChipLayoutView, option: HIVStatusEnum, view: View) {
        // The view model gets the inner checked text view itself, so it is the view model that
        // decides this row's checked state when toggled.
        viewModel.toggleHivStatus(outerOptionView.binding.checkedView, option)

        // The check mark tint is set to dark orange only after a tap, so rows checked during
        // population keep their default tint until clicked.
        outerOptionView.binding.checkedView.setCheckMarkTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.dark_orange)))
    }

    private fun populateEthnicity() {
        binding.apply {
            // Set title string resource for title.
            tertiaryText.setText(getString(R.string.stat_picker_ethnicity_title))

            // Set title string resources for buttons.
            primaryText.setText(getString(R.string.button_cancel))
            secondaryText.setText(getString(R.string.button_done))

            // Inflate options for ethnicity types.
            for (option in EthnicityEnum.values()) {
                val optionView = CheckableChipLayoutView(requireContext(), null, 0)
                optionView.setText(option.display)
                optionView.setChecked(viewModel.isEthnicitySelected(option))

                // Whenever it gets clicked, also inform the ViewModel.
                optionView.binding.root.setOnClickListener { view ->
                    onEthnicityClicked(optionView, option, view)
                }

                rowContainer.addView(optionView)
            }
        }
    }

    private fun onEthnicityClicked(outerOptionView: CheckableChipLayoutView, option: EthnicityEnum, view: View) {
        viewModel.toggleEthnicity(outerOptionView.binding.checkedView, option)

        outerOptionView.binding.checkedView.setCheckMarkTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.dark_orange)))
    }

    private fun populateSaferSex() {
        binding.apply {
            // Set title string resource for title.
            tertiaryText.setText(getString(R.string.stat_picker_safer_sex_title))

            // Set title string resources for buttons.
            primaryText.setText(getString(R.string.button_cancel))
            secondaryText.setText(getString(R.string.button_done))

            // Inflate options for Safer Sex Practice types.
            for (option in SaferSexPracticesEnum.values()) {
                val optionView = CheckableChipLayoutView(requireContext(), null, 0)
                optionView.setText(getString(option.titleResId))
                optionView.setChecked(viewModel.isSaferSexSelected(option))

                // Whenever it gets clicked, also inform the ViewModel.
                optionView.binding.root.setOnClickListener { view ->
                    onSaferSexClicked(optionView, option, view)
                }

                rowContainer.addView(optionView)
            }
        }
    }

    private fun onSaferSexClicked(outerOptionView: CheckableChipLayoutView, option: SaferSexPracticesEnum, view: View) {
        viewModel.toggleSaferSex(outerOptionView.binding.checkedView, option)

        outerOptionView.binding.checkedView.setCheckMarkTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.dark_orange)))
    }

    private fun populateTesting() {
        binding.apply {
            // Set title string resource for title.
            tertiaryText.setText(getString(R.string.stat_picker_testing_title))

            // Set title string resources for buttons.
            primaryText.setText(getString(R.string.button_cancel))
            secondaryText.setText(getString(R.string.button_done))

            // Inflate options for Testing Practice types.
            for (option in TestingPracticesEnum.values()) {
                val optionView = CheckableChipLayoutView(requireContext(), null, 0)
                // A testing practice with no display string is labelled with the "not answered"
                // resource instead of empty text.
                optionView.setText(option.displayString ?: getString(R.string.not_answered))
                optionView.setChecked(viewModel.isTestingSelected(option))

                // Whenever it gets clicked, also inform the ViewModel.
                optionView.binding.root.setOnClickListener { view ->
                    onTestingClicked(optionView, option, view)
                }

                rowContainer.addView(optionView)
            }
        }
    }

    private fun onTestingClicked(outerOptionView: CheckableChipLayoutView, option: TestingPracticesEnum, view: View) {
        viewModel.toggleTesting(outerOptionView.binding.checkedView, option)

        outerOptionView.binding.checkedView.setCheckMarkTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.dark_orange)))
    }

    private fun populateBuild() {
        binding.apply {
            // Set title string resource for title.
            tertiaryText.setText(getString(R.string.stat_picker_build_title))

            // Set title string resources for buttons.
            primaryText.setText(getString(R.string.button_cancel))
            secondaryText.setText(getString(R.string.button_done))

            // Inflate options for build types.
            val builds = BuildEnum.values()
            for (option in builds) {
                val optionView = CheckableChipLayoutView(requireContext(), null, 0)
                optionView.setText(option.displayString)
                optionView.setChecked(viewModel.isBuildSelected(option))

                // Whenever it gets clicked, also inform the ViewModel.
                optionView.binding.root.setOnClickListener { view ->
                    onBuildClicked(optionView, option, view)
                }

                rowContainer.addView(optionView)
            }
        }
    }

    private fun onBuildClicked(outerOptionView: CheckableChipLayoutView, option: BuildEnum, view: View) {
        viewModel.toggleBuild(outerOptionView.binding.checkedView, option)

        outerOptionView.binding.checkedView.setCheckMarkTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.dark_orange)))
    }

    private fun populateRelationship() {
        binding.apply {
            // Set title string resource for title.
            tertiaryText.setText(getString(R.string.stat_picker_relationship_title))

            // Set title string resources for buttons.
            primaryText.setText(getString(R.string.button_cancel))
            secondaryText.setText(getString(R.string.button_done))

            // Inflate options for a fixed subset of Relationship Types.
            for (option in listOf(
                RelationshipStatusEnum.UNSPECIFIED,
                RelationshipStatusEnum.SINGLE,
                RelationshipStatusEnum.OTHER,
                RelationshipStatusEnum.ASK_ME
            )) {
                val optionView = CheckableChipLayoutView(requireContext(), null, 0)
                optionView.setText(getString(option.titleResId))
                optionView.setChecked(viewModel.isRelationshipSelected(option))

                // Whenever it gets clicked, also inform the ViewModel.
                optionView.binding.root.setOnClickListener { view ->
                    onRelationshipClicked(optionView, option, view)
                }

                rowContainer.addView(optionView)
            }
        }
    }

    private fun onRelationshipClicked(outerOptionView: CheckableChipLayoutView, option: RelationshipStatusEnum, view: View) {
        viewModel.toggleRelationship(outerOptionView.binding.checkedView, option)

        outerOptionView.binding.checkedView.setCheckMarkTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.dark_orange)))
    }

    private fun populateBodyHair() {
        binding.apply {
            // Set title string resource for title.
            tertiaryText.setText(getString(R.string.stat_picker_body_hair_title))

            // Set title string resources for buttons.
            primaryText.setText(getString(R.string.button_cancel))
            secondaryText.setText(getString(R.string.button_done))

            // Inflate options for Body Hair Types.
            for (option in BodyHairEnum.values()) {
                val optionView = CheckableChipLayoutView(requireContext(), null, 0)
                optionView.setText(getString(option.titleResId))
                optionView.setChecked(viewModel.isBodyHairSelected(option))

                // Whenever it gets clicked, also inform the ViewModel.
                optionView.binding.root.setOnClickListener { view ->
                    onBodyHairClicked(optionView, option, view)
                }

                rowContainer.addView(optionView)
            }
        }
    }

    private fun onBodyHairClicked(outerOptionView: CheckableChipLayoutView, option: BodyHairEnum, view: View) {
        viewModel.toggleBodyHair(outerOptionView.binding.checkedView, option)

        outerOptionView.binding.checkedView.setCheckMarkTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.dark_orange)))
    }

    private fun submitSelection() {
        // These keys mirror populateOptions; a stat added there without a branch here would show
        // options but never report the result.
        when (statName) {
            "hivStatus" -> {
                // Submit the selection to the listener, flagging when nothing is selected.
                val selectedItem = viewModel.getHivStatus()
                // The second argument is true exactly when the view model returns null, so a
                // listener can tell "nothing chosen" apart from a chosen value. If no listener was
                // set, the selection is silently dropped.
                this.doneListener?.onDone(selectedItem, selectedItem == null)
            }
            "ethnicity" -> {
                // Submit the selection to the listener, flagging when nothing is selected.
                val selectedItem = viewModel.getEthnicity()
                this.doneListener?.onDone(selectedItem, selectedItem == null)
            }
            "saferSexPractices" -> {
                // Submit the selection to the listener, flagging when nothing is selected.
                val selectedItem = viewModel.getSaferSexPractices()
                this.doneListener?.onDone(selectedItem, selectedItem == null)
            }
            "testingPractices" -> {
                // Submit the selection to the listener, flagging when nothing is selected.
                val selectedItem = viewModel.getTestingPractices()
                this.doneListener?.onDone(selectedItem, selectedItem == null)
            }
            "build" -> {
                // Submit the selection to the listener, flagging when nothing is selected.
                val selectedItem = viewModel.getBuild()
                this.doneListener?.onDone(selectedItem, selectedItem == null)
            }
            "relationshipStatus" -> {
                // Submit the selection to the listener, flagging when nothing is selected.
                val selectedItem = viewModel.getRelationshipStatus()
                this.doneListener?.onDone(selectedItem, selectedItem == null)
            }
            "bodyHair" -> {
                // Submit the selection to the listener, flagging when nothing is selected.
                val selectedItem = viewModel.getBodyHair()
                this.doneListener?.onDone(selectedItem, selectedItem == null)
            }
        } // end when
    } // end fun
}
