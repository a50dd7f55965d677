/*
 * Builds PUBLIC_KEY once, when the class loads, by joining the entries of PUBLIC_KEY_PARTS in
 * array order.
 */
package com.veltavo.satellite.billing;

import android.app.Activity;

public class BillingActivity extends Activity {
	final static String[] PUBLIC_KEY_PARTS = { "YOUR_BASE64_ENCODED_PUBLIC_KEY" };
	static String PUBLIC_KEY = "";

	static {
		for (int i = 0; i < PUBLIC_KEY_PARTS.length; i++) {
			PUBLIC_KEY += PUBLIC_KEY_PARTS[i];
		}
	}
}
