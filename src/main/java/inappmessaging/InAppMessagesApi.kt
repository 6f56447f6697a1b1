/*
 * Retrofit interface for in-app messages using suspend functions, with paths resolved against the
 * Retrofit base URL. Non-2xx responses throw from the suspend call.
 */
package inappmessaging

import com.lanvonex.in_app_messaging.data.model.InAppMessagesResponse
import messaging.LabelInfo
import messaging.MessageDetails
import messaging.SubscriptionInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface InAppMessagesApi {
    @GET("topics")
    suspend fun getTopics(): List<MessageDetails>

    @GET("message")
    suspend fun getMessages(@Query("action_types") actionTypes: List<String>): InAppMessagesResponse

    /**
     * The message id is inserted into the path URL-encoded; the view, action and dismiss calls
     * differ only in the last path segment.
     */
    @PUT("interactions/{message_id}/view")
    suspend fun markMessageViewed(@Path("message_id") messageId: String): LabelInfo

    @PUT("interactions/{message_id}/action")
    suspend fun performMessageAction(@Path("message_id") messageId: String): LabelInfo

    @PUT("interactions/{message_id}/dismiss")
    suspend fun dismissMessage(@Path("message_id") messageId: String): LabelInfo

    /**
     * Sends subscribed=true or subscribed=false as a form body.
     */
    @FormUrlEncoded
    @PUT("subscriptions/{topic_id}")
    suspend fun updateSubscription(@Path("topic_id") topicId: String, @Field("subscribed") isSubscribed: Boolean): SubscriptionInfo
}
