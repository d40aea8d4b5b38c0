// Stand-in for the page analytics tracker: counts tracked page events in memory and logs them; nothing is sent anywhere.
package lib.http.core;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Counts how often each page or event name was tracked since the last {@link #reset()}.
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";
    private static final AnalyticsTracker instance = new AnalyticsTracker();

    private final Map<String, Integer> counts = new LinkedHashMap<>();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    /** Records one event for name. */
    public synchronized void track(String name) {
        Integer count = counts.get(name);
        counts.put(name, count == null ? 1 : count + 1);
        Log.d(TAG, "track " + name);
    }

    /** Forgets every recorded event. */
    public synchronized void reset() {
        counts.clear();
    }
}
