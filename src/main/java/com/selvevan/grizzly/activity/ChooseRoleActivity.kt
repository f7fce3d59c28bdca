/*
 * Lets the user pick one of three roles (DADDY, HUNTER, MISTER) and reports the choice back to the
 * caller as an activity result. The caller passes the current role's name as the "selectedRole"
 * extra. onCreate reads it lazily through initialRole, then applyRoleTints pre-checks and tints
 * the matching radio before the click listeners are wired. Row clicks and radio clicks both go
 * through selectRole, which sets the checked state of all three radios and records selectedRole,
 * and the radios' checked-change listeners recolour them. Confirm returns RESULT_OK with the new
 * role's name only when it differs from the initial one, and cancel always returns
 * RESULT_CANCELED.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.config.ActivityBindingConfig
import app.host.BaseActivity
import app.ui.binding.OptionsBinding
import app.viewmodel.EmptyViewModel
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.TypeEnum

class ChooseRoleActivity : BaseActivity<OptionsBinding, EmptyViewModel>() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context, selectedRole: TypeEnum?): Intent {
            return buildIntent(context, selectedRole)
        }

        @JvmStatic
        fun buildIntent(context: Context, selectedRole: TypeEnum?): Intent {
            // A null role is sent as an empty string, which readInitialRole maps back to null.
            return Intent(context, ChooseRoleActivity::class.java)
                .putExtra("selectedRole", selectedRole?.name ?: "")
        }

        /**
         * Returns null when the extra is missing or empty; otherwise it converts the name with
         * TypeEnum.get.
         */
        private fun readInitialRole(activity: ChooseRoleActivity): TypeEnum? =
            if (activity.intent?.getStringExtra("selectedRole").isNullOrEmpty()) {
                null
            } else {
                TypeEnum.get(activity.intent?.getStringExtra("selectedRole"))
            };

        private fun ChooseRoleActivity.handleCancel(view: View) {
            setResult(RESULT_CANCELED)
            finish()
        }

        /**
         * Example: the screen opens with HUNTER, the user taps the DADDY row, then confirms.
         * selectedRole is DADDY, not the initial HUNTER, so the result is RESULT_OK with "DADDY".
         * If the user taps HUNTER again before confirming, or nothing is selected, the result is
         * RESULT_CANCELED with no data.
         */
        private fun ChooseRoleActivity.handleConfirm(view: View) {
            if (selectedRole == null || selectedRole == initialRole) {
                setResult(RESULT_CANCELED)
            } else {
                val intent = Intent().putExtra("selectedRole", selectedRole?.name)
                setResult(RESULT_OK, intent)
            }
            finish()
        }

        private fun ChooseRoleActivity.selectDaddyRole(view: View) {
            selectRole(TypeEnum.DADDY)
        }

        private fun ChooseRoleActivity.selectHunterRole(view: View) {
            selectRole(TypeEnum.HUNTER)
        }

        private fun ChooseRoleActivity.selectMisterRole(view: View) {
            selectRole(TypeEnum.MISTER)
        }

        private fun ChooseRoleActivity.onDaddyRadioClick(view: View) {
            selectRole(TypeEnum.DADDY)
        }

        private fun ChooseRoleActivity.onHunterRadioClick(view: View) {
            selectRole(TypeEnum.HUNTER)
        }

        private fun ChooseRoleActivity.onMisterRadioClick(view: View) {
            selectRole(TypeEnum.MISTER)
        }

        /**
         * Driven by radioOne's checked-change listener: the radio is orange while checked and
         * lightest_color otherwise. The Hunter and Mister variants do the same for radioTwo and
         * radioThree.
         */
        private fun ChooseRoleActivity.updateDaddyTint(button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                binding.radioOne.buttonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange))
            } else {
                binding.radioOne.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.lightest_color)
                )
            }
        }

        private fun ChooseRoleActivity.updateHunterTint(button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                binding.radioTwo.buttonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange))
            } else {
                binding.radioTwo.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.lightest_color)
                )
            }
        }

        private fun ChooseRoleActivity.updateMisterTint(button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                binding.radioThree.buttonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange))
            } else {
                binding.radioThree.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this, R.color.lightest_color)
                )
            }
        }
    }

    /**
     * Read from the launching intent on first access, which happens in applyRoleTints during
     * onCreate.
     */
    private val initialRole: TypeEnum? by lazy { readInitialRole(this) }
    /**
     * The current choice is seeded from initialRole, changed by selectRole, restored from saved
     * state, and compared against initialRole on confirm.
     */
    private var selectedRole: TypeEnum? = null

    override fun getLayoutConfig(): ActivityBindingConfig<EmptyViewModel> =
        ActivityBindingConfig(R.layout.activity_choose_role, EmptyViewModel::class.java, 34)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
        // Runs after init(), so a saved value replaces the selection seeded from initialRole, and
        // an empty saved string means nothing was selected. With no saved state, the seeded value
        // stays.
        savedInstanceState?.getString("selectedRole")?.let {
            selectedRole = if (it.isEmpty()) null else TypeEnum.get(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null is stored as an empty string, matching how onCreate reads it back.
        outState.putString("selectedRole", selectedRole?.name ?: "")
    }

    private fun init() {
        applyRoleTints()
        bindListeners()
    }

    private fun bindListeners() {
        // The icon cancels and the submit button confirms; optionOne, optionTwo and optionFour,
        // like radioOne, radioTwo and radioThree, select DADDY, HUNTER and MISTER in turn.
        binding.iconImage.setOnClickListener { handleCancel(it) }
        binding.submitButton.setOnClickListener { handleConfirm(it) }
        binding.optionOne.setOnClickListener { selectDaddyRole(it) }
        binding.optionTwo.setOnClickListener { selectHunterRole(it) }
        binding.optionFour.setOnClickListener { selectMisterRole(it) }
        binding.radioOne.setOnClickListener { onDaddyRadioClick(it) }
        binding.radioTwo.setOnClickListener { onHunterRadioClick(it) }
        binding.radioThree.setOnClickListener { onMisterRadioClick(it) }
    }

    private fun applyRoleTints() {
        // All radios start in the unchecked colour before the initial role, if any, is checked and
        // turned orange.
        binding.radioOne.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.lightest_color))
        binding.radioTwo.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.lightest_color))
        binding.radioThree.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.lightest_color))
        if (initialRole != null) {
            when (initialRole) {
                TypeEnum.DADDY -> {
                    binding.radioOne.isChecked = true
                    selectedRole = TypeEnum.DADDY
                    binding.radioOne.buttonTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange))
                }
                TypeEnum.MISTER -> {
                    binding.radioThree.isChecked = true
                    selectedRole = TypeEnum.MISTER
                    binding.radioThree.buttonTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange))
                }
                TypeEnum.HUNTER -> {
                    binding.radioTwo.isChecked = true
                    selectedRole = TypeEnum.HUNTER
                    binding.radioTwo.buttonTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange))
                }
                else -> {}
            }
        }
        // Listeners are attached only after the initial check, so the pre-selection above does not
        // fire them and its tint is set by hand. From here on, every checked change recolours its
        // radio.
        binding.radioOne.setOnCheckedChangeListener { button, isChecked -> updateDaddyTint(button, isChecked) }
        binding.radioTwo.setOnCheckedChangeListener { button, isChecked -> updateHunterTint(button, isChecked) }
        binding.radioThree.setOnCheckedChangeListener { button, isChecked -> updateMisterTint(button, isChecked) }
    }

    private fun selectRole(role: TypeEnum?) {
        // Assigning all three keeps at most one radio checked, and each change fires that radio's
        // tint listener. A null role unchecks all three.
        binding.radioOne.isChecked = role == TypeEnum.DADDY
        binding.radioTwo.isChecked = role == TypeEnum.HUNTER
        binding.radioThree.isChecked = role == TypeEnum.MISTER
        selectedRole = role
    }
}
