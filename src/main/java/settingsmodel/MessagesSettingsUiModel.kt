package settingsmodel

/**
 * A message topic as the in-app messaging settings list shows it: the user can switch
 * the subscription unless the topic is mandatory.
 */
data class MessagesSettingsUiModel(
    val id: String,
    val title: String,
    val isSubscribed: Boolean,
    val body: String,
    val isMandatory: Boolean
)
