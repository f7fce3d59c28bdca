/*
 * Loads a place image into an ImageView through the image loader held by the fragment's view
 * model. The view model must already exist, or the call throws
 * UninitializedPropertyAccessException, and missing image services end the call without loading
 * anything.
 */
package com.google.android.libraries.places.widget

import android.widget.ImageView
import com.google.android.libraries.places.internal.ImageViewTarget
import com.google.android.libraries.places.widget.internal.placedetails.ImageSource
import com.google.android.libraries.places.widget.internal.placedetails.UriImageSource

// Loads the place image into the view; does nothing while no image services are available.
internal suspend fun loadPlaceImage(fragment: PlaceDetailsFragment, image: ImageSource, imageView: ImageView) {
    val viewModel = PlaceDetailsFragment.getViewModel(fragment)
        ?: throw UninitializedPropertyAccessException("lateinit property viewModel has not been initialized")
    val imageServices = viewModel.getImageServices()
    if (imageServices == null) {
        return
    } else {
        val imageLoader = imageServices.getImageLoader()
        // Any ImageSource other than UriImageSource fails this cast with ClassCastException.
        val uri = (image as UriImageSource).getUri()
        val target = ImageViewTarget(imageView, PlaceImageLoadListener(fragment))
        imageLoader.loadImage(uri, target)
    }
}
