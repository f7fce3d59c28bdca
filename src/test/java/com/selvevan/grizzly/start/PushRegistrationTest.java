package com.selvevan.grizzly.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import backend.LocalBackend;

import com.selvevan.grizzly.fcm.RegistrationJobIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J3: a signed-in start on a device with Play services registers for pushes. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void aSignedInStartRegistersForPushes() throws Exception {
        LocalBackend.forApp();
        new StartRun().signIn("push@example.org", "secret1");

        Activity screen = new StartRun().launch();

        // No Play services error dialog covers the tabs, and the registration is queued for the system.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertTrue(dialogs.toString(), dialogs.stream().noneMatch(Dialog::isShowing));
        JobInfo job = ((JobScheduler) screen.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1002);
        assertNotNull(job);
        assertEquals(RegistrationJobIntentService.class.getName(), job.getService().getClassName());
    }
}
