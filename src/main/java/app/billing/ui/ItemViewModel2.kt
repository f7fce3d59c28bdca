/*
 * Shows one SubscriptionOption as a selectable plan row and reports taps through
 * PlanSelectListener. The sale, period and price labels are read from application resources
 * through GrizzlyApplication.getAppContext(). Each getter rebuilds its text on every read, since
 * nothing is cached.
 */
package app.billing.ui

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import app.billing.SubscriptionOption
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import listitem.PlanOptionItem

class ItemViewModel2(
    private val sku: SubscriptionOption,
    private val listener: PlanSelectListener,
    private val recommended: Boolean
) : BaseObservable(), PlanOptionItem {

    /**
     * A null savingsPercent counts as zero, so this is true only for a savings value strictly
     * above zero.
     */
    fun hasPrice(): Boolean = (sku.savingsPercent ?: BigDecimal.ZERO) > BigDecimal.ZERO

    private fun getCurrencySymbol(option: SubscriptionOption): String {
        try {
            val currencyCode = option.currency
            // Currency.getInstance throws for a null or unknown code, and the catch then falls
            // through to an empty symbol so the price still formats.
            val currency = Currency.getInstance(currencyCode)
            return currency.symbol
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Locale.US keeps a dot as the decimal separator on every device, so a savingsPercent of 25 is
     * inserted into label_sale as "25.00".
     */
    val priceText: String
        get() = GrizzlyApplication.getAppContext().resources.getString(
            R.string.label_sale,
            String.format(Locale.US, "%.2f", sku.savingsPercent)
        )

    val periodText: String
        get() = if (sku.subscriptionPeriod == "P1W") {
            GrizzlyApplication.getAppContext().resources.getString(R.string.period_week_label_monthly, sku.getMonths())
        } else if (sku.subscriptionPeriod == "P1M") {
            GrizzlyApplication.getAppContext().resources.getString(R.string.period_month_label)
        } else if (sku.subscriptionPeriod == "P3M") {
            GrizzlyApplication.getAppContext().resources.getString(R.string.period_quarter_label)
        } else if (sku.subscriptionPeriod == "P1Y") {
            GrizzlyApplication.getAppContext().resources.getString(R.string.period_year_label)
        } else {
            // Any other code uses the plural resource, with getMonths() choosing the quantity form
            // and filling the number, e.g. 6 gives the plural form with 6.
            GrizzlyApplication.getAppContext().resources.getQuantityString(
                R.plurals.period_general,
                sku.getMonths(),
                sku.getMonths()
            )
        }

    fun getPlanIcon(context: Context) = ContextCompat.getDrawable(context, R.drawable.icon_plan_unchecked)

    fun getPlanIconSelected(context: Context) =
        ContextCompat.getDrawable(context, R.drawable.icon_plan_checked)

    val formattedPrice: String
        get() {
            // A positive getPrice() is shown only while the option is not subscribed, and every
            // other case shows getPriceValue().
            val price =
                if (sku.getPrice() > BigDecimal.ZERO && !sku.subscribed) sku.getPrice() else sku.getPriceValue()
            return GrizzlyApplication.getAppContext().resources.getString(
                R.string.subscribe_month_statement,
                getCurrencySymbol(sku),
                String.format(Locale.US, "%.2f", price)
            )
        }

    fun getSku(): SubscriptionOption = sku
    val isRecommended: Boolean
        get() = recommended

    //      PUBLIC
    //region
    fun select() {
        // Hands the wrapped option to the listener, which decides what selecting it means.
        listener.onSkuSelected(sku)
    }
    //endregion

    interface PlanSelectListener {
        fun onSkuSelected(sku: SubscriptionOption)
    }
}
