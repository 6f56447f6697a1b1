/*
 * Calls the in-app messaging API and turns each outcome into a result value. Each method runs one
 * service call inside try, checks the reply, and returns Success with the payload or Failure
 * carrying any Exception from the call or the checks. getMessage loads a message for the given
 * topics, and the tracking methods report an action, a dismiss or a view by message id.
 */
package com.lanvonex.in_app_messaging.data

import com.lanvonex.in_app_messaging.data.exception.EmptyResponseException
import com.lanvonex.in_app_messaging.data.exception.UnknownActionTypeException
import com.lanvonex.in_app_messaging.data.model.InAppMessagesResponse
import inappmessaging.InAppMessagesApi

class InAppMessagingRepository(
    private val inAppMessagingService: InAppMessagesApi
) {

    suspend fun getMessage(topics: List<String>): InAppMessage {
        return try {
            val result = inAppMessagingService.getMessages(topics)
            if (result.isEmpty()) {
                throw EmptyResponseException("in-app message is empty")
            }

            // The raw action_type string must be one of the requested topics, so the topics list
            // doubles as the set of accepted actions. A null action, or action "shop" for topics
            // ["page"], ends as a Failure holding UnknownActionTypeException.
            if (!topics.contains(result.action)) {
                throw UnknownActionTypeException("unknown action is received: ${result.action}")
            }

            InAppMessage.Success(result)
        } catch (e: Exception) {
            InAppMessage.Failure(e)
        }
    }

    suspend fun trackMessageAction(messageId: String): MessageTrackingResult {
        return try {
            val response = inAppMessagingService.performMessageAction(messageId)
            // A null status counts as a failed call, and the catch below turns it into a Failure;
            // the other two tracking methods do the same.
            val status = response.value ?: throw EmptyResponseException("status is null")
            MessageTrackingResult.Success(status)
        } catch (e: Exception) {
            MessageTrackingResult.Failure(e)
        }
    }

    suspend fun trackMessageDismiss(messageId: String): MessageTrackingResult {
        return try {
            val response = inAppMessagingService.dismissMessage(messageId)
            val status = response.value ?: throw EmptyResponseException("status is null")
            MessageTrackingResult.Success(status)
        } catch (e: Exception) {
            MessageTrackingResult.Failure(e)
        }
    }

    suspend fun trackMessageView(messageId: String): MessageTrackingResult {
        return try {
            val response = inAppMessagingService.markMessageViewed(messageId)
            val status = response.value ?: throw EmptyResponseException("status is null")
            MessageTrackingResult.Success(status)
        } catch (e: Exception) {
            MessageTrackingResult.Failure(e)
        }
    }
}
