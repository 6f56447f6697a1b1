/*
 * Supplies fixed build metadata for a release, non-debug build through the BuildConfigProvider
 * contract.
 */
package app.base

import logging.BuildConfigProvider

class AppInfo : BuildConfigProvider {
    override val platform: String = "app"
    override val versionName: String = "2.2218.0"
    override val buildNumber: Int = 13648
    override val isDebug: Boolean = false
}
