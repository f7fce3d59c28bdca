/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each changed value to it.
 * Equality and hash follow the wrapped function, so two adapters over equal functions count as one
 * observer, for example when removing it.
 */
package com.google.android.libraries.places.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PlaceDetailsCompactObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) (
            this.getFunctionDelegate() ==
            other.getFunctionDelegate()
        ) else false
    }

    public override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    public override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    public override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
