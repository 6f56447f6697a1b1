/*
 * Shows the user's UUID in a text view. While it is being constructed, the view reads a string
 * from its layout attributes, has its presenter injected by a component builder, and passes that
 * string to the presenter. The presenter answers through showUuid, which sets the text.
 */
package com.lanvonex.core.settings.uuid

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanvonex.core.App
import mg.telma.tvplay.R
import uuid.UuidComponentFactory
import app.settings.uuid.UuidDisplay
import app.settings.uuid.UuidPresenter
import app.settings.uuid.UuidPresenterProvider

/**
 * Textview to display the user UUID.
 */
class UuidView : AppCompatTextView, UuidDisplay {

    /**
     * Set only by inject(this) in the constructor, so reading it any earlier throws.
     */
    lateinit var presenter: UuidPresenter

    /**
     * Delegates with a default style of zero, so all setup lives in the three-argument
     * constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val appearanceAttr = context.obtainStyledAttributes(
            attrs,
            R.styleable.UuidView,
            0,
            0,
        )

        // Index zero is the first attribute of the UuidView styleable, and the result is null if
        // the layout omits it. Recycling in finally returns the typed array even if the read
        // throws.
        val appearanceId = try {
            appearanceAttr.getString(0)
        } finally {
            appearanceAttr.recycle()
        }

        UuidComponentFactory
            .builder()
            .setUuidFactory((context.applicationContext as App).applicationComponent)
            .setUuidViewModule(UuidPresenterProvider(this))
            .build()
            .inject(this)

        // This must come after inject; it runs during construction, before the view is attached to
        // a window.
        presenter.sendWithUuid(appearanceId)
    }

    override fun showUuid(uuid: String) {
        text = uuid
    }
}
