/*
 * Holds usage counters and the next reset value, all nullable Longs from JSON.
 */
package model

import com.google.gson.annotations.SerializedName

class UsageQuota(
    @SerializedName("current_usage") val currentUsage: Long? = null,
    @SerializedName("usage_limit") val usageLimit: Long? = null,
    @SerializedName("next_reset") val nextReset: Long? = null
)
