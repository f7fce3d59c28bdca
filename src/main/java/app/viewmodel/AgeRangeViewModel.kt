/*
 * Holds an age range seeded from the current profile's preferred minimum and maximum, and turns it
 * into an observable label. Every change goes through setAgeRange, including the one in init.
 * setAgeRange flags whether either bound differs from the profile's values, stores the pair and
 * rebuilds the label.
 */
package app.viewmodel

import androidx.databinding.ObservableField
import app.realtime.ProfileManager

class AgeRangeViewModel {
    private var ageRange: Pair<Long?, Long?>? = null
    private val ageRangeText = ObservableField<String>()
    private val initialMaxAge: Long?
    private val initialMinAge:  Long?
    var isChanged = false
        private set

    init {
        val mainProfile = ProfileManager.getInstance()?.getProfile()
        this.initialMinAge = mainProfile?.getPreferredMinAge()
        this.initialMaxAge = mainProfile?.getPreferredMaxAge()
        this.ageRange = Pair<Long?, Long?>(mainProfile?.getPreferredMinAge(), mainProfile?.getPreferredMaxAge())

        // A missing profile minimum is passed as 18, so in that case isChanged starts out true.
        this.setAgeRange(if (initialMinAge != null) initialMinAge else 18L, this.initialMaxAge)
    }

    /**
     * A lower bound below 18, or a null one, shows as 18, and an upper bound above 70 shows as 70.
     * For example, (16, 80) becomes "18-70" and (25, 40) becomes "25-40".
     */
    private fun updateAgeText() {
        val lowerStr: String = if (this.ageRange?.first != null) {
            val first = this.ageRange!!.first
            if (first!! < 18) "18"
            else first.toString()
        } else {
            "18"
        }

        // no upper bound, or the top of the range, is shown as "min+"
        val second = this.ageRange?.second
        if (second != null && second != 70L) {
            val upperStr: String = if (second > 70) "70" else second.toString()
            ageRangeText.set("$lowerStr-$upperStr")
            return
        }

        ageRangeText.set("$lowerStr+")
    }

    fun getAgeRangeText(): ObservableField<String>{ return this.ageRangeText }

    fun getMaxAge(): Long? {
        return this.ageRange?.second
    }

    fun getMinAge(): Long? {
        return this.ageRange?.first
    }

    fun setAgeRange(minAge: Long?, maxAge: Long?) {
        val changed = (this.initialMinAge != minAge)
        this.isChanged = changed
        this.isChanged = changed || this.initialMaxAge != maxAge
        var maxAge = maxAge
        // A maximum of 71 is stored as null, so setAgeRange(20, 71) makes getMaxAge() return null
        // and sets the label to "20+".
        if (maxAge != null && maxAge!! == 71L) {
            maxAge = null
        }
        this.ageRange = Pair<Long?, Long?>(minAge, maxAge)
        updateAgeText()
    }
}
