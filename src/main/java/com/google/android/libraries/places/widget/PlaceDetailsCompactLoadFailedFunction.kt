/*
 * Binds a PlaceDetailsCompactFragment as a one-argument function reference, so its
 * onPlaceLoadFailed handler can be passed wherever an Exception callback is expected.
 */
package com.google.android.libraries.places.widget

import kotlin.jvm.internal.FunctionReferenceImpl

internal class PlaceDetailsCompactLoadFailedFunction(fragment: Any) : FunctionReferenceImpl(1, fragment, PlaceDetailsCompactFragment::class.java, "onPlaceLoadFailed", "onPlaceLoadFailed(Ljava/lang/Exception;)V", 0), Function1<Exception, Unit> {
    override fun invoke(exception: Exception) {
        PlaceDetailsCompactFragment.onPlaceLoadFailed(this.receiver as PlaceDetailsCompactFragment, exception)
    }
}
