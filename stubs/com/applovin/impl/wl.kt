// Stand-in for an AppLovin ad value passed through its function wrapper.
package com.applovin.impl

class wl
