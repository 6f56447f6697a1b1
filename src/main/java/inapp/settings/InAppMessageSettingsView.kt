/*
 * Callback through which a topic's subscription switch reports its new state.
 */
package inapp.settings

interface InAppMessageSettingsView {
    fun onTopicSubscriptionChanged(topicId: String, isSubscribed: Boolean)
}
