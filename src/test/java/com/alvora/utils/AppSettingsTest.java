/*
 * Exercises the AppSettings singleton on Robolectric's application context: its creation and the
 * errors before and during it, typed reads of values kept as text, and a save to SharedPreferences
 * that a fresh instance reads back. resetInstance clears the static field before each test. It is
 * also called again mid-test to act as an app restart, while the stored preferences survive within
 * the test.
 */
package com.alvora.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    // The singleton outlives a test in the sandbox: start each test, and each "restart", without it
    @Before
    public void resetInstance() throws Exception {
        Field instance = AppSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the receiver passed to set is null.
        instance.set(null, null);
    }

    @Test
    public void initInstanceMakesOneInstanceNamedAfterThePackage() throws Exception {
        assertEquals("Initialize AppSettings first", assertThrows(Exception.class, AppSettings::getInstance).getMessage());

        AppSettings settings = AppSettings.initInstance(app);
        assertSame(settings, AppSettings.getInstance());
        // A second initInstance returns the existing instance rather than building another.
        assertSame(settings, AppSettings.initInstance(app));
        assertEquals(app.getPackageName(), settings.getSettingsName());

        Context noPackage = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return null;
            }
        };
        Exception ex = assertThrows(Exception.class, () -> AppSettings.initInstance(noPackage));
        // The message names the context's class; only its start is checked.
        assertTrue(ex.getMessage().startsWith("*** Context package name for " + noPackage.getClass() + " is null"));
    }

    @Test
    public void valuesAreKeptAsTextAndReadTyped() throws Exception {
        AppSettings settings = AppSettings.initInstance(app);
        assertTrue(settings.setValue("flag", true));
        settings.setValue("count", 42);
        // 9000000000 is above the int maximum of 2147483647; the test reads it back only through
        // getLong.
        settings.setValue("big", 9000000000L);
        settings.setValue("name", "alvora");
        settings.setValue("blank", "  ");
        // A null value is refused: setValue returns false and the key stays absent, as the default
        // lookups below show.
        assertFalse(settings.setValue("none", null));

        // Values come back as the text they were stored as, so the int 42 reads as "42".
        assertEquals("42", settings.getValue("count"));
        assertTrue(settings.getBoolean("flag"));
        assertEquals(Integer.valueOf(42), settings.getInt("count"));
        assertEquals(Long.valueOf(9000000000L), settings.getLong("big"));

        assertEquals("alvora", settings.getSettingsValueDefault("name", "x"));
        assertEquals("x", settings.getSettingsValueDefault("none", "x"));
        assertTrue(settings.getSettingsValueDefaultBoolean("flag", false));
        assertTrue(settings.getSettingsValueDefaultBoolean("none", true));
        assertEquals(Integer.valueOf(42), settings.getSettingsValueDefaultInt("count", 7));
        assertEquals(Integer.valueOf(7), settings.getSettingsValueDefaultInt("none", 7));
        assertEquals(Long.valueOf(9000000000L), settings.getSettingsValueDefaultLong("big", 5L));
        assertEquals(Long.valueOf(5L), settings.getSettingsValueDefaultLong("none", 5L));

        // A whitespace-only value counts as present for keyExists but not for keyExistsWithValue.
        assertTrue(settings.keyExists("blank"));
        assertFalse(settings.keyExists("none"));
        assertTrue(settings.keyExistsWithValue("name"));
        assertFalse(settings.keyExistsWithValue("blank"));
        assertFalse(settings.keyExistsWithValue("none"));
    }

    @Test
    public void savedSettingsLoadAfterRestart() throws Exception {
        AppSettings settings = AppSettings.initInstance(app);
        settings.setValue("count", 42);
        settings.saveSettings();
        // saveSettings writes the text form to SharedPreferences named after the package, in
        // private mode.
        assertEquals("42", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("count", null));

        resetInstance();
        AppSettings restarted = AppSettings.initInstance(app);
        // A fresh instance holds nothing until loadSettings is called.
        assertFalse(restarted.keyExists("count"));
        restarted.loadSettings();
        assertEquals(Integer.valueOf(42), restarted.getInt("count"));

        // A save before the first load still leaves the stored settings to load
        resetInstance();
        AppSettings savedFirst = AppSettings.initInstance(app);
        // savedFirst holds no values when it saves, yet the stored count of 42 still loads
        // afterwards.
        savedFirst.saveSettings();
        savedFirst.loadSettings();
        assertEquals(Integer.valueOf(42), savedFirst.getInt("count"));
    }

    @Test
    public void dumpSettingsListsNameAndValues() throws Exception {
        AppSettings settings = AppSettings.initInstance(app);
        settings.setValue("count", 42);
        String strDump = settings.dumpSettings();
        assertTrue(strDump.contains("Name: " + app.getPackageName() + "\n"));
        // Each key and value pair is expected on its own line in this form.
        assertTrue(strDump.contains("key=count, val=42\n"));
    }
}
