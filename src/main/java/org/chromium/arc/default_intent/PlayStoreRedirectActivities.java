/*
 * Holds four activities that each, once created, ask the Play Store app to show one fixed
 * package's details page, then report a cancelled result and close. Each nested activity's
 * onCreate passes its package name to the shared helper, which builds the market URI, starts it
 * and finishes the caller whether or not the start worked.
 */
package org.chromium.arc.default_intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Activities which start specified app in Google PlayStore and return
 * {@code RESULT_CANCELED} immediately.
 */
public class PlayStoreRedirectActivities {
    /**
     * The outer class only groups the nested activities, so it is never instantiated.
     */
    private PlayStoreRedirectActivities() {}

    private static void redirectToPlayStoreAndFinish(Activity activity, String packageName) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW,
                                             Uri.parse("market://details?id=" + packageName));
            // The store opens in a new task because the starting activity finishes at once.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pinning the package means that if the store app is missing, startActivity throws
            // ActivityNotFoundException, which is caught below.
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.i("PlayStoreRedirectActivities", "Failed to start Play Store.");
        }
        // These run on both paths, so the caller always receives RESULT_CANCELED.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /**
     * Activity redirecting to Google Play to Google Photos.
     */
    public static class GalleryActivity extends Activity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            redirectToPlayStoreAndFinish(this, "com.google.android.apps.photos");
        }
    }

    /**
     * Activity redirecting to Google Play to Google Calendar.
     */
    public static class CalendarActivity extends Activity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            redirectToPlayStoreAndFinish(this, "com.google.android.calendar");
        }
    }

    /**
     * Activity redirecting to Google Play to Google Play Music.
     */
    public static class MusicPlayerActivity extends Activity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            redirectToPlayStoreAndFinish(this, "com.google.android.music");
        }
    }

    /**
     * Activity redirecting to Google Play to Google Clock.
     */
    public static class DeskClockActivity extends Activity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            redirectToPlayStoreAndFinish(this, "com.google.android.deskclock");
        }
    }
}
