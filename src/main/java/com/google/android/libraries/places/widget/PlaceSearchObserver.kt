/*
 * Lets a plain function act as a LiveData Observer, calling it with every changed value. Because
 * equals and hashCode use the wrapped function, separate adapters around the same function compare
 * equal.
 */
package com.google.android.libraries.places.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PlaceSearchObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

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
