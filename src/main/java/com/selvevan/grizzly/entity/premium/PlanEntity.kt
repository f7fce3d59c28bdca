/*
 * Holds a plan's initial and recurring price and period plus its rebill count.
 */
package com.selvevan.grizzly.entity.premium

import java.math.BigDecimal

data class PlanEntity(val initialPrice: BigDecimal, val initialPeriod: String, val recurringPrice: BigDecimal, val recurringPeriod: String, val numRebills: Int)
