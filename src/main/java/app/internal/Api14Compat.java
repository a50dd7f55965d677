/*
 * Adds no members to Api13Compat and only marks API level 14 as the target.
 */
package app.internal;

import android.annotation.TargetApi;

@TargetApi(14)
public class Api14Compat extends Api13Compat {
}
