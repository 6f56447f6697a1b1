/*
 * Drives the in-app messaging topic settings screen. Attaching a view starts a topic load: the
 * view shows loading, a coroutine asks the manager for topics, and on success the topics become UI
 * models handed to the view. Switching a topic launches a subscription toggle, and a failure of
 * either call is only logged. Both calls run on one scope built from the injected dispatcher.
 */
package com.lanvonex.in_app_messaging.ui.settings.mobile.presenter

import com.lanvonex.in_app_messaging.data.SubscribeResult
import com.lanvonex.in_app_messaging.data.TopicsResult
import com.lanvonex.in_app_messaging.manager.MessageTopicsManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import logging.Logger

import settingsmodel.MessagesSettingsUiModel

class InAppMessagingSettingsPresenter(
    private val inAppMessagingTopicManager: MessageTopicsManager,
    coroutineDispatcher: CoroutineDispatcher
) {
    private val tag = InAppMessagingSettingsPresenter::class.java.simpleName
    /**
     * Null until attachView runs; every call through it uses ?., so those calls are skipped while
     * it is unset.
     */
    private var view: SettingsView? = null
    private val scope = CoroutineScope(coroutineDispatcher)

    fun attachView(view: SettingsView) {
        this.view = view
        this.loadInAppMessagingTopics()
    }

    private fun loadInAppMessagingTopics() {
        this.view?.showLoading()
        scope.launch {
            when (val result = inAppMessagingTopicManager.getMessageTopics()) {
                is TopicsResult.Success -> {
                    view?.hideLoading()
                    // Null topic fields fall back to an empty string or false, so a topic with no
                    // code gets the id "" in its model.
                    view?.showTopics(result.topics.map { t ->
                        MessagesSettingsUiModel(
                            id = t.code ?: "",
                            title = t.name ?: "",
                            isSubscribed = t.subscribed ?: false,
                            body = t.body ?: "",
                            isMandatory = t.mandatory ?: false
                        )
                    })
                }
                is TopicsResult.Failure -> {
                    view?.hideLoading()
                    Logger.logError(tag, "Couldn't fetch topic: ${result.throwable.message}")
                }
            }
        }
    }

    /**
     * The view is not updated on either outcome, so after a failed toggle the switch keeps
     * whatever state the view already shows.
     */
    fun onTopicSwitched(id: String, subscribed: Boolean) {
        scope.launch {
            when (val result = inAppMessagingTopicManager.toggleTopicSubscription(
                    id, subscribed
                )
            ) {
                is SubscribeResult.Success -> {}
                is SubscribeResult.Failure -> {
                    Logger.logError(tag, "Couldn't toggle topic: ${result.throwable.message}")
                }
            }
        }
    }
}
