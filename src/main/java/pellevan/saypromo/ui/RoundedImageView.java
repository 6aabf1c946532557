/*
 * ImageView that draws its image normally, then erases the four corners that lie outside a rounded
 * rectangle whose radius comes from android:radius. The corner region is painted with a DST_OUT
 * paint, which clears destination pixels wherever it draws. The hardware layer confines that
 * clearing to this view's own pixels, so the corners show whatever lies behind.
 */
package pellevan.saypromo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import pellevan.saypromo.R;

public abstract class RoundedImageView extends ImageView {
    public final float cornerRadius;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final Path roundPath = new Path();

    // region Init
    public RoundedImageView(Context context) {
        super(context);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Without attributes the radius is 0, so the difference is empty and nothing is erased.
        cornerRadius = 0;
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.sp_rounded_image_view,
                0,
                0
        );

        cornerRadius = a.getDimension(R.styleable.sp_rounded_image_view_android_radius, 0);

        a.recycle();
    }
    // endregion

    // region Overriding Methods
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both paths are reused across frames and reset on each draw; without the reset, earlier
        // shapes would accumulate.
        clipPath.reset();
        roundPath.reset();

        float w = getWidth();
        float h = getHeight();

        clipPath.addRect(0, 0, w, h, Path.Direction.CW);
        roundPath.addRoundRect(0, 0, w, h, cornerRadius, cornerRadius, Path.Direction.CW);

        // Cut the rounded area out of the full rectangle, leaving only the corners to erase
        clipPath.op(roundPath, Path.Op.DIFFERENCE);

        // Paint's default color is opaque, so DST_OUT fully clears each corner pixel it covers.
        canvas.drawPath(clipPath, paint);
    }
    // endregion
}
