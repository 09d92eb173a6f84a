package ads.sdk.core.load.model;

import ads.sdk.core.config.bean.AdUnit;

/** Stand-in for the ad SDK's loaded ad. */
public class AdInfo {
    public final AdUnit unit;

    public AdInfo(AdUnit unit) {
        this.unit = unit;
    }
}
