/*
 * Subclasses the texture-based video view only to forward its two view constructors, so layouts
 * can inflate it.
 */
package pellevan.saypromo.widget

import android.content.Context
import android.util.AttributeSet

import pellevan.saypromo.ui.BaseVideoTextureView

internal class SayPromoVideoPlayerView : BaseVideoTextureView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
