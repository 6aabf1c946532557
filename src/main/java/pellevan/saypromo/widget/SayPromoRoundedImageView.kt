package pellevan.saypromo.widget

import android.content.Context
import android.util.AttributeSet

import pellevan.saypromo.ui.RoundedImageView

/**
 * Only forwards both view constructors so it can be inflated with android:radius.
 */
internal class SayPromoRoundedImageView : RoundedImageView {
    /**
     * For building the view in code.
     */
    constructor(context: Context) : super(context)
    /**
     * For layout inflation, which passes the XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
