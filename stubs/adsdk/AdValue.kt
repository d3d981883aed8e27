// Stand-in for the ad SDK's value marker type.
package adsdk

interface AdValue
