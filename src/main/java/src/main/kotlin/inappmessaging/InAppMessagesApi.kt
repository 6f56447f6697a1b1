package inappmessaging

import com.lanvonex.in_app_messaging.data.model.InAppMessagesResponse
import messaging.LabelInfo
import messaging.MessageDetails
import messaging.SubscriptionInfo
import vn.c_2
import vn.e_2
import vn.f_2
import vn.p_2
import vn.s_2
import vn.t_2

interface InAppMessagesApi {
    @f_2("topics")
    suspend fun getTopics(): List<MessageDetails>

    @f_2("message")
    suspend fun getMessages(@t_2("action_types") actionTypes: List<String>): InAppMessagesResponse

    @p_2("interactions/{message_id}/view")
    suspend fun markMessageViewed(@s_2("message_id") messageId: String): LabelInfo

    @p_2("interactions/{message_id}/action")
    suspend fun performMessageAction(@s_2("message_id") messageId: String): LabelInfo

    @p_2("interactions/{message_id}/dismiss")
    suspend fun dismissMessage(@s_2("message_id") messageId: String): LabelInfo

    @e_2
    @p_2("subscriptions/{topic_id}")
    suspend fun updateSubscription(@s_2("topic_id") topicId: String, @c_2("subscribed") isSubscribed: Boolean): SubscriptionInfo
}
