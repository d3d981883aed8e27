// Stand-in for the ad SDK's integration page: a plain activity.
package com.velvovik.internal.integration

import android.app.Activity

class IntegrationPageActivity : Activity()
