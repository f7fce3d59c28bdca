package camera.usecase

import android.util.Size
import android.view.Surface
import cameracore.DynamicRange
import cameracore.UseCase
import cameraimpl.DeferrableSurface
import cameraimpl.SessionConfig
import cameraimpl.UseCaseConfig
import com.google.common.util.concurrent.ListenableFuture
import concurrent.futures.Futures

/**
 * Filter deciding whether a [SessionConfig] is acceptable.
 */
interface SessionConfigFilter {

    /**
     * Checks if the [SessionConfig] is acceptable by this filter.
     *
     * @param sessionConfig [SessionConfig] to check.
     * @return True if this config is acceptable. Otherwise, false.
     */
    fun accepts(sessionConfig: SessionConfig): Boolean

    companion object {
        @JvmField
        val NONE: SessionConfigFilter = object : SessionConfigFilter {
            override fun accepts(sessionConfig: SessionConfig): Boolean {
                return false
            }
        }

        /**
         * Create a [SessionConfig] with given config and resolution.
         *
         * The deferrable surface it adds provides no actual surface.
         *
         * @return the new created SessionConfig's builder.
         */
        @JvmStatic
        fun UseCaseConfig<*>.createConfig(
            resolution: Size,
            dynamicRange: DynamicRange
        ): SessionConfig.Builder {
            val deferrableSurface: DeferrableSurface = object : DeferrableSurface(
                resolution,
                this@createConfig.getInputFormat()
            ) {

                override fun provideSurface(): ListenableFuture<Surface> {
                    // The future completes at once with null, so a consumer gets no Surface from
                    // it.
                    return Futures.immediateFuture(null)
                }
            }
            // targetClass is null for IMAGE_CAPTURE and UNDEFINED, and then no container class is
            // set.
            @Suppress("UNCHECKED_CAST")
            val containerClass =
                (with(CaptureType) { this@createConfig.fromConfig() }.targetClass as Class<UseCase?>?)
            containerClass?.let { deferrableSurface.setContainerClass(it) }
            // The builder starts from this config at the given resolution, and the placeholder
            // surface is added with the requested dynamic range.
            return SessionConfig.Builder.createFrom(this, resolution)
                .addSurface(deferrableSurface, dynamicRange)
        }
    }
}
