// Stand-in for the ad SDK's one-dt info: the refresh time and the value read from its JSON.
package onedt;

public final class OneDtInfo {
    public final long refreshTime;
    public final String value;

    public OneDtInfo(long refreshTime, String value) {
        this.refreshTime = refreshTime;
        this.value = value;
    }
}
