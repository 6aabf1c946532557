/*
 * FrameLayout base that limits its measured width to an optional maximum, read from
 * android:maxWidth in XML. The cap is fixed at construction, and onMeasure applies it before
 * normal measuring.
 */
package pellevan.saypromo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import pellevan.saypromo.R;

public abstract class MaxWidthFrameLayout extends FrameLayout {

    /**
     * Pixels; 0 means no cap.
     */
    public final int maxWidth;

    public MaxWidthFrameLayout(Context context) {
        super(context);
        // Views created in code have no attributes, so the width is not capped.
        maxWidth = 0;
    }

    public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Missing attribute gives 0, which turns the cap off.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.sp_max_width_frame_layout, 0, 0);
        maxWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.sp_max_width_frame_layout_android_maxWidth, 0);
        // The TypedArray must be recycled after reading, and it must not be used afterwards.
        obtainStyledAttributes.recycle();
    }

    // Caps the offered width at maxWidth, keeping the original measure mode.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size;
        // A spec size of 0 is left unchanged. For example, an offered width of 1080 with a
        // maxWidth of 600 becomes 600, while an offered 400 stays 400.
        if (maxWidth > 0 && (size = MeasureSpec.getSize(widthMeasureSpec)) > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(size,
                    maxWidth), MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
