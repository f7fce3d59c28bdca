/*
 * Drives push registration end to end on a signed-in launch. Once the launch settles, it checks
 * that no shown dialog is still up and that a job with id 1002 is pending for
 * RegistrationJobIntentService. It then plays the system's part: a proxy callback hands out one
 * work item, and the service is bound and told to start the job. Next it polls for the saved hub
 * registration id. Last, it registers the same messaging token and user id directly with the hub
 * and expects that same id back.
 */
package com.selvevan.grizzly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import app.res.Links;
import app.util.AppPreferences;
import app.util.SessionManager;

import backend.LocalBackend;

import com.google.firebase.messaging.FirebaseMessaging;
import com.selvevan.grizzly.fcm.RegistrationJobIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import push.HubClient;

/** A signed-in start on a device with Play services registers for pushes. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void aSignedInStartRegistersForPushes() throws Exception {
        LocalBackend.forApp();
        new StartRun().signIn("push@example.org", "secret1");

        Activity screen = new StartRun().launch();

        // No Play services error dialog covers the tabs, and the registration is queued for the system.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The dialog list is the failure message, so a failing run shows which dialogs stayed up.
        assertTrue(dialogs.toString(), dialogs.stream().noneMatch(Dialog::isShowing));
        JobInfo job = ((JobScheduler) screen.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1002);
        assertNotNull(job);
        assertEquals(RegistrationJobIntentService.class.getName(), job.getService().getClassName());

        // The system runs the job: it binds the job's service and starts the job, whose work queue
        // hands out the work the app enqueued (RegistrationJobIntentService.enqueue's intent).
        Intent work = new Intent(screen, RegistrationJobIntentService.class);
        Deque<JobWorkItem> queue = new ArrayDeque<>(List.of(new JobWorkItem(work)));
        Binder system = new Binder();
        // Only the calls the job machinery makes get a real answer. dequeueWork pops the deque,
        // giving the one item first and null once it is empty. completeWork reports success, and
        // asBinder returns the same Binder. Every other method returns null.
        IJobCallback callback = (IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(),
                new Class<?>[] {IJobCallback.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "dequeueWork": return queue.poll();
                        case "completeWork": return true;
                        case "asBinder": return system;
                        default: return null;
                    }
                });
        // With the proxy attached under the stub's descriptor, asInterface on this Binder finds
        // the local object and returns the proxy itself, not an IPC wrapper.
        system.attachInterface(callback, IJobCallback.Stub.DESCRIPTOR);
        RegistrationJobIntentService service = Robolectric.buildService(RegistrationJobIntentService.class,
                new Intent().setComponent(job.getService())).create().get();
        // The Binder passed first is the callback the job dequeues work from and reports to; the
        // other arguments are left null, false or zero.
        IJobService.Stub.asInterface(service.onBind(new Intent().setComponent(job.getService())))
                .startJob(new JobParameters(system, null, job.getId(), job.getExtras(), Bundle.EMPTY, null, 0,
                        false, false, false, null, null, null));
        AppPreferences prefs = SessionManager.getInstance().getPreferences();
        // Up to 50 polls of 100 ms, about five seconds, ending early once an id is saved; a
        // timeout shows up below as a null id.
        for (int i = 0; i < 50 && prefs.getHubRegistrationId() == null; i++) {
            StartRun.settle(Duration.ofMillis(100));
        }

        // The hub holds this install's messaging token under the user's id: registering the same
        // token and tag again gives back the registration the app was handed and saved.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        String userId = String.valueOf(SessionManager.getInstance().getSession().getUserId());
        HubClient hub = new HubClient(Links.NOTIFICATION_HUB_PATH, Links.NOTIFICATION_HUB_CONNECTION, screen);
        assertNotNull(prefs.getHubRegistrationId());
        assertEquals(prefs.getHubRegistrationId(), hub.register(token, userId).getRegistrationId());
    }
}
