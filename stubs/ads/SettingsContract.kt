// Stand-in for the ad SDK's settings interface.
package ads

interface SettingsContract
