/*
 * Wraps one Play subscription product with display values: price and period strings, a localized
 * free-trial label, and BigDecimal prices derived from micros. The savings and best-value fields
 * start empty or false and are filled by the list helpers once all options exist.
 */
package app.billing

import com.android.billingclient.api.SkuDetails
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R
import java.math.BigDecimal
import java.math.RoundingMode

class SubscriptionOption(val sku: String, val priceString: String, val priceMicros: Long, val currency: String, val subscriptionPeriod: String, private val freeTrialPeriod: String, val subscribed: Boolean, val skuDetails: SkuDetails) {
    var savingsPercent: BigDecimal? = null

    var monthlySavingsPercent: BigDecimal? = null

    var bestValue: Boolean = false

    val freeTrialText: String? = if (freeTrialPeriod.isNotEmpty()) {
        // Reads a period such as "P1W" from the digit at index 1 and the unit at index 2, so only
        // single-digit amounts parse. Weeks become days, so "P1W" gives a 7-day label; any unit
        // other than D or W uses the months string.
        val amount1 = freeTrialPeriod.substring(1, 2).toInt()
        val type1 = freeTrialPeriod.substring(2, 3)
        if (type1 == "D" || type1 == "W") {
            val multi = if (type1 == "W") 7 else 1
            GrizzlyApplication.getAppContext().resources.getQuantityString(R.plurals.premium_free_trial_days, amount1 * multi, amount1 * multi)
        } else {
            GrizzlyApplication.getAppContext().resources.getQuantityString(R.plurals.premium_free_trial_months, amount1, amount1)
        }
    } else {
        null
    }

    fun getPrice(): BigDecimal {
        // Micros are millionths of the currency unit, so 4990000 becomes 4.99.
        return BigDecimal.valueOf(skuDetails.priceAmountMicros / 1000000.0)
    }

    fun getMonthlyPrice(): BigDecimal {
        return getPrice().divide(BigDecimal(getMonths()), 2, RoundingMode.HALF_UP)
    }

    // Period length counted in weeks; units other than M and Y count as one
    fun getMonths(): Int {
        val amount = subscriptionPeriod.substring(1, 2).toInt()
        val type = subscriptionPeriod.substring(2, 3)
        val multiplier = when (type) {
            "M" -> 4
            "Y" -> 52
            else -> 1
        }
        // Example: "P3M" gives 3 × 4 = 12 and "P1Y" gives 52, so a yearly price of 52.00 has a
        // getMonthlyPriceValue of 1.00.
        return amount * multiplier
    }

    fun getPriceValue(): BigDecimal {
        return BigDecimal.valueOf(priceMicros / 1000000.0)
    }

    fun getMonthlyPriceValue(): BigDecimal {
        return getPriceValue().divide(BigDecimal(getMonths()), 2, RoundingMode.HALF_UP)
    }
}
