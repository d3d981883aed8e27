// Stand-in for the ad SDK's settings and state types that the sources name without calling
// members: a manager config's init settings, and a mediation host's settings and state.
package ads

interface AdsInitSettings

interface MediationSettings

interface MediationState
