/*
 * Drives a profile photo editing screen: six observable slots show the first public photos of the
 * current profile, and each tap either opens an action menu for a filled slot or starts the
 * add-photo flow for an empty one. Picked images come from the system photo picker or the camera
 * helper, go to the crop activity, and a successful crop result refreshes the slots from the
 * profile. Menu actions run API calls (make private, delete, move to first place) through
 * requestTracker. Each call is keyed by a message tag so only one call per action runs at a time,
 * and a progress dialog stays up until its callback returns on the UI thread. onResume registers
 * the profile listener and refills the slots; onStop removes the listener and clears them.
 */
package app.viewmodel

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import app.api.PhotoApi
import app.dialog.AlertDialogFragment
import app.dialog.ConfirmationDialogFragment
import app.host.BaseActivity
import app.image.CameraHelper
import app.image.ImagePickerCallback
import app.image.PhotoGalleryHandler
import app.network.ApiError
import app.network.ErrorHandler
import app.realtime.ProfileManager
import app.network.ApiCallback
import app.res.Links
import app.ui.binding.ContentBaseBinding
import app.util.AnalyticsTracker
import app.util.DialogHelper
import app.util.Logger
import app.util.NetworkUtils
import app.util.PermissionHelper
import app.util.SessionManager
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.PhotoUploadCropActivity
import com.selvevan.grizzly.entity.myprofile.MyProfile
import com.selvevan.grizzly.entity.photo.PhotoEntity
import com.selvevan.grizzly.entity.request.PhotoOrderSEntity
import com.selvevan.grizzly.enums.PhotoSourceEnum
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import retrofit2.Call
import retrofit2.Response

class ContentViewModel : BaseDataFragment<ContentBaseBinding>() {

	/**
	 * Created once in onResume and reused; it is added to ProfileManager on each resume and
	 * removed on each stop.
	 */
	private var profileListener: ProfileManager.ProfileListener?           = null
	/**
	 * Set by registerPhotoLauncher; permissionCallback dereferences it with !!, so registration
	 * must happen before any pick starts.
	 */
	private var photoLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
	private val photoPicker = CameraHelper()

	//region [[ Data ]]
	val photoSlot1 = ObservableField<PhotoEntity?>()
	val photoSlot2 = ObservableField<PhotoEntity?>()
	val photoSlot3 = ObservableField<PhotoEntity?>()
	val photoSlot4 = ObservableField<PhotoEntity?>()
	val photoSlot5 = ObservableField<PhotoEntity?>()
	val photoSlot6 = ObservableField<PhotoEntity?>()
	/**
	 * Public photos of the profile, rebuilt by refreshPhotoSlots and capped at six entries, one
	 * per slot.
	 */
	private var photoList: MutableList<PhotoEntity> = ArrayList()
	//endregion

	private var permissionGranted: Boolean = false
	/**
	 * Passed to photoPicker.pickPhoto; its onStart opens the system picker limited to images, and
	 * the chosen Uri reaches onGalleryUriPicked.
	 */
	private val permissionCallback: ImagePickerCallback = object : ImagePickerCallback {
		override fun onStart() {
			photoLauncher!!.launch(PickVisualMediaRequest(
				ActivityResultContracts.PickVisualMedia.ImageOnly))
		}

		override fun onComplete() {}
	}
	/**
	 * Private photos counted by the last refreshPhotoSlots run that found a non-empty photo list;
	 * makePhotoPrivate compares it with maxPhotoCount.
	 */
	private var privatePhotoCount: Int = 0
	/**
	 * Read on every access, so a change of premium status applies at the next check: 20 for
	 * premium sessions, 4 otherwise.
	 */
	private val maxPhotoCount: Int
		get() = if (SessionManager.getInstance().session.isPremium) 20 else 4

	companion object {

		//region [[ Request codes ]]
		private val RC_PICTURE_FROM_CAMERA = 421

		/** Request code of the crop screen opened after a photo was picked */
		private val RC_CROPPED_PICTURE_FROM_PICKER = 429
		//endregion

		//region [[ Permissions ]]
		private val REQ_PERM_DEFAULT = 73
		//endregion

		//region [[ Messages ]]
		private val MSG_MAKE_PRIVATE = "make_private"
		/**
		 * These tags, like MSG_MAKE_PRIVATE, key requestTracker, so a second tap on an action is
		 * ignored while its call is still running.
		 */
		private val MSG_PHOTO_DELETE = "photo_delete"
		private val MSG_PHOTO_REORDER = "photo_reorder"
		//endregion
	}

	/**
	 * Without photo permission it only requests it; the grant comes back through
	 * onRequestPermissionsResult, which calls choosePhoto again. With permission, the checkbox
	 * dialog appears until its positive button sets permissionGranted; after that the picker opens
	 * directly.
	 */
	private fun choosePhoto() {
		if (!PermissionHelper.hasPhotoPermission()) {
			PermissionHelper.requestPhotoPermission(getActivity())
			return
		}

		if (!permissionGranted) {
			DialogHelper.showCheckboxSelectionDialog(getActivity(), object : AlertDialogFragment.DialogListener {

				override fun onPositive() {
					permissionGranted = true
					openHelpUrl()
				}

				override fun onNegative() {
					photoPicker.pickPhoto(getFragment(), permissionCallback)
				}
			})
		} else {
			photoPicker.pickPhoto(getFragment(), permissionCallback)
		}
	}

	//region [[ Photo management actions ]]
	/** Builds the photo order with the chosen photo in the first place */
	private fun reorderPhotoList(photoId: Long): List<Long> {
		// Example: profile photos with ids 5, 7, 9 and photoId 9 give 9, 5, 7. With no profile or
		// a null photo list the result is empty, and an id that is not in the list is still placed
		// first.
		val photoOrder = ArrayList<Long>()
		// Add the id's except the one we chose and make it the first one!
		var myProfile = ProfileManager.getInstance().profile
		if (myProfile != null && myProfile.photos != null) {
			//# Add values
			for (photoEntity in myProfile.photos) {
				if (photoEntity.id != photoId) {
					photoOrder.add(photoEntity.id)
				}
			}
			//# Add clicked photo as the first photo
			photoOrder.add(0, photoId)
		}

		return photoOrder
	}

	/** Make the photo private */
	private fun makePhotoPrivate(photoId: Long) {
		// The limit is checked before any network work: a basic account with 4 private photos gets
		// the explanation dialog and no request, and the message names the premium or basic limit.
		if (privatePhotoCount >= maxPhotoCount) {
			val accountResId = if (SessionManager.getInstance().session.isPremium) R.string.text_action_already_private_premium else R.string.text_action_already_private_basic

			DialogHelper.showMessageResources(getActivity(), R.string.text_action_already_private_title, accountResId)
			return
		}
		if (NetworkUtils.isConnected(getActivity())) {
			// While a make-private request is still in flight, the call is skipped entirely.
			if (!requestTracker.isRunning(MSG_MAKE_PRIVATE)) {
				showProgress(R.string.dialog_progress_default)
				val putPrivateCall = PhotoApi.getInstance().makePrivate(photoId)
				requestTracker.enqueue(putPrivateCall, object : ApiCallback<Void>(requestTracker) {

					// onError hands the ApiError to ErrorHandler, while onFailure with a Throwable
					// navigates to the main screen; both first dismiss the progress dialog.
					override fun onError(call: Call<Void>, exception: ApiError) {
						runOnUiThread {
							dismissProgress()
							ErrorHandler.handleError(getActivity(), exception)
						}
					}

					override fun onFailure(call: Call<Void>, throwable: Throwable) {
						runOnUiThread {
							dismissProgress()
							ErrorHandler.navigateToMain(getActivity())
						}
					}

					// refreshPhotoSlots rebuilds the slots and privatePhotoCount from the profile
					// that ProfileManager currently holds.
					override fun onSuccess(call: Call<Void>, response: Response<Void>) {
						runOnUiThread {
							dismissProgress()

							AnalyticsTracker.trackPhotoMadePrivate()

							refreshPhotoSlots()
						}
					}
				}, MSG_MAKE_PRIVATE)
			}
		} else {
			DialogHelper.showInfoSheet(getActivity())
		}
	}
	//endregion

	//region [[ Activity result ]]
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// All result handling runs on the UI thread because it shows dialogs and starts
		// activities.
		runOnUiThread { handleActivityResultCode(requestCode, resultCode, data) }
	}

	/**
	 * The camera request code reopens the picker through photoPicker, and a crop result refreshes
	 * the slots only on RESULT_OK. Any other code goes to photoPicker.onPickerResult, whose bitmap
	 * callback leads to handlePickedPhoto.
	 */
	private fun handleActivityResultCode(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			RC_PICTURE_FROM_CAMERA ->
				photoPicker.pickPhoto(getFragment(), permissionCallback)

			RC_CROPPED_PICTURE_FROM_PICKER -> {
				if (resultCode == Activity.RESULT_OK) {
					refreshPhotoSlots()
				}
			}
			else -> {
				// Request codes of the photo picker
				if ((requestCode == 1001 ||
					requestCode == 1002 ||
					requestCode == 1003) && resultCode == Activity.RESULT_OK) {
					// This progress dialog is dismissed by handlePickedPhoto when the picker
					// callback delivers its result.
					showProgress(R.string.dialog_progress_photo_processing)
				}
				photoPicker.onPickerResult(requestCode, resultCode, data) { bitmap, source ->
					onPhotoPicked(bitmap, source)
				}
			}
		}
	}

	private fun onPhotoPicked(bitmap: Bitmap?, source: PhotoSourceEnum?) {
		runOnUiThread { handlePickedPhoto(bitmap, source) }
	}

	/**
	 * A null bitmap shows the error dialog; otherwise the bitmap and its source go to the crop
	 * activity, whose result returns under RC_CROPPED_PICTURE_FROM_PICKER.
	 */
	private fun handlePickedPhoto(bitmap: Bitmap?, source: PhotoSourceEnum?) {
		dismissProgress()

		if (bitmap != null) {
			getFragment().startActivityForResult(PhotoUploadCropActivity.createIntent(getContext(), bitmap, false, source), RC_CROPPED_PICTURE_FROM_PICKER)
		} else {
			DialogHelper.showErrorDialog(getActivity())
		}
	}

	/**
	 * Receives the Uri from the system picker launched by permissionCallback; a null Uri is passed
	 * to loadBitmapAsync unchanged.
	 */
	private fun onGalleryUriPicked(uri: Uri?) {
		PhotoGalleryHandler.loadBitmapAsync(uri) { bitmap, source ->
			onUriPhotoPicked(bitmap, source)
		}
	}

	/**
	 * Unlike handlePickedPhoto, a null bitmap here only closes the progress dialog and shows
	 * nothing else.
	 */
	private fun onUriPhotoPicked(bitmap: Bitmap?, source: PhotoSourceEnum?) {
		dismissProgress()
		if (bitmap != null) {
			getFragment().startActivityForResult(PhotoUploadCropActivity.createIntent(getContext(), bitmap, false, source), RC_CROPPED_PICTURE_FROM_PICKER)
		}
	}
	//endregion

	//region [[ Permission result ]]
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
		runOnUiThread { handlePermissionResult(requestCode) }
	}

	/**
	 * Only REQ_PERM_DEFAULT with the permission now present restarts the flow. Posting to a new
	 * Handler runs choosePhoto after the current callback returns rather than inside it.
	 */
	private fun handlePermissionResult(requestCode: Int) {
		if (requestCode == REQ_PERM_DEFAULT && PermissionHelper.hasPhotoPermission()) {
			Handler().post { retryPhotoPicker() }
		}
	}

	private fun retryPhotoPicker() {
		choosePhoto()
	}
	//endregion

	// region [[ API calls ]]
	/** Delete a photo via API. Display progress dialog and show API error if needed.  */
	private fun deletePhoto(photoId: Long) {
		if (NetworkUtils.isConnected(getActivity())) {
			if (!requestTracker.isRunning(MSG_PHOTO_DELETE)) {
				showProgress(R.string.dialog_progress_photo_deleting)
				val deleteCall = PhotoApi.getInstance().deletePhoto(photoId)
				requestTracker.enqueue(deleteCall, object : ApiCallback<Void>(requestTracker) {

					override fun onError(call: Call<Void>, exception: ApiError) {
						runOnUiThread {
							dismissProgress()
							ErrorHandler.handleError(getActivity(), exception)
						}
					}

					override fun onFailure(call: Call<Void>, throwable: Throwable) {
						runOnUiThread {
							dismissProgress()
							ErrorHandler.navigateToMain(getActivity())
						}
					}

					// On success the callback only closes the dialog and records analytics; the
					// slots are not refreshed here.
					override fun onSuccess(call: Call<Void>, response: Response<Void>) {
						runOnUiThread {
							dismissProgress()

							AnalyticsTracker.trackPhotoDeleted()
						}
					}
				}, MSG_PHOTO_DELETE)
			}
		} else {
			DialogHelper.showInfoSheet(getActivity())
		}
	}

	/** Moves the photo to the first place via an API call, showing progress and API errors.  */
	private fun reorderPhotos(photoId: Long) {
		if (NetworkUtils.isConnected(getActivity())) {
			if (!requestTracker.isRunning(MSG_PHOTO_REORDER)) {
				showProgress(R.string.dialog_progress_default)
				// The whole order is sent: it is built from the profile held by ProfileManager
				// with the chosen id first, and null for the second field.
				val photoOrder = PhotoOrderSEntity(reorderPhotoList(photoId), null)
				val reorderCall = PhotoApi.getInstance().reorderPhotos(photoOrder)
				requestTracker.enqueue(reorderCall, object : ApiCallback<Void>(requestTracker) {

					override fun onError(call: Call<Void>, exception: ApiError) {
						runOnUiThread {
							dismissProgress()
							ErrorHandler.handleError(getActivity(), exception)
						}
					}

					override fun onFailure(call: Call<Void>, throwable: Throwable) {
						runOnUiThread {
							dismissProgress()
							ErrorHandler.navigateToMain(getActivity())
						}
					}

					// On success the callback only closes the dialog; no local slot state changes
					// here.
					override fun onSuccess(call: Call<Void>, response: Response<Void>) {
						runOnUiThread {
							dismissProgress()
						}
					}
				}, MSG_PHOTO_REORDER)
			}
		} else {
			DialogHelper.showInfoSheet(getActivity())
		}
	}
	//endregion

	//region [[ Utils / Sanitation ]]
	private fun showPhotoMenu(view: View, photo: PhotoEntity) {

		// The menu is built fresh for each tap and trimmed to fit the photo.
		val themeWrapper = ContextThemeWrapper(getActivity(), R.style.PopupMenuStyleGray)
		val popup = PopupMenu(themeWrapper, view)

		val inflater = popup.menuInflater
		inflater.inflate(R.menu.menu_photo_item, popup.menu)

		// Remove "reorder" if the photo is already the first one.
		if (photo === photoSlot1.get()) {
			// The check above uses reference identity, so it matches only the same PhotoEntity
			// instance that slot 1 holds.
			popup.menu.removeItem(R.id.photo_menu_reorder)
		}

		// Remove "private" and "reorder" if the photo is already private
		if (photo.isPrivate) {
			popup.menu.removeItem(R.id.photo_menu_private)
			popup.menu.removeItem(R.id.photo_menu_reorder)
		}

		// The photo album action is always hidden
		popup.menu.removeItem(R.id.photo_menu_photo_album)

		// Register click and show the menu
		popup.setOnMenuItemClickListener { item -> onPhotoMenuItemClick(photo, item) }
		popup.show()
	}

	/**
	 * Returns true for every item, so the click counts as handled even for ids it does not match.
	 */
	private fun onPhotoMenuItemClick(photo: PhotoEntity, item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.photo_menu_reorder -> reorderPhotos(photo.id)
			R.id.photo_menu_private -> makePhotoPrivate(photo.id)
			R.id.photo_menu_delete -> confirmDeletePhoto(photo.id)
		}

		return true
	}
	//endregion

	private fun confirmDeletePhoto(photoId: Long) {
		// Deletion happens only after the positive button; the negative button does nothing.
		DialogHelper.showDialogWithResources(getActivity(),
				R.string.dialog_title_warn_default,
				R.string.dialog_message_photo_delete,
				R.string.action_delete,
				object : ConfirmationDialogFragment.ConfirmationListener {

					override fun onPositiveClicked() {
						deletePhoto(photoId)
					}

					override fun onNegativeClicked() {}
				})
	}

	/**
	 * Records analytics, then opens Links.HELP_URL in an app that handles ACTION_VIEW; if no such
	 * app exists, the exception is printed and nothing else happens.
	 */
	private fun openHelpUrl() {
		AnalyticsTracker.trackTermsOfService()
		try {
			val intentHelp = Intent(Intent.ACTION_VIEW, Uri.parse(Links.HELP_URL))
			getActivity().startActivity(intentHelp)
		} catch (e: ActivityNotFoundException) {
			e.printStackTrace()
		}
	}

	/**
	 * Example: 8 photos with 2 private give 6 public entries in slots 1 to 6 and privatePhotoCount
	 * 2, while 3 public photos fill slots 1 to 3 and clear 4 to 6. A missing profile, a null list
	 * or an empty list clears all six slots without touching photoList or privatePhotoCount.
	 */
	private fun refreshPhotoSlots() {
		var myProfile = ProfileManager.getInstance().profile
		if (myProfile != null && myProfile.photos != null) {
			if (!myProfile.photos.isEmpty()) {
				photoList = ArrayList()
				privatePhotoCount = 0
				for (photo in myProfile.photos) {
					if (!photo.isPrivate) {
						photoList.add(photo)
					} else {
						privatePhotoCount++
					}
				}
				// Only six slots exist, so extra public photos are cut off; subList returns a view
				// of the list just built.
				if (photoList.size > 6) {
					photoList = photoList.subList(0, 6)
				}

				if (photoList.size > 0) {
					photoSlot1.set(photoList[0])
				} else {
					photoSlot1.set(null)
				}
				if (photoList.size > 1) {
					photoSlot2.set(photoList[1])
				} else {
					photoSlot2.set(null)
				}
				if (photoList.size > 2) {
					photoSlot3.set(photoList[2])
				} else {
					photoSlot3.set(null)
				}
				if (photoList.size > 3) {
					photoSlot4.set(photoList[3])
				} else {
					photoSlot4.set(null)
				}
				if (photoList.size > 4) {
					photoSlot5.set(photoList[4])
				} else {
					photoSlot5.set(null)
				}
				if (photoList.size > 5) {
					photoSlot6.set(photoList[5])
				} else {
					photoSlot6.set(null)
				}

				return
			}
		}

		photoSlot1.set(null)
		photoSlot2.set(null)
		photoSlot3.set(null)
		photoSlot4.set(null)
		photoSlot5.set(null)
		photoSlot6.set(null)
	}

	//region [[ Lifecycle and state ]]
	override fun onResume() {
		super.onResume()

		// The listener is created once and reused across resume cycles.
		if (profileListener == null) {
			profileListener = ProfileLoadCallback(getActivity())
		}
		ProfileManager.getInstance().addListener(profileListener)
		// Refills the slots from the profile already held rather than waiting for the listener.
		refreshPhotoSlots()
	}

	override fun onStop() {
		super.onStop()

		// onResume adds the listener again, so no profile update refills the slots while stopped.
		ProfileManager.getInstance().removeListener(profileListener)
		photoSlot1.set(null)
		photoSlot2.set(null)
		photoSlot3.set(null)
		photoSlot4.set(null)
		photoSlot5.set(null)
		photoSlot6.set(null)
	}

	/**
	 * Must be called with the owning fragment before any pick is launched, since AndroidX requires
	 * result launchers to be registered early in the fragment lifecycle.
	 */
	fun registerPhotoLauncher(fragment: Fragment) {
		photoLauncher = fragment.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> onGalleryUriPicked(uri) }
	}
	//endregion

	fun reloadProfileData() {
		// Delegates to the host; refreshProfileData makes the same call.
		hostCallbacks.reloadProfile()
	}

	//region [[ Listener ]]
	inner class ProfileLoadCallback internal constructor(activity : Activity) : ProfileManager.ProfileListener(activity as BaseActivity<*, *>) {

		override fun onError() {
			Logger.error("Error occurred while fetching for user profile data")
		}

		/**
		 * Each profile load refills the slots while this listener is registered, between onResume
		 * and onStop.
		 */
		override fun onLoaded(profile: MyProfile) {
			refreshPhotoSlots()
		}
	}
	//endregion

	//region [[ UI Actions ]]
	fun onPhotoClick(view: View, photo: PhotoEntity?, isPrivatePhoto: Boolean) {
		// Taps on private photo slots are ignored; a filled public slot opens the menu and an
		// empty slot starts the add-photo flow.
		if (isPrivatePhoto) return

		if (photo != null) {
			showPhotoMenu(view, photo)
		} else {
			choosePhoto()
		}
	}

	/**
	 * Same delegation to the host as reloadProfileData.
	 */
	fun refreshProfileData() {
		hostCallbacks.reloadProfile()
	}
	//endregion
}
