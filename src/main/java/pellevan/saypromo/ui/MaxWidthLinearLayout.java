/*
 * LinearLayout whose width is capped by the android:maxWidth value read from its XML attributes. A
 * value of 0, or construction without attributes, leaves the width unlimited.
 */
package pellevan.saypromo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import pellevan.saypromo.R;

public abstract class MaxWidthLinearLayout extends LinearLayout {
    public final int maxWidth;

    // region Init
    public MaxWidthLinearLayout(Context context) {
        super(context);
        // Without attributes, maxWidth is 0, which turns off the cap in onMeasure.
        this.maxWidth = 0;
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.sp_max_width_linear_layout,
                0,
                0
        );

        this.maxWidth = a.getDimensionPixelSize(
                R.styleable.sp_max_width_linear_layout_android_maxWidth,
                0
        );

        // The TypedArray must be recycled once the value has been read.
        a.recycle();
    }
    // endregion

    // region Overriding Methods
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth > 0) {
            int maxSize = MeasureSpec.getSize(widthMeasureSpec);
            if (maxSize > 0) {
                // Only the size shrinks and the mode is kept: AT_MOST 1080 with maxWidth 600
                // becomes AT_MOST 600, while EXACTLY 400 stays EXACTLY 400.
                int minSize = Math.min(maxSize, maxWidth);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        minSize,
                        MeasureSpec.getMode(widthMeasureSpec)
                );
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    // endregion
}
