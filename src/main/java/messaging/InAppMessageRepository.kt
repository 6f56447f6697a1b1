package messaging

import app.base.DefaultTenantConfig
import com.lanvonex.in_app_messaging.data.MessageTopicsSource

/**
 * The in-app message action types the app asks messages for: those MobileActivity opens, the shop only for a
 * tenant that has one. A message with another action type is refused (InAppMessagingRepository).
 */
class InAppMessageRepository(private val tenantConfig: DefaultTenantConfig) : MessageTopicsSource {

    override fun getTopics(): List<String> = listOfNotNull(
        "page", "guide", "channel_list", "settings", "message_topics", "external_website",
        "shop".takeIf { tenantConfig.hasShop() }
    )
}
