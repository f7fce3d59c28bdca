package com.selvevan.grizzly.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.api.PhotoSnapService;
import app.events.LoadingEventBus;
import app.image.ImagePicker;
import app.network.ProgressByteArrayBody;
import app.realtime.RecentMediaRepository;
import app.util.Logger;

import com.selvevan.grizzly.entity.SasEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.entity.myprofile.RecentMediaEntity;
import com.selvevan.grizzly.entity.request.PhotoSnapProcessSEntity;
import com.selvevan.grizzly.entity.snap.SnapEntity;

import java.io.IOException;
import java.util.Date;

import image.ImageCompressor;
import media.SubscriptionBus;
import okhttp3.MediaType;
import retrofit2.Response;

/**
 * Sends a chat photo in the background: the image goes to a one-time storage URL, the server
 * makes a snap of it for the receiver, and the snap goes to the open chat (which sends the
 * message) and to the recent media.
 */
public class UploadPhotoIntentService extends IntentService {

    private static final String EXTRA_URI = "uri";
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_RECEIVER_ID = "receiver_id";
    private static final String CONTENT_TYPE = "image/jpeg";
    // ImageCompressor takes the longest side, in pixels, that the photo keeps.
    private static final int MAX_SIDE = 1600;

    public UploadPhotoIntentService() {
        super("UploadPhotoIntentService");
    }

    public static Intent newIntent(Context context, Uri uri, EncounterUserEntity receiver) {
        return newIntentWithPath(context, uri, null, receiver);
    }

    /**
     * The path, when known (a camera photo), is read instead of the Uri.
     */
    public static Intent newIntentWithPath(Context context, Uri uri, String path, EncounterUserEntity receiver) {
        Intent intent = new Intent(context, UploadPhotoIntentService.class);
        intent.putExtra(EXTRA_URI, uri);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_RECEIVER_ID, receiver.getId());
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        LoadingEventBus bus = LoadingEventBus.Companion.getInstance();
        try {
            Bitmap bitmap = ImagePicker.loadBitmap(intent.getParcelableExtra(EXTRA_URI), intent.getStringExtra(EXTRA_PATH));
            if (bitmap == null) {
                throw new IOException("unreadable image");
            }
            SnapEntity snap = upload(ImageCompressor.INSTANCE.compress(bitmap, MAX_SIDE),
                    intent.getLongExtra(EXTRA_RECEIVER_ID, 0));
            RecentMediaEntity media = new RecentMediaEntity(snap.getId(), new Date(), "snap", snap.getUrl());
            RecentMediaRepository.INSTANCE.add(media);
            SubscriptionBus.Companion.getInstance().send(media);
            bus.send(LoadingEventBus.Event.SUCCESS);
        } catch (IOException e) {
            Logger.error("photo upload failed", e);
            bus.send(LoadingEventBus.Event.FAILED);
        }
    }

    private SnapEntity upload(byte[] jpeg, long receiverId) throws IOException {
        PhotoSnapService.PhotoSnapApi api = PhotoSnapService.getService();
        Response<SasEntity> sas = api.getPhotoSasUrl(CONTENT_TYPE).execute();
        if (!sas.isSuccessful() || sas.body() == null) {
            throw new IOException("sas_url: " + sas.code());
        }
        String sasUrl = sas.body().getSasUrl();
        ProgressByteArrayBody body = new ProgressByteArrayBody(MediaType.parse(CONTENT_TYPE), jpeg,
                percentage -> Logger.log("photo upload " + percentage + "%"));
        Response<Void> put = api.uploadPhotoSnap(sasUrl, body).execute();
        if (!put.isSuccessful()) {
            throw new IOException("upload: " + put.code());
        }
        // The stored photo is the storage URL without its one-time signature.
        Response<SnapEntity> processed = api.processPhotoSnap(receiverId,
                new PhotoSnapProcessSEntity(sasUrl.split("\\?")[0])).execute();
        if (!processed.isSuccessful() || processed.body() == null) {
            throw new IOException("process: " + processed.code());
        }
        return processed.body();
    }
}
