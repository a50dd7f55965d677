/*
 * Shares one Random across callers. nextInt(i) returns 0 to i-1 and throws if i is not positive.
 */
package app.internal;

import java.util.Random;

public final class RandomUtil {
    private static final Random random = new Random();

    public static int nextInt(int i) {
        return random.nextInt(i);
    }

    public static boolean nextBoolean() {
        return random.nextBoolean();
    }
}
