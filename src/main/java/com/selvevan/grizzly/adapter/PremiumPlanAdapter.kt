package com.selvevan.grizzly.adapter

import me.tatarka.bindingcollectionadapter.e_2
import me.tatarka.bindingcollectionadapter.i_2

/**
 * Adds nothing to its base and passes its single argument straight through.
 */
class PremiumPlanAdapter<T>(
    arg: i_2<T>
) : e_2<T>(arg)
