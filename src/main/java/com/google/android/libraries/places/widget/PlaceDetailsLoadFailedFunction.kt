/*
 * Binds a PlaceDetailsFragment as a one-argument function reference, handing each Exception to its
 * onPlaceLoadFailed handler; a receiver of another type fails the cast.
 */
package com.google.android.libraries.places.widget

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlaceDetailsLoadFailedFunction(fragment: Any) : FunctionReferenceImpl(1, fragment, PlaceDetailsFragment::class.java, "onPlaceLoadFailed", "onPlaceLoadFailed(Ljava/lang/Exception;)V", 0), Function1<Exception, Unit> {
    override fun invoke(exception: Exception) {
        PlaceDetailsFragment.onPlaceLoadFailed(this.receiver as PlaceDetailsFragment, exception)
    }
}
