/*
 * Keeps string and long preferences for each name in memory and persists them to a binary file at
 * files/ab/<name>.dat. open returns one shared store per name. It loads that store's file or, if
 * the file is absent, imports a matching SharedPreferences XML. importPrefs bumps version and
 * calls scheduleSave. writeToFile writes only when version is newer than the last saved one. It
 * snapshots the maps under the store lock, encodes them, and moves the bytes into place through a
 * temp file. The instance monitor guards both maps, and the savedVersion monitor serializes
 * writers.
 */
package app.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import codec.DataDecoder;
import codec.DataEncoder;
import codec.InvalidDataException;
import streams.StreamUtils;

public final class PrefStore {
    // Marks the end of the string section and of the number section in the stored file.
    private static final String END = "~~%%!!";
    /**
     * Holds one store per name for the process, keyed by the name passed to open.
     */
    private static final HashMap instances = new HashMap();
    final File file;
    Runnable saveTask;
    final HashMap strings = new HashMap();
    final HashMap longs = new HashMap();
    /**
     * scheduleSave's compareAndSet on this flag lets only one delayed post be queued until the
     * flag is cleared.
     */
    final AtomicBoolean scheduled = new AtomicBoolean();
    /**
     * Counts changes. Readers of the maps never touch it.
     */
    final AtomicInteger version = new AtomicInteger(0);
    /**
     * Version last written to disk. It starts at -1, so the first write at version 0 still happens
     * (0 > -1).
     */
    private final AtomicInteger savedVersion = new AtomicInteger(-1);

    private PrefStore(File file) {
        this.saveTask = new PrefsWriteTask(this);
        this.file = file;
    }

    private static void makeWritable(File file) {
        if (file.exists() && !file.canWrite()) {
            SdkLog.warn("making file " + file + " writable.");
            file.setWritable(true);
        }
    }

    static void writeToFile(PrefStore prefStore, File file) throws IOException {
        // Holding this monitor makes writers run one at a time. A second writer that arrives after
        // the first has saved version i finds nothing newer and returns.
        synchronized (prefStore.savedVersion) {
            // Version is read before the snapshot. A change made during the write therefore bumps
            // version past i, and the next call writes again.
            int i = prefStore.version.get();
            if (i <= prefStore.savedVersion.get()) {
                return;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(32768);
            DataEncoder encoder = DataEncoder.newInstance(byteArrayOutputStream);
            HashMap hashMap = new HashMap();
            HashMap hashMap2 = new HashMap();
            // Copying under the store lock blocks readers only for the copy, not for encoding or
            // disk I/O.
            synchronized (prefStore) {
                hashMap.putAll(prefStore.strings);
                hashMap2.putAll(prefStore.longs);
            }
            // Layout is key and value string pairs, the END marker, key and long pairs, then END
            // again. load reads in exactly this order.
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                encoder.writeString((String) entry.getKey());
                encoder.writeString((String) entry.getValue());
            }
            encoder.writeString(END);
            for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
                encoder.writeString((String) entry2.getKey());
                encoder.writeLong(((Long) entry2.getValue()).longValue());
            }
            encoder.writeString(END);
            encoder.flush();
            byteArrayOutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // Writing to a .tmp sibling and renaming it leaves the existing file whole if writing
            // the bytes fails midway.
            File file2 = new File(file.getPath() + ".tmp");
            makeWritable(file2);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file2);
                fileOutputStream.write(byteArray);
            } finally {
                StreamUtils.closeQuietly(fileOutputStream);
            }
            makeWritable(file);
            // If the rename fails, it retries after deleting the target. As a last resort it
            // writes the bytes straight into the target file.
            if (!file2.renameTo(file)) {
                SdkLog.warn("rename " + file2 + " to " + file + " failed.");
                if (!file.delete()) {
                    SdkLog.warn("unable to delete file " + file);
                }
                boolean z = true;
                if (!file2.exists()) {
                    SdkLog.warn("temp file is gone after failed rename " + file2);
                    z = false;
                } else if (!file2.renameTo(file)) {
                    z = false;
                } else {
                    SdkLog.warn("rename succeeded after deleting target file");
                }
                if (!z) {
                    SdkLog.warn("writing file directly");
                    makeWritable(file);
                    FileOutputStream fileOutputStream2 = null;
                    try {
                        fileOutputStream2 = new FileOutputStream(file);
                        fileOutputStream2.write(byteArray);
                    } finally {
                        StreamUtils.closeQuietly(fileOutputStream2);
                    }
                }
            }
            // Reached only when no write threw. An IOException leaves savedVersion unchanged, so a
            // later call retries the same version.
            prefStore.savedVersion.set(i);
        }
    }

    /**
     * Ints and booleans are widened into longs, with true stored as 1 and false as 0. Other types,
     * such as floats and string sets, are logged and dropped.
     */
    private synchronized void importPrefs(SharedPreferences sharedPreferences) {
        for (Map.Entry entry : sharedPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                this.strings.put((String) entry.getKey(), (String) value);
            } else if (value instanceof Integer) {
                this.longs.put((String) entry.getKey(), Long.valueOf(((Integer) value).intValue()));
            } else if (value instanceof Long) {
                this.longs.put((String) entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                this.longs.put((String) entry.getKey(), Long.valueOf(((Boolean) value).booleanValue() ? 1L : 0L));
            } else {
                SdkLog.warn("Unhandled value type:  " + ((String) entry.getKey()) + " " + value + " " + value.getClass());
            }
        }
        // The whole import counts as one change, and scheduleSave queues a save into this store's
        // own file.
        this.version.incrementAndGet();
        scheduleSave(this);
    }

    /**
     * Reads string pairs until END, then long pairs until END, under the store lock. On failure,
     * entries already read stay in memory. For invalid data the file is deleted, so a later open
     * does not read the same bad bytes.
     */
    private void load() {
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(this.file), 32768);
            DataDecoder decoder = DataDecoder.newInstance(inputStream);
            synchronized (this) {
                while (true) {
                    String s = decoder.readString();
                    if (END.equals(s)) {
                        break;
                    }
                    this.strings.put(s, decoder.readString());
                }
                while (true) {
                    String s2 = decoder.readString();
                    if (END.equals(s2)) {
                        break;
                    }
                    this.longs.put(s2, Long.valueOf(decoder.readLong()));
                }
            }
            inputStream.close();
        } catch (Exception e) {
            StreamUtils.closeQuietly(inputStream);
            SdkLog.error("Error reading from " + this.file, e);
            if (e instanceof InvalidDataException) {
                try {
                    this.file.delete();
                } catch (Exception unused) {
                }
            }
        }
    }

    static void scheduleSave(PrefStore prefStore) {
        if (prefStore.scheduled.compareAndSet(false, true)) {
            // The PrefsFlagReset is posted 100 ms later on the main thread. Calls made while
            // scheduled is set add nothing.
            MainThread.postDelayed(100L, new PrefsFlagReset(prefStore));
        }
    }

    public static PrefStore open(Context context, String str) {
        PrefStore prefStore;
        // The lookup, the load and the put all happen under the instances lock, so concurrent
        // opens of one name share one store and it is read from disk once.
        synchronized (instances) {
            prefStore = (PrefStore) instances.get(str);
            if (prefStore == null) {
                File filesDir = context.getFilesDir();
                File file = new File(filesDir, "ab");
                file.mkdirs();
                File file2 = new File(file, str + ".dat");
                prefStore = new PrefStore(file2);
                if (file2.exists()) {
                    prefStore.load();
                } else {
                    // Looks for the SharedPreferences XML in shared_prefs beside the files
                    // directory. It is read only when no .dat file exists yet.
                    File file3 = new File(new File(context.getFilesDir().getParent(), "shared_prefs"), str + ".xml");
                    if (file3.exists()) {
                        prefStore.importPrefs(context.getSharedPreferences(str, 0));
                    }
                }
                instances.put(str, prefStore);
            }
        }
        return prefStore;
    }

    public final SharedPreferences.Editor edit() {
        return new PrefsEditor(this);
    }

    public final synchronized int getInt(String str, int i) {
        Long l = (Long) this.longs.get(str);
        if (l == null) {
            return i;
        }
        // Narrows the stored long by truncation. A value outside int range wraps, for example
        // 4294967297 gives 1.
        return (int) l.longValue();
    }

    public final synchronized long getLong(String str, long j) {
        Long l = (Long) this.longs.get(str);
        if (l == null) {
            return j;
        }
        return l.longValue();
    }

    public final synchronized String getString(String str, String str2) {
        String str3 = (String) this.strings.get(str);
        if (str3 == null) {
            return str2;
        }
        return str3;
    }

    public final synchronized boolean hasExpBits() {
        // True when the key exists in either map, whatever its type.
        return this.strings.containsKey("expbits") || this.longs.containsKey("expbits");
    }
}
