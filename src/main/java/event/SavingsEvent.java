/*
 * Immutable carrier of one monthly saving percentage: the constructor stores it as given, null
 * included, and the getter returns that same object.
 */
package event;

import java.math.BigDecimal;

/**
 * Posted when the store offers a plan with a monthly saving, so the screens showing the offer can
 * name it.
 */
public class SavingsEvent {

    private final BigDecimal monthlySavingsPercent;

    public SavingsEvent(BigDecimal monthlySavingsPercent) {
        this.monthlySavingsPercent = monthlySavingsPercent;
    }

    public BigDecimal getMonthlySavingsPercent() {
        return monthlySavingsPercent;
    }
}
