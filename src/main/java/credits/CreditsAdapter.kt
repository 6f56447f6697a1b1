/*
 * Displays a list of Person entries in a RecyclerView. New lists arrive through ListAdapter's
 * submitList, and DiffUtil decides which rows changed. Each row inflates the credits item layout.
 * Its view holder looks up four views once, then on every bind fills in the initials, name, role
 * and photo from one Person.
 */
package credits

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.ResourceIds
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.model.programinfo.Person
import java.util.Locale
import mg.telma.tvplay.R
import session2.inflate

internal class CreditsAdapter : ListAdapter<Person, CreditsAdapter.CreditViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: CreditViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditViewHolder {
        return CreditViewHolder(parent.inflate(R.layout.view_details_pager_credits_item))
    }

    internal class CreditViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

        /**
         * The view lookups run in the constructor. If the layout lacks one of these ids,
         * construction fails, because the result is assigned to a non-null property.
         */
        private val initialsView: Button = itemView.findViewById<Button>(ResourceIds.creditInitials)
        private val nameView: TextView = itemView.findViewById<TextView>(ResourceIds.creditName)
        private val roleView: TextView = itemView.findViewById<TextView>(ResourceIds.creditRole)
        private val photoView: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(ResourceIds.creditImage)

        // First letters of the first and last word, upper-cased
        @SuppressLint("DefaultLocale")
        private fun initials(s: String?): String {
            // Splitting on single spaces and taking the first and last parts turns " ada de lima "
            // into "AL". A single word such as "Ada" gives "AA", because it is both the first and
            // the last part. A null name gives "".
            val parts: List<String>? = s?.trim()?.split(" ")
            val first: String = parts?.firstOrNull()?.firstOrNull()?.toString().orEmpty()
            val last: String = parts?.lastOrNull()?.firstOrNull()?.toString().orEmpty()
            // Letters are upper-cased with the device's default locale, so the result can differ
            // between locales.
            return first.uppercase(Locale.getDefault()) + last.uppercase(Locale.getDefault())
        }

        fun bind(person: Person) {
            initialsView.text = initials(person.name)
            nameView.text = person.name
            roleView.apply {
                text = person.role
                // The text is set even when blank, but the view is hidden for a null or blank
                // role, so it takes no space in the row.
                isGone = person.role.isNullOrBlank()
            }
            photoView.setImageURI(person.imageUrl)
        }
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<Person> = object : DiffUtil.ItemCallback<Person>() {
            // Items are matched by full equality, the same test used for contents. A Person whose
            // fields change is therefore handled as one item removed and another inserted, not as
            // one row updated in place.
            override fun areItemsTheSame(oldItem: Person, newItem: Person): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: Person, newItem: Person): Boolean = oldItem == newItem
        }
    }
}
