// Stand-in for Chartboost's ad web view holder: the type its touch helper x1_2 takes.
package com.chartboost.sdk.impl

class ya_2
