/*
 * A binding-based RecyclerView adapter that adds nothing to its parent; items and their layouts
 * come from the given ItemViewArg.
 */
package com.selvevan.grizzly.adapter

import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter.ItemViewArg

class PremiumPlanAdapter<T>(
    arg: ItemViewArg<T>
) : BindingRecyclerViewAdapter<T>(arg)
