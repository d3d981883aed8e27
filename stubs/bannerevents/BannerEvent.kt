// Stand-in for InMobi's banner event type (see com/inmobi/ads/InMobiBanner.kt).
package bannerevents

class BannerEvent
