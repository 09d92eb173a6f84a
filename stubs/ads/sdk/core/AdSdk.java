package ads.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.yoadx.yoadx.listener.IAdLoadListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ads.sdk.core.config.bean.AdUnit;
import ads.sdk.core.load.model.AdInfo;

/**
 * Stand-in for the ad SDK's loader (ads are not rebuilt here). A load fills at once on the main
 * looper unless a test sets noFill; a shown ad completes at once. A reward video counts as watched
 * only when a test sets rewardWatched: nothing here grants VIP time.
 */
public class AdSdk {
    public static boolean noFill;
    public static boolean rewardWatched;
    /** Platform ids of the placements that hold a loaded ad. */
    public static final Set<Integer> cached = new HashSet<>();

    public static void start(Context context) {
        Log.i("AdSdk", "started");
    }

    public static void load(Context context, List<AdUnit> units, Iterable<IAdLoadListener> listeners) {
        AdUnit unit = units.get(0);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!noFill) {
                cached.add(unit.platformId);
            }
            for (IAdLoadListener listener : listeners) {
                if (noFill) {
                    listener.onAdLoadFailed(context, unit.name, unit.unitId, 3, "no fill", String.valueOf(unit.platformId));
                } else {
                    listener.onAdLoaded(context, new AdInfo(unit), unit.unitId, 0);
                }
            }
        });
    }

    public static boolean isCached(List<AdUnit> units) {
        return cached.contains(units.get(0).platformId);
    }

    /** Shows the placement's ad if one is loaded. */
    public static boolean show(List<AdUnit> units) {
        return cached.remove(units.get(0).platformId);
    }

    /** Whether the video was shown and watched to the end. */
    public static boolean showVideo(List<AdUnit> units) {
        return show(units) && rewardWatched;
    }

    /** A native ad's view, or null when none is loaded. */
    public static View showNative(Context context, List<AdUnit> units) {
        if (!show(units)) {
            return null;
        }
        TextView view = new TextView(context);
        view.setText("Ad: " + units.get(0).name);
        return view;
    }
}
