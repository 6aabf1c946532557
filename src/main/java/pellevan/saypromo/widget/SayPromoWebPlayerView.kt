/*
 * Subclasses WebPlayerView without adding behaviour, passing the context and any attributes
 * straight to its constructors.
 */
package pellevan.saypromo.widget

import android.content.Context
import android.util.AttributeSet

import pellevan.saypromo.ui.WebPlayerView

internal class SayPromoWebPlayerView : WebPlayerView {
    constructor(context: Context) : super(context)
    /**
     * Android layout inflation calls this two-argument form when the view is declared in XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
