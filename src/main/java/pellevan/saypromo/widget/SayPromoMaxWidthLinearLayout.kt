package pellevan.saypromo.widget

import android.content.Context
import android.util.AttributeSet

import pellevan.saypromo.ui.MaxWidthLinearLayout

/**
 * Only forwards both view constructors so it can be inflated with android:maxWidth.
 */
internal class SayPromoMaxWidthLinearLayout : MaxWidthLinearLayout {
    /**
     * For building the view in code.
     */
    constructor(context: Context) : super(context)
    /**
     * For layout inflation, which passes the XML attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
