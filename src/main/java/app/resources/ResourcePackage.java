package app.resources;

import android.content.Context;
import android.content.res.Resources;

import com.veltavo.satellite.R;

public final class ResourcePackage {

	// Looks up which package holds the app's resources, falling back to the app's own package name
	public static String resolvePackageName(Context context){
		// Any resource id from R works here; only its package name is read.
		int stringId = R.string.common_google_play_services_unknown_issue;
		String name;
		try {
			// Throws NotFoundException if the id isn't in the loaded resources.
			name = context.getResources().getResourcePackageName(stringId);
		} catch (Resources.NotFoundException notFound) {
			name = context.getPackageName();
		}

		return name;

	}

}
