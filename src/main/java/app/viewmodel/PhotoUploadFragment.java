/*
 * Uploads the cached photo in three chained requests and closes the hosting activity with
 * RESULT_OK when all of them succeed. prepare sets ready, fetches face bounds from the activity
 * and asks it to start processing. onBoundsReady then fetches crop bounds and, once ready, calls
 * refreshSas. requestSas scales the bitmap, encodes it as JPEG and asks for an upload URL.
 * SasCallback uploads the bytes there, PhotoUploadCallback sends the blob URL for processing, and
 * PhotoProcessCallback finishes. Each request has its own tracker tag so a running one is not sent
 * twice, and every error dismisses the progress shown by requestSas.
 */
package app.viewmodel;

import app.filter.ItemViewModel2;

import app.network.ApiError;
import app.network.ErrorHandler;

import app.network.ApiCallback;
import app.network.ApiRequestQueue;

import app.api.PhotoApi;
import app.cache.BitmapCache;
import app.image.ImageUtils;
import app.ui.binding.PhotoViewerBinding;
import app.util.AnalyticsTracker;
import app.util.DialogHelper;
import app.util.NetworkUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.SasEntity;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.entity.request.ProcessPhotoSEntity;
import com.selvevan.grizzly.enums.PhotoSourceEnum;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import app.listener.PhotoUploadListener;

public class PhotoUploadFragment extends BaseFragment<PhotoViewerBinding> implements ItemViewModel2.SelectionListener {

    /**
     * The signed upload URL, saved by uploadPhoto so PhotoUploadCallback can derive the blob URL
     * from it.
     */
    private String uploadUrl;
    /**
     * Taken from the activity in prepare; scalePhoto reads four values and rescales them in place.
     */
    private int[] faceBounds;
    /**
     * Taken from the activity in onBoundsReady; needs at least three values, and a fourth is
     * scaled only if present.
     */
    private int[] cropBounds;
    private boolean privatePhoto = false;
    private ItemViewModel2 selectedOption;
    private PhotoSourceEnum photoSource;
    /**
     * Set by prepare or setReady; onBoundsReady starts nothing while it is false.
     */
    private boolean ready = false;

    public Bitmap getBitmap() {
        return BitmapCache.getInstance().getBitmap();
    }

    public boolean isReady() {
        return ready;
    }

    public void prepare() {
        ready = true;
        // Face bounds are read before startProcessing; scalePhoto, reached later from
        // onBoundsReady, needs them set.
        faceBounds = requireListener().getFaceBounds();
        requireListener().startProcessing();
    }

    public void onBoundsReady() {
        cropBounds = requireListener().getCropBounds();

        // Needs at least three crop values; the upload starts only after prepare() has set ready.
        if (cropBounds != null && cropBounds.length >= 3 && ready) {
            refreshSas();
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void onUserVisibilityChanged(boolean visible) {
        super.onUserVisibilityChanged(visible);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without a primary bitmap there is nothing to upload, so the hosting activity is closed
        // and the arguments are not read.
        if (BitmapCache.getInstance().getPrimaryBitmap() == null) {
            getActivity().finish();
            return;
        }
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // Releases the bitmap cache and cancels tracked requests when the view goes away.
        BitmapCache.getInstance().release();
        if (requestTracker != null) {
            requestTracker.cancelAll();
        }
    }

    @Override
    public void onSelected(ItemViewModel2 option) {
        // The new option is selected before the previous one is cleared; if the same option is
        // picked again it is set true then false, ending unselected.
        option.setSelected(true);
        if (selectedOption != null) {
            selectedOption.setSelected(false);
        }
        selectedOption = option;
        requireListener().onOptionChanged();
    }

    private PhotoUploadListener requireListener() {
        // The host activity must implement PhotoUploadListener; otherwise the cast fails and is
        // rethrown with both class names in the message.
        try {
            return (PhotoUploadListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().toString() + " must implement " + PhotoUploadListener.class.toString());
        }
    }

    private void readArguments(final Bundle arguments) {
        // Missing keys leave privatePhoto false and photoSource null.
        if (arguments.containsKey("private_photo")) {
            privatePhoto = (boolean) arguments.get("private_photo");
        }
        if (arguments.containsKey("photo_source")) {
            photoSource = (PhotoSourceEnum) arguments.get("photo_source");
        }
    }

    private void processPhoto(@NonNull String blobUrl) {
        // Offline, the progress shown by requestSas is dismissed and an info sheet appears; a
        // request already running under "photo_process" makes this call do nothing.
        if (NetworkUtils.isConnected(getActivity())) {
            if (!requestTracker.isRunning("photo_process")) {
                ProcessPhotoSEntity database = new ProcessPhotoSEntity(blobUrl, privatePhoto, faceBounds, cropBounds);
                final retrofit2.Call<PhotoEntity> call = PhotoApi.getInstance().processPhoto(database);
                requestTracker.enqueue(call, new PhotoProcessCallback(requestTracker), "photo_process");
            }
        } else {
            dismissProgress();
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    private Bitmap scalePhoto() {
        Bitmap bitmap = BitmapCache.getInstance().getBitmap();
        // Example: a value of 2560 gives scale 0.5, so the bitmap halves and every bound is halved
        // and truncated, 101 becoming 50; values up to 1280 leave bitmap and bounds unchanged.
        int width = faceBounds[3];
        if (width > 1280) {
            float scale = (float) 1280 / (float) width;
            bitmap = ImageUtils.scaleBitmap(bitmap, scale);
            faceBounds[0] = (int) ((float) faceBounds[0] * scale);
            faceBounds[1] = (int) ((float) faceBounds[1] * scale);
            faceBounds[2] = (int) ((float) faceBounds[2] * scale);
            faceBounds[3] = (int) ((float) faceBounds[3] * scale);
            cropBounds[0] = (int) ((float) cropBounds[0] * scale);
            cropBounds[1] = (int) ((float) cropBounds[1] * scale);
            cropBounds[2] = (int) ((float) cropBounds[2] * scale);
            // Crop bounds may hold only three values, so the fourth is scaled only when present.
            if (cropBounds.length > 3) {
                cropBounds[3] = (int) ((float) cropBounds[3] * scale);
            }
        }
        return bitmap;
    }

    private void uploadPhoto(@NonNull String sasUrl, byte[] bytes) {
        if (NetworkUtils.isConnected(getActivity())) {
            if (!requestTracker.isRunning("photo_upload")) {
                uploadUrl = sasUrl;
                // The bytes are sent as image/jpeg, matching the content type given when the SAS
                // was requested.
                RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
                final retrofit2.Call<Void> call = PhotoApi.getInstance().uploadPhoto(sasUrl, body);
                requestTracker.enqueue(call, new PhotoUploadCallback(requestTracker), "photo_upload");
            }
        } else {
            dismissProgress();
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    private void refreshSas() {
        requestSas();
    }

    private void requestSas() {
        if (NetworkUtils.isConnected(getActivity())) {
            if (!requestTracker.isRunning("photo_generate_sas")) {
                // Progress is shown here and dismissed by whichever callback ends the chain.
                showProgress(R.string.photo_uploading);
                Bitmap bitmap;
                byte[] byteArray;
                bitmap = scalePhoto();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG at quality 100; its byte length is sent with the SAS request, and the same
                // array is handed to SasCallback for the upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byteArray = stream.toByteArray();
                final retrofit2.Call<SasEntity> call = PhotoApi.getInstance().generateSas("image/jpeg", byteArray.length);
                requestTracker.enqueue(call, new SasCallback(requestTracker, byteArray), "photo_generate_sas");
            }
        } else {
            // Offline here no progress has been shown yet, so only the info sheet appears.
            DialogHelper.showInfoSheet(getActivity());
        }
    }

    private class SasCallback extends ApiCallback<SasEntity> {

        /**
         * The encoded photo, held until the SAS URL arrives.
         */
        byte[] bytes;

        public SasCallback(@NonNull ApiRequestQueue requestTracker, byte[] bytes) {
            super(requestTracker);
            this.bytes = bytes;
        }

        @Override
        public void onError(Call<SasEntity> call, ApiError error) {
            runOnUiThread(() -> handleApiError(error));
        }

        @Override
        public void onFailure(Call<SasEntity> call, Throwable t) {
            runOnUiThread(this::handleNetworkError);
        }

        @Override
        public void onSuccess(Call<SasEntity> call, Response<SasEntity> response) {
            runOnUiThread(() -> uploadWithSas(response));
        }

        private void handleApiError(ApiError error) {
            dismissProgress();
            ErrorHandler.handleError(getActivity(), error);
        }

        private void handleNetworkError() {
            dismissProgress();
            ErrorHandler.handleGenericError(getActivity());
        }

        private void uploadWithSas(Response<SasEntity> response) {
            uploadPhoto(response.body().getSasUrl(), bytes);
        }
    }

    private class PhotoUploadCallback extends ApiCallback<Void> {

        public PhotoUploadCallback(@NonNull ApiRequestQueue requestTracker) {
            super(requestTracker);
        }

        @Override
        public void onError(Call<Void> call, ApiError error) {
            runOnUiThread(() -> handleApiError(error));
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            runOnUiThread(this::handleNetworkError);
        }

        @Override
        public void onSuccess(Call<Void> call, Response<Void> response) {
            runOnUiThread(this::processUploadedPhoto);
        }

        private void handleApiError(ApiError error) {
            dismissProgress();
            ErrorHandler.handleError(getActivity(), error);
        }

        private void handleNetworkError() {
            dismissProgress();
            ErrorHandler.handleGenericError(getActivity());
        }

        /**
         * split keeps the text before the first '?', so a URL without a query is passed whole.
         */
        private void processUploadedPhoto() {
            // the blob URL without the SAS query part
            processPhoto(uploadUrl.split("\\?")[0]);
        }
    }

    private class PhotoProcessCallback extends ApiCallback<PhotoEntity> {

        public PhotoProcessCallback(@NonNull ApiRequestQueue requestTracker) {
            super(requestTracker);
        }

        @Override
        public void onError(Call<PhotoEntity> call, ApiError error) {
            runOnUiThread(() -> handleApiError(error));
        }

        @Override
        public void onFailure(Call<PhotoEntity> call, Throwable t) {
            runOnUiThread(this::handleNetworkError);
        }

        @Override
        public void onSuccess(Call<PhotoEntity> call, Response<PhotoEntity> response) {
            runOnUiThread(this::finishUpload);
        }

        private void handleApiError(ApiError error) {
            dismissProgress();
            ErrorHandler.handleError(getActivity(), error);
        }

        private void handleNetworkError() {
            dismissProgress();
            ErrorHandler.handleGenericError(getActivity());
        }

        private void finishUpload() {
            dismissProgress();
            // Source and privacy come from the arguments read in onCreate and may still be unset
            // here.
            AnalyticsTracker.trackPhotoUploaded(photoSource, privatePhoto);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
}
