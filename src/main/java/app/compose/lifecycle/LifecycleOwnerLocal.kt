package app.compose.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object LifecycleOwnerLocal {

    // Reuses the Compose UI LocalLifecycleOwner when it can be loaded and is not deprecated,
    // otherwise falls back to a local that fails when no owner has been provided.
    @Suppress("ObjectPropertyName")
    private val lifecycleOwnerLocal: ProvidableCompositionLocal<LifecycleOwner> = try {
        // Looked up by name so the Compose UI artifact is only used if it is on the classpath.
        val androidK =
            LifecycleOwner::class.java.classLoader!!.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        val localLifecycleOwner = androidK.getMethod("getLocalLifecycleOwner")
        // A deprecated getter is skipped on purpose and the local fallback is used instead.
        if (localLifecycleOwner.annotations.any { it is Deprecated }) null
        else (localLifecycleOwner.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>)
    } catch (t: Throwable) {
        // Any failure to load, look up or cast ends here, including a null class loader.
        null
    } ?: staticCompositionLocalOf { error("CompositionLocal LocalLifecycleOwner not present") }

    val currentLocalLifecycleOwner
        get() = lifecycleOwnerLocal
}
