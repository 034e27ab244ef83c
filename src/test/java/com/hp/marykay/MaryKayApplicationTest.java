/*
 * Checks under Robolectric that the running application is MaryKayApplication, that its startup
 * leaves the Marketing Cloud SDK answering requests, that the launcher intent opens
 * MaryKayActivity with its Salesforce delegate built, and that the app-wide key/value store keeps
 * one value per key.
 */
package com.hp.marykay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaryKayApplicationTest {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MaryKayApplication);
        // Configured by this app's onCreate: the answered SDK writes to this app's preferences.
        SFMCSdk.requestSdk(sdk -> sdk.identity.setProfileId("ready"));
        assertEquals("ready", app.getSharedPreferences("sfmc_identity", 0).getString("profile_id", null));

        // The launcher intent is resolved from the manifest, so this fails if another activity
        // becomes the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MaryKayActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs onCreate through onResume, so the delegate must exist by then.
        assertTrue(Robolectric.buildActivity(MaryKayActivity.class, launch).setup().get().getDelegate() != null);
    }

    @Test
    public void appWideValues() {
        MaryKayApplication app = (MaryKayApplication) RuntimeEnvironment.getApplication();
        app.setValue("user", "ana");
        // Setting the same key again replaces the value, so getValue gives 42, not "ana".
        app.setValue("user", 42);
        assertEquals(42, app.getValue("user"));
        app.removeValueByKey("user");
        assertNull(app.getValue("user"));
        assertNull(app.getValue("missing"));
    }
}
