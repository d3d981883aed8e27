// Stand-in for an InMobi banner type under its merged name (see com/inmobi/ads/InMobiBanner.kt).
package com.inmobi.ads.banner

class a_2
