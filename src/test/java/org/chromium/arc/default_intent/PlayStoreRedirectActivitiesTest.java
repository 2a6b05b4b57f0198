/*
 * Uses Robolectric to check each Play Store redirect activity. Each must be exported, finish at
 * once with RESULT_CANCELED, and send a market details intent. Both tests launch through start(),
 * which asserts these shared rules first.
 */
package org.chromium.arc.default_intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreRedirectActivitiesTest {
    /**
     * Requires the manifest to mark the activity exported, since it is launched by explicit
     * component, then runs only create(); by then the activity must already have set its result
     * and be finishing.
     */
    private static Activity start(Class<? extends Activity> c) throws Exception {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), c);
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(name, 0).exported);
        Activity activity =
                Robolectric.buildActivity(c, new Intent().setComponent(name)).create().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void eachActivityOpensItsStorePage() throws Exception {
        Object[][] jobs = {
            {PlayStoreRedirectActivities.GalleryActivity.class, "com.google.android.apps.photos"},
            {PlayStoreRedirectActivities.CalendarActivity.class, "com.google.android.calendar"},
            {PlayStoreRedirectActivities.MusicPlayerActivity.class, "com.google.android.music"},
            {PlayStoreRedirectActivities.DeskClockActivity.class, "com.google.android.deskclock"},
        };
        for (Object[] job : jobs) {
            Intent sent = shadowOf(start((Class<? extends Activity>) job[0]))
                    .getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals("market://details?id=" + job[1], sent.getDataString());
            assertEquals("com.android.vending", sent.getPackage());
            // Comparing the whole flag set means NEW_TASK must be the only flag.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, sent.getFlags());
        }
    }

    @Test
    public void missingStoreIsLoggedAndStillCancels() throws Exception {
        // With activity checking on, no installed activity resolves the market intent, so its
        // launch fails and nothing is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity activity = start(PlayStoreRedirectActivities.CalendarActivity.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Only the first log entry under this tag is read.
        assertEquals("Failed to start Play Store.",
                ShadowLog.getLogsForTag("PlayStoreRedirectActivities").get(0).msg);
    }
}
