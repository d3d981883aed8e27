// Stand-in for the ad SDK's wrapper of a shown ad's impression, as handed to the app.
package com.velvovik.internal.content

import ads.AdContentInfo

class AdContentWrapper(ad: AdContentInfo) : AdContentInfo by ad
