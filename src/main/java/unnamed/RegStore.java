package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored registration requests, kept in its preferences: the time of each, by type.
 */
public final class RegStore {
	public static final String PREFS = "aoi_reg_store";
	private final SharedPreferences prefs;

	private RegStore(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static RegStore getInstance(Context context) {
		return new RegStore(context);
	}

	public void add(RegRequest request) {
		prefs.edit().putLong(request.getType(), request.getTime()).commit();
	}

	public void removeByType(String type) {
		prefs.edit().remove(type).commit();
	}
}
