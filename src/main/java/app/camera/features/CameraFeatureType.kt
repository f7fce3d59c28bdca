/*
 * Tags that say which camera setting a CameraFeature carries.
 */
package app.camera.features

enum class CameraFeatureType {
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    IMAGE_FORMAT,
}
