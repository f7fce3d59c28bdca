/*
 * Fill in comparison fields on a list of options in place, measuring each option against the one
 * with the highest getMonthlyPriceValue; an empty list is left unchanged.
 */
package app.billing

import java.math.BigDecimal
import java.math.RoundingMode

fun List<SubscriptionOption>.applySavingsPercent() {
    val expensive = this.maxByOrNull {
        it.getMonthlyPriceValue()
    }
    expensive?.let {
        // Example: monthly values 20.00 and 10.00 give (20.00 − 10.00) / 20.00 = 0.50, times 100 =
        // 50.00 for the cheaper option and 0.00 for the most expensive one.
        this.forEach { s ->
            s.savingsPercent = expensive.getMonthlyPriceValue()
                .subtract(s.getMonthlyPriceValue())
                .divide(expensive.getMonthlyPriceValue(), 2, RoundingMode.HALF_UP)
                .multiply(BigDecimal("100"))
        }
    }
}

/**
 * Options whose skuDetails.priceAmountMicros is not positive keep monthlySavingsPercent null.
 */
fun List<SubscriptionOption>.applyMonthlySavings() {
    val expensive = this.maxByOrNull {
        it.getMonthlyPriceValue()
    }
    expensive?.let {
        this.forEach { s ->
            if (s.skuDetails.priceAmountMicros > 0) {
                // Uses getMonthlyPrice, read from skuDetails, rather than getMonthlyPriceValue;
                // SkuDetailsLoader builds both from the same priceAmountMicros.
                s.monthlySavingsPercent = expensive.getMonthlyPriceValue()
                    .subtract(s.getMonthlyPrice())
                    .divide(expensive.getMonthlyPriceValue(), 2, RoundingMode.HALF_UP)
                    .multiply(BigDecimal("100"))
            }
        }
    }
}

fun List<SubscriptionOption>.markBestValue() {
    // Flags are set only when a subscribed option has getMonths equal to 3; otherwise every flag
    // keeps its previous value. The option with the lowest monthly value is then the only one
    // flagged, since equality here is by reference.
    if (this.any { it.subscribed && it.getMonths() == 3 }) {
        val bestValue = this.minByOrNull {
            it.getMonthlyPriceValue()
        }
        bestValue?.let {
            this.forEach { s ->
                s.bestValue = s == it
            }
        }
    }
}
