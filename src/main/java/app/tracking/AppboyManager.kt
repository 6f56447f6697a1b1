package app.tracking

import android.content.Context
import androidx.annotation.StringRes
import com.appboy.Appboy
import com.appboy.AppboyUser
import javax.inject.Inject

/**
 * The app's access to Appboy: custom events named by string resources, and the current user.
 */
class AppboyManager @Inject constructor(private val context: Context) {

    val currentUser: AppboyUser
        get() = Appboy.getInstance(context).currentUser

    fun logEvent(@StringRes eventName: Int) {
        Appboy.getInstance(context).logCustomEvent(context.getString(eventName))
    }
}
