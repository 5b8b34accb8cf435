package com.lanvarel.android.client.account

import androidx.compose.runtime.internal.StabilityInferred

/**
 * It has no fields, so any response body maps to an empty object.
 */
@StabilityInferred(parameters = 0)
class LogoutResponse
