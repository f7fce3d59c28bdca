/*
 * Holds a residence location being edited, starting from the current profile's residence and
 * recording whether the edit differs from it. The original and the working copy are both built
 * from the same profile fields at construction. setResidence replaces the working copy and
 * recomputes the changed flag, while getZoomLevel derives a camera zoom from a circle's radius.
 */
package app.viewmodel

import app.realtime.ProfileManager
import app.ui.binding.MapBinding3
import com.google.android.gms.maps.model.Circle
import com.selvevan.grizzly.entity.request.ResidenceSEntity
import kotlin.math.ln

class ResidenceSettingsFragment : BaseFragment<MapBinding3>() {

    /**
     * Snapshot taken once at construction; later profile changes do not update it, and every
     * comparison in setResidence runs against it.
     */
    private val originalResidence: ResidenceSEntity
    private var cameraZoomSource: Circle? = null
    private var zoomLevel = 0

    private var currentResidence: ResidenceSEntity
    private var residenceChanged = false

    init {
        val myProfile = ProfileManager.getInstance()?.profile
        originalResidence = ResidenceSEntity(myProfile?.residenceLatitude, myProfile?.residenceLongitude, myProfile?.residenceLabel)
        currentResidence = ResidenceSEntity(myProfile?.residenceLatitude, myProfile?.residenceLongitude, myProfile?.residenceLabel)
    }

    fun hasResidenceChanged(): Boolean {
        return residenceChanged
    }

    fun getCurrentResidence(): ResidenceSEntity {
        return currentResidence
    }

    fun getZoomLevel(): Int {
        // The zoom drops by one level each time the circle's radius doubles from 300. A radius of
        // 300 gives 16 and 1200 gives 14. Without a circle the zoom is 12.
        zoomLevel = cameraZoomSource?.let { ((16 - ln(it.radius / 300) / ln(2.0)).toInt()) } ?: 12
        return zoomLevel
    }

    fun setResidence(latitude: Double?, longitude: Double?, address: String?) {
        // All three values must be present: if any is null, all three are stored as null, so
        // (52.0, 13.0, null) becomes (null, null, null).
        currentResidence = if (latitude != null && longitude != null && address != null) ResidenceSEntity(latitude, longitude, address) else ResidenceSEntity(null, null, null)
        // Compares field by field, so passing the original values back clears the flag again.
        residenceChanged = originalResidence.latitude != currentResidence.latitude
            || originalResidence.longitude != currentResidence.longitude
            || originalResidence.label != currentResidence.label
    }
}
