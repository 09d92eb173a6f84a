package ads.sdk.core.config.bean;

/** Stand-in for the ad SDK's ad unit (ads are not rebuilt here). */
public class AdUnit {
    public final String name;
    public final int platformId;
    public final int priority;
    public final String unitId;

    public AdUnit(String name, int platformId, int priority, String unitId) {
        this.name = name;
        this.platformId = platformId;
        this.priority = priority;
        this.unitId = unitId;
    }
}
