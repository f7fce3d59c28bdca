/*
 * Wraps a function as a LiveData Observer, passing each new value straight to it. equals and
 * hashCode defer to the wrapped function, so adapters over equal functions are treated as the same
 * observer.
 */
package com.google.android.libraries.places.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PlaceDetailsObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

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
