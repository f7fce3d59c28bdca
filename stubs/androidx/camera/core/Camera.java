// Stands in for CameraX's Camera (not served here): the device camera a set of use cases is bound to.
package androidx.camera.core;

/**
 * Empty in this stub; CameraX's Camera offers getCameraControl() and getCameraInfo().
 */
public interface Camera {
}
