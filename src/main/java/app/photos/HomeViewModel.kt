/*
 * Runs a profile-photo screen: it shows the first six non-private photos of the cached profile in
 * six observable slots, counts the private ones, and sends photo picks through permission checks,
 * a picker and a crop activity. In onResume it registers a profile listener and refreshes the
 * slots; onStop removes the listener and clears them. Long-pressing a photo opens a menu whose
 * delete, privacy and reorder actions run as tagged requests on requestTracker, so a second tap is
 * ignored while one with the same tag runs. The host must call registerPhotoPicker early and
 * forward its permission and activity results to the two Custom methods.
 */
package app.photos

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import app.api.PhotoApi
import app.dialog.AlertDialogFragment
import app.dialog.ConfirmationDialogFragment
import app.host.BaseActivity
import app.image.CameraHelper
import app.image.ImagePickerCallback
import app.image.PhotoGalleryHandler
import app.network.ApiCallback
import app.network.ApiError
import app.network.ErrorHandler
import app.realtime.ProfileManager
import app.res.Links
import app.ui.binding.HomeMenuBinding
import app.util.AnalyticsTracker
import app.util.DialogHelper
import app.util.Logger
import app.util.NetworkUtils
import app.util.PermissionHelper
import app.util.SessionManager
import app.viewmodel.BaseFragment
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.PhotoUploadCropActivity
import com.selvevan.grizzly.auth.location_permission.LocationPermissionActivity
import com.selvevan.grizzly.auth.notification_permission.NotificationPermissionActivity
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.entity.photo.PhotoEntity
import com.selvevan.grizzly.entity.request.PhotoOrderSEntity
import retrofit2.Call
import retrofit2.Response

/**
 * 프로필 사진 관리 화면 ViewModel.
 */
class HomeViewModel : BaseFragment<HomeMenuBinding>() {

    /**
     * Request codes that tell apart the results forwarded to onActivityResultCustom and
     * onRequestPermissionsResultCustom.
     */
    companion object {
        private const val RC_PHOTO_PERMISSION = 73
        private const val RC_PHOTO_CAMERA_ONLY = 421
        private const val RC_PHOTO_CROP = 429
        private const val RC_PICK_CHOOSER = 1001
        private const val RC_PICK_GALLERY = 1002
        private const val RC_PICK_CAMERA = 1003
    }

    private val photoPicker = CameraHelper()
    /**
     * When the helper starts a pick, the system photo picker is launched through
     * photoPickerLauncher; if registerPhotoPicker was never called the launcher is null and the
     * safe call launches nothing.
     */
    private val photoPickerCallback = object : ImagePickerCallback {
        override fun onStart() {
            photoPickerLauncher?.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }
        override fun onComplete() {}
    }

    /**
     * The six slots the layout binds to; slot 1 holds the first public photo, which showPhotoMenu
     * treats as the primary one.
     */
    val photoSlot1 = ObservableField<PhotoEntity?>()
    val photoSlot2 = ObservableField<PhotoEntity?>()
    val photoSlot3 = ObservableField<PhotoEntity?>()
    val photoSlot4 = ObservableField<PhotoEntity?>()
    val photoSlot5 = ObservableField<PhotoEntity?>()
    val photoSlot6 = ObservableField<PhotoEntity?>()

    /**
     * Filled in by updatePhotoSlots and checked against getMaxPhotoCount before a photo is made
     * private.
     */
    private var privatePhotoCount = 0
    private var visiblePhotos: MutableList<PhotoEntity> = ArrayList()
    private var profileListener: ProfileManager.ProfileListener? = null
    private var photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    /**
     * Kept only in memory: once the user confirms the checkbox dialog, later picks on this
     * instance skip that dialog.
     */
    private var photoPermissionGranted = false

    /**
     * A premium session gets a limit of 20 private photos, any other session 4.
     */
    private fun getMaxPhotoCount(): Int =
        if (SessionManager.getInstance().session.isPremium) 20 else 4

    override fun onResume() {
        super.onResume()
        // The listener is created once and reused, so the removeListener call in onStop gets the
        // same object; the slots are then filled at once from the cached profile.
        if (profileListener == null) profileListener = ProfileFetchCallback(activity)
        ProfileManager.getInstance().addListener(profileListener)
        updatePhotoSlots()
    }

    override fun onStop() {
        super.onStop()
        // onResume adds the listener again, so no profile update refills the slots while stopped.
        ProfileManager.getInstance().removeListener(profileListener)
        photoSlot1.set(null); photoSlot2.set(null); photoSlot3.set(null)
        photoSlot4.set(null); photoSlot5.set(null); photoSlot6.set(null)
    }

    /**
     * AndroidX requires registerForActivityResult before the activity is started. The chosen image
     * is decoded in the background and sent to the crop screen under RC_PHOTO_CROP; a null bitmap
     * only hides the progress.
     */
    fun registerPhotoPicker(activity: AppCompatActivity) {
        photoPickerLauncher = activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            PhotoGalleryHandler.loadBitmapAsync(uri) { bitmap, source ->
                dismissProgress()
                if (bitmap != null) activity.startActivityForResult(
                    PhotoUploadCropActivity.createIntent(context, bitmap, false, source), RC_PHOTO_CROP
                )
            }
        }
    }

    /**
     * Only a photo-permission result that now shows the permission as granted starts the pick flow
     * again; posting to a Handler runs it after the current callback returns.
     */
    fun onRequestPermissionsResultCustom(requestCode: Int, permissions: Array<String>, grantResults: IntArray?) {
        runOnUiThread {
            if (requestCode == RC_PHOTO_PERMISSION && PermissionHelper.hasPhotoPermission()) {
                Handler().post { requestPhotoPermissionAndPick() }
            }
        }
    }

    fun onActivityResultCustom(requestCode: Int, resultCode: Int, data: Intent?) {
        runOnUiThread {
            when (requestCode) {
                // Whatever its result code, a camera-only result reopens the picker through the
                // helper.
                RC_PHOTO_CAMERA_ONLY -> photoPicker.pickPhoto(fragment, photoPickerCallback)
                // A successful crop refreshes the slots from the cached profile.
                RC_PHOTO_CROP -> if (resultCode == Activity.RESULT_OK) updatePhotoSlots()
                else -> {
                    // Progress shows only for the three pick codes with RESULT_OK, but every other
                    // code is still passed to onPickerResult.
                    if ((requestCode == RC_PICK_CHOOSER || requestCode == RC_PICK_GALLERY || requestCode == RC_PICK_CAMERA)
                        && resultCode == Activity.RESULT_OK
                    ) showProgress(R.string.photo_upload_label)
                    photoPicker.onPickerResult(requestCode, resultCode, data) { bitmap, source ->
                        runOnUiThread {
                            dismissProgress()
                            // On API level 29 the decoded bitmap goes straight to the crop screen,
                            // and a null bitmap shows the error dialog.
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                                if (bitmap != null) activity.startActivityForResult(
                                    PhotoUploadCropActivity.createIntent(context, bitmap, false, source), RC_PHOTO_CROP
                                ) else DialogHelper.showErrorDialog(activity)
                            } else {
                                photoPicker.onPickerResult(requestCode, resultCode, data) { b, s ->
                                    runOnUiThread {
                                        dismissProgress()
                                        if (b != null) activity.startActivityForResult(
                                            PhotoUploadCropActivity.createIntent(context, b, false, s), RC_PHOTO_CROP
                                        ) else DialogHelper.showErrorDialog(activity)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty slot ignores the long press; a filled slot with a photo opens the menu, and a
     * filled slot without one starts the pick flow.
     */
    fun onPhotoLongClick(view: View, photo: PhotoEntity?, isEmptySlot: Boolean) {
        if (isEmptySlot) return
        if (photo != null) showPhotoMenu(view, photo) else requestPhotoPermissionAndPick()
    }

    fun onLocationPermissionRequest() {
        openPermissionScreen()
    }

    fun onPermissionRequestClick() {
        openPermissionScreen()
    }

    /**
     * From Android 13 on, the notification-permission screen comes first while that permission is
     * missing; otherwise the location screen opens.
     */
    private fun openPermissionScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionHelper.hasNotificationPermission()) {
            activity?.startActivity(NotificationPermissionActivity.createIntent(context))
        } else {
            activity?.startActivity(LocationPermissionActivity.createIntent(context))
        }
    }

    /**
     * Without the system permission it requests it and returns; the result comes back through
     * onRequestPermissionsResultCustom, which calls this method again. The first pick after that
     * shows the checkbox dialog: confirming sets the flag and opens the help link without picking,
     * declining picks right away.
     */
    private fun requestPhotoPermissionAndPick() {
        if (!PermissionHelper.hasPhotoPermission()) {
            PermissionHelper.requestPhotoPermission(activity)
            return
        }
        if (!photoPermissionGranted) {
            DialogHelper.showCheckboxSelectionDialog(activity, object : AlertDialogFragment.DialogListener {
                override fun onPositive() { photoPermissionGranted = true; openHelpLink() }
                override fun onNegative() { photoPicker.pickPhoto(fragment, photoPickerCallback) }
            })
        } else {
            photoPicker.pickPhoto(fragment, photoPickerCallback)
        }
    }

    /**
     * Slot 1 is matched by identity, not by id, to drop set_primary; private photos also lose
     * make_public and set_primary, and set_verified is always removed.
     */
    private fun showPhotoMenu(view: View, photo: PhotoEntity) {
        val popup = PopupMenu(ContextThemeWrapper(activity, R.style.Theme_Views_PopupMenu), view)
        popup.menuInflater.inflate(R.menu.menu_home_photos, popup.menu)
        if (photo === photoSlot1.get()) popup.menu.removeItem(R.id.set_primary)
        if (photo.isPrivate) {
            popup.menu.removeItem(R.id.make_public)
            popup.menu.removeItem(R.id.set_primary)
        }
        popup.menu.removeItem(R.id.set_verified)
        popup.setOnMenuItemClickListener { onPhotoMenuItemClick(photo, it) }
        popup.show()
    }

    /**
     * Returning true marks every click as handled, including ids that match no branch.
     */
    private fun onPhotoMenuItemClick(photo: PhotoEntity, menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.delete -> confirmDeletePhoto(photo.id)
            R.id.make_public -> makePhotoPrivate(photo.id)
            R.id.set_primary -> reorderPhotos(photo.id)
        }
        return true
    }

    /**
     * Checks run in order: the private-photo limit, then connectivity, then whether a request with
     * this tag is running. For example, a non-premium user with 4 private photos gets the limit
     * dialog and no request is sent.
     */
    private fun makePhotoPrivate(photoId: Long) {
        if (privatePhotoCount >= getMaxPhotoCount()) {
            DialogHelper.showMessageResources(
                activity, R.string.profile_settings_make_profile_invisible_limit_reached_title,
                if (SessionManager.getInstance().session.isPremium) R.string.photos_private_limit_exceeded_premium
                else R.string.photos_private_limit_exceeded
            )
            return
        }
        if (!NetworkUtils.isConnected(activity)) { DialogHelper.showInfoSheet(activity); return }
        if (requestTracker.isRunning("make_private")) return
        showProgress(R.string.make_private_error)
        // Each callback moves to the UI thread: onError receives a server error, onFailure a
        // transport failure.
        requestTracker.enqueue(PhotoApi.getInstance().makePrivate(photoId), object : ApiCallback<Void?>(requestTracker) {
            override fun onError(call: Call<Void?>, error: ApiError) { runOnUiThread { handleApiError(error) } }
            override fun onFailure(call: Call<Void?>, t: Throwable) { runOnUiThread { handleNetworkError() } }
            override fun onSuccess(call: Call<Void?>, response: Response<Void?>) { runOnUiThread { handleMadePrivateSuccess() } }
        }, "make_private")
    }

    private fun reorderPhotos(photoId: Long) {
        if (!NetworkUtils.isConnected(activity)) { DialogHelper.showInfoSheet(activity); return }
        if (requestTracker.isRunning("photo_reorder")) return
        showProgress(R.string.make_private_error)
        requestTracker.enqueue(PhotoApi.getInstance().reorderPhotos(PhotoOrderSEntity(buildPhotoOrderIds(photoId), null)), object : ApiCallback<Void?>(requestTracker) {
            override fun onError(call: Call<Void?>, error: ApiError) { runOnUiThread { handleApiError(error) } }
            override fun onFailure(call: Call<Void?>, t: Throwable) { runOnUiThread { handleNetworkError() } }
            // On success only the progress is dismissed; the slots are not refreshed here.
            override fun onSuccess(call: Call<Void?>, response: Response<Void?>) { runOnUiThread { dismissProgress() } }
        }, "photo_reorder")
    }

    /**
     * Puts the chosen id first and keeps the rest in profile order: photos with ids 5, 7, 9 and
     * primary 9 give 9, 5, 7. With no cached profile or photo list, an empty list is returned.
     */
    private fun buildPhotoOrderIds(primaryPhotoId: Long): List<Long> {
        val ids = ArrayList<Long>()
        val profile = ProfileManager.getInstance().profile
        if (profile == null || profile.photos == null) return ids
        for (p in profile.photos) if (p.id != primaryPhotoId) ids.add(p.id)
        ids.add(0, primaryPhotoId)
        return ids
    }

    /**
     * The photo is deleted only when the user confirms the dialog.
     */
    private fun confirmDeletePhoto(photoId: Long) {
        DialogHelper.showDialogWithResources(activity, R.string.warning_permanent_deletion,
            R.string.permanent_deletion_question, R.string.delete, object : ConfirmationDialogFragment.ConfirmationListener {
                override fun onPositiveClicked() { deletePhoto(photoId) }
                override fun onNegativeClicked() {}
            })
    }

    /**
     * Uses the same checks as the other requests, under its own tag, so a delete can run alongside
     * a reorder.
     */
    private fun deletePhoto(photoId: Long) {
        if (!NetworkUtils.isConnected(activity)) { DialogHelper.showInfoSheet(activity); return }
        if (requestTracker.isRunning("photo_delete")) return
        showProgress(R.string.deleting)
        requestTracker.enqueue(PhotoApi.getInstance().deletePhoto(photoId), object : ApiCallback<Void?>(requestTracker) {
            override fun onError(call: Call<Void?>, error: ApiError) { runOnUiThread { handleApiError(error) } }
            override fun onFailure(call: Call<Void?>, t: Throwable) { runOnUiThread { handleNetworkError() } }
            override fun onSuccess(call: Call<Void?>, response: Response<Void?>) { runOnUiThread { handlePhotoDeletedSuccess() } }
        }, "photo_delete")
    }

    /**
     * A missing profile or empty photo list clears all six slots. Otherwise, photos A (private), B
     * and C give visible B, C and a private count of 1, filling slots 1 and 2 and clearing slots 3
     * to 6.
     */
    private fun updatePhotoSlots() {
        val profile = ProfileManager.getInstance().profile
        if (profile == null || profile.photos == null || profile.photos.isEmpty()) {
            photoSlot1.set(null); photoSlot2.set(null); photoSlot3.set(null)
            photoSlot4.set(null); photoSlot5.set(null); photoSlot6.set(null)
            return
        }
        visiblePhotos = ArrayList()
        privatePhotoCount = 0
        for (p in profile.photos) {
            if (!p.isPrivate) visiblePhotos.add(p) else privatePhotoCount++
        }
        // Only the first six public photos in profile order fit the slots; later ones are dropped.
        if (visiblePhotos.size > 6) visiblePhotos = visiblePhotos.subList(0, 6)
        photoSlot1.set(if (visiblePhotos.size > 0) visiblePhotos[0] else null)
        photoSlot2.set(if (visiblePhotos.size > 1) visiblePhotos[1] else null)
        photoSlot3.set(if (visiblePhotos.size > 2) visiblePhotos[2] else null)
        photoSlot4.set(if (visiblePhotos.size > 3) visiblePhotos[3] else null)
        photoSlot5.set(if (visiblePhotos.size > 4) visiblePhotos[4] else null)
        photoSlot6.set(if (visiblePhotos.size > 5) visiblePhotos[5] else null)
    }

    /**
     * Logs the analytics event, then opens the help link; if no app can handle the view intent,
     * the exception is printed and nothing opens.
     */
    private fun openHelpLink() {
        AnalyticsTracker.trackTermsOfService()
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Links.MY_PROFILE_HELP)))
        } catch (e: ActivityNotFoundException) { e.printStackTrace() }
    }

    /**
     * Every result handler dismisses the progress first; only the private-success path also
     * refreshes the slots.
     */
    private fun handleMadePrivateSuccess() { dismissProgress(); AnalyticsTracker.trackPhotoMadePrivate(); updatePhotoSlots() }
    private fun handlePhotoDeletedSuccess() { dismissProgress(); AnalyticsTracker.trackPhotoDeleted() }
    private fun handleApiError(error: ApiError) { dismissProgress(); ErrorHandler.handleError(activity, error) }
    private fun handleNetworkError() { dismissProgress(); ErrorHandler.navigateToMain(activity) }

    /**
     * The cast needs a non-null BaseActivity as host, or creating the listener throws; a
     * successful profile load refreshes the slots.
     */
    inner class ProfileFetchCallback(activity: Activity?) : ProfileManager.ProfileListener(activity as BaseActivity<*, *>) {
        override fun onLoaded(profile: MyProfile) { updatePhotoSlots() }
        override fun onError() { Logger.error("Error occurred while fetching for user profile data") }
    }
}
