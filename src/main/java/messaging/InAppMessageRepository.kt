package messaging

import app.base.DefaultTenantConfig
import com.lanvonex.in_app_messaging.data.MessageTopicsSource

/** The in-app message topics the app asks for: the tenant's country, where it has one. */
class InAppMessageRepository(private val tenantConfig: DefaultTenantConfig) : MessageTopicsSource {

    override fun getTopics(): List<String> = listOfNotNull(tenantConfig.countryCode).filter { it.isNotBlank() }
}
