/*
 * Checks that importConfig stores a tenant configuration in ConfigStore as JSON, by parsing it
 * back with Gson and reading two values.
 */
package app.config2

import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tenant.config.TenantConfig

@RunWith(RobolectricTestRunner::class)
class ConfigLoaderTest {

    @Test
    fun importConfigStoresTheBundledTenantConfig() {
        val context = RuntimeEnvironment.getApplication()

        ConfigLoader(context).importConfig()

        val config = Gson().fromJson(ConfigStore(context).config, TenantConfig::class.java)
        // A missing section yields null and fails the assertion rather than throwing.
        assertEquals("tvplay-android", config.client?.zapi?.appTid)
        assertEquals(true, config.features?.recordings?.isEnabled)
    }
}
