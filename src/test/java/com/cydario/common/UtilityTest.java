/*
 * Checks the device helpers under Robolectric: the device id starts as a stored UUID and becomes
 * the IMEI once the stored value is blanked and phone-state permission is granted. It also checks
 * that total RAM equals the host's /proc/meminfo total in units of 1024 kB rounded up, that
 * languages are joined as comma-separated tags, that MD5 yields lowercase hex, and that the
 * manufacturer test is case-sensitive.
 */
package com.cydario.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void deviceIdFallsBackToAStoredUuidOrUsesTheImei() {
        Application app = RuntimeEnvironment.getApplication();
        String id = Utility.GetDeviceId(app);
        assertTrue(id, id.matches("uuid_[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        // A second call must return the same id, so the first UUID is kept under the DeviceId
        // preference and reused rather than made anew.
        assertEquals(id, Utility.GetDeviceId(app));

        // Blanking the stored id makes GetDeviceId look again; without this step the saved UUID
        // would still be returned instead of the IMEI.
        PreferenceHelper.PutString("DeviceId", "", app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("861234567890123");
        assertEquals("imei_861234567890123", Utility.GetDeviceId(app));
    }

    @Test
    public void deviceDetails() throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String[] memTotal = reader.readLine().split("\\s+");
            assertEquals("MemTotal:", memTotal[0]);
            // Adding 1023 before dividing rounds up: a total of 8000000 kB gives 8001023 / 1024 =
            // 7813.
            assertEquals((Long.parseLong(memTotal[1]) + 1023) / 1024, Utility.GetTotalRam());
        }

        Configuration config = new Configuration();
        config.setLocales(new LocaleList(Locale.CHINA, Locale.US));
        Context localized = RuntimeEnvironment.getApplication().createConfigurationContext(config);
        // The locales keep their configured order and are written as hyphenated language tags.
        assertEquals("zh-CN,en-US", Utility.GetLanguage(localized));

        assertEquals("0cc175b9c0f1b6a831c399e269772661", Utility.CalculateMD5("a"));

        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(Utility.isXiaoMiDevice());
        ShadowBuild.setManufacturer("xiaomi");
        // The lowercase spelling fails, so the manufacturer comparison is exact and not
        // case-insensitive.
        assertFalse(Utility.isXiaoMiDevice());
    }
}
