// Stand-in for the ad SDK's mediation types that the sources name without calling members: the
// mediation provider of a manager's config and the listener a mediation host accepts.
package com.velvovik.mediation

interface MediationProvider

interface MediationListener
