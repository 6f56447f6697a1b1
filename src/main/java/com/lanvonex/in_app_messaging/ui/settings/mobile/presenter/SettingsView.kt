/*
 * Callbacks through which the settings presenter shows loading state and the fetched topics.
 */
package com.lanvonex.in_app_messaging.ui.settings.mobile.presenter

import settingsmodel.MessagesSettingsUiModel

interface SettingsView {
    fun showTopics(topics: List<MessagesSettingsUiModel>)
    fun showLoading()
    fun hideLoading()
}
