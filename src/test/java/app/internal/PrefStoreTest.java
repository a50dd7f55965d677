/*
 * Tests PrefStore through the files it keeps under the app's files directory. Values that are
 * written and saved can be read by another store opened on a copy of the file. An unreadable file
 * is deleted and gives defaults. SharedPreferences of the same name are imported and then saved.
 */
package app.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Store files sit in the ab folder of the files directory, named after the store with a .dat
     * suffix.
     */
    private File storeFile(String name) {
        return new File(new File(context.getFilesDir(), "ab"), name + ".dat");
    }

    /** Lets the delayed save fire on the main thread and waits for the pool to write the file. */
    private void awaitSaved(File file) throws InterruptedException {
        // Polls for up to 10 seconds, each time advancing the main looper 100 ms and sleeping
        // briefly so the writing thread can finish.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!file.exists() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue("saved " + file, file.exists());
    }

    @Test
    public void writtenValuesAreReadBackFromTheFile() throws Exception {
        PrefStore store = PrefStore.open(context, "written");
        // The non-ASCII character checks that text survives the write and the read.
        store.edit().putString("name", "ä value").putInt("count", 7).putBoolean("flag", true).apply();
        awaitSaved(storeFile("written"));

        // A store of another name opened on a copy of the file loads it from disk.
        Files.copy(storeFile("written").toPath(), storeFile("reloaded").toPath());
        PrefStore reloaded = PrefStore.open(context, "reloaded");
        assertEquals("ä value", reloaded.getString("name", null));
        assertEquals(7, reloaded.getInt("count", 0));
        // Reading the boolean true with getLong gives 1.
        assertEquals(1L, reloaded.getLong("flag", 0L));
    }

    @Test
    public void corruptFileIsDropped() throws Exception {
        File file = storeFile("corrupt");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A short byte sequence that the store cannot read as a valid file.
            out.write(new byte[] {0, 0, 0, 9, 'k', 'e', 'y'});
        }
        PrefStore store = PrefStore.open(context, "corrupt");
        assertEquals("none", store.getString("key", "none"));
        // Opening the unreadable file deletes it as well as ignoring its contents.
        assertFalse(file.exists());
    }

    @Test
    public void oldSharedPreferencesAreImportedOnce() throws Exception {
        // commit writes synchronously, so the old preferences exist before the store is opened.
        context.getSharedPreferences("legacy", 0).edit().putInt("count", 3).putString("s", "v").commit();
        PrefStore store = PrefStore.open(context, "legacy");
        assertEquals(3, store.getInt("count", 0));
        assertEquals("v", store.getString("s", null));
        // The import is written out, so later opens load the store file.
        awaitSaved(storeFile("legacy"));
    }
}
