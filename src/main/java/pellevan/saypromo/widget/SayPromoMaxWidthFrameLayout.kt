package pellevan.saypromo.widget

import android.content.Context
import android.util.AttributeSet

import pellevan.saypromo.ui.MaxWidthFrameLayout

/**
 * Only forwards both view constructors so it can be inflated with android:maxWidth.
 */
internal class SayPromoMaxWidthFrameLayout : MaxWidthFrameLayout {
    /**
     * For building the view in code.
     */
    constructor(context: Context) : super(context)
    /**
     * For layout inflation, which passes the XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
