package app.internal;

import hashing.Hashing;
import enums.EnumValues;

import java.security.SecureRandom;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Random experiment bits kept in the prefs, from which the A/B buckets are derived.
 */
public final class Experiments {

	private static CountDownLatch initLatch = new CountDownLatch(1);

	private static long experimentBits;

	/** Per-group hashes derived from experimentBits. */
	private static long[] experimentValues;

	public static int getBucket() {
		// The result is 0 or 1. Math.abs(Long.MIN_VALUE) stays negative but is even, so it still
		// gives 0. Groups left unset hold 0.
		long value = experimentValues[EnumValues.ordinal(8)];
		return (int) (Math.abs(value) % 2);
	}

	public static long getExperimentBits() {
		try {
			// Waits up to 5 s. On timeout or interrupt it returns the bits as they are, which is 0
			// if init never ran.
			if (!initLatch.await(5, TimeUnit.SECONDS)) {
				SdkLog.warn("Experiments not inited after 5s or interrupted!");
			}
		} catch (InterruptedException ignored) {
			SdkLog.warn("Experiments not inited after 5s or interrupted!");
		}

		return experimentBits;
	}

	/**
	 * Reads the experiment bits from the prefs, or creates and stores new ones, then derives the per-group values.
	 */
	static void init(PrefStore prefs, String publisherId) {
		if (!prefs.hasExpBits()) {
			// New bits are made only when none are stored, so the same stored bits give the same
			// buckets on every launch.
			experimentBits = Hashing.hash(publisherId + Long.toHexString(new SecureRandom().nextLong()));
			synchronized (prefs) {
				// Writes the map under the store's lock and bumps version before scheduling the
				// save.
				prefs.longs.put("expbits", experimentBits);
			}
			prefs.version.incrementAndGet();
			PrefStore.scheduleSave(prefs);
		} else {
			experimentBits = prefs.getLong("expbits", -1);
		}

		experimentValues = new long[ExperimentGroup.values().length];
		String localExpsHexStr = Long.toHexString(experimentBits);
		for (int i = 0; i < experimentValues.length; i++) {
			if (ExperimentGroup.isActive(ExperimentGroup.values()[i])) {
				// Each group hashes the hex bits followed by its index, e.g. bits 0x1f and group 2
				// hash "1f2".
				String newPropHexString = localExpsHexStr + Integer.toString(i);
				experimentValues[i] = Hashing.hash(newPropHexString);
			}
		}

		// Released only after experimentValues is filled.
		initLatch.countDown();
	}
}
