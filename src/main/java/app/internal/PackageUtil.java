/*
 * Looks up an app's version code through the package manager and removes known prefixes from
 * package names. For the Play Store package only, each signer certificate is hashed and compared
 * to a fixed value, and the sign of the returned version code reports whether one matched. Any
 * failure gives -1.
 */
package app.internal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import hashing.Hashing;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PackageUtil {
    private static final List trustedPrefixes = Collections.unmodifiableList(Arrays.asList(
        "com.appspot.swisscodemonkeys.",
        "com.apptornado.",
        "com.appbrain.",
        "com.swiss_codemonkeys."
    ));

    public static int getAppVersionCode(String packageName) {
        PackageInfo info = null;

        try {
            boolean vending = packageName.equals("com.android.vending");
            // Other packages are queried with no flags, which is enough for the version code.
            int flags = 0;
            if (vending) {
                // The flag value depends on the API level and matches the signer field read below
                // for that level.
                flags = Build.VERSION.SDK_INT >= 28 ? 134217728 : 64;
            }
            PackageManager pm = PackageUtils.getPackageManager();
            info = pm.getPackageInfo(packageName, flags);
            if (vending) {
                boolean found = false;
                Signature[] sigs;
                if (Build.VERSION.SDK_INT >= 28) {
                    // On API 28 and later, the current content signers are used when there are
                    // several; otherwise the certificate history is used.
                    if (info.signingInfo.hasMultipleSigners()) {
                        sigs = info.signingInfo.getApkContentsSigners();
                    } else {
                        sigs = info.signingInfo.getSigningCertificateHistory();
                    }
                } else {
                    sigs = info.signatures;
                }

                for (Signature sig : sigs) {
                    // Each signer's encoded bytes are hashed and Base64-encoded with flags 11,
                    // then compared to the fixed string; the first match stops the loop.
                    String encoded = Base64.encodeToString(Hashing.digest(sig.toByteArray()), 11);
                    if ("zen2II1nK1Sx2swLcCn16w".equals(encoded)) {
                        found = true;
                        break;
                    }
                }

                // A negative version code means no signature matched
                return found ? info.versionCode : -info.versionCode;
            }
        } catch (Throwable e) {
            // A missing package, or a missing signer field that throws, lands here, and the method
            // returns -1.
            e.printStackTrace();
            info = null;
        }

        if (info == null) {
            return -1;
        } else {
            return info.versionCode;
        }
    }

    /** The name without the first matching prefix, or the name itself when none matches. */
    public static String stripPackagePrefix(String packageName) {
        // Prefixes are tried in list order and the first match wins.
        Iterator it = trustedPrefixes.iterator();

        while (it.hasNext()) {
            String s = (String) it.next();
            if (packageName.startsWith(s)) {
                return packageName.substring(s.length());
            }
        }
        return packageName;
    }
}
