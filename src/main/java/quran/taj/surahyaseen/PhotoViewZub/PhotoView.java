package quran.taj.surahyaseen.PhotoViewZub;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that reports taps on its image as fractions 0..1 of the drawable. It does not zoom.
 */
public class PhotoView extends AppCompatImageView {

    private OnPhotoTapListener photoTapListener;
    private final int touchSlop;
    private float downX, downY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled touch slop, in pixels for this screen's density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // DOWN has to be claimed for the matching UP to arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                // Only a release near the press is a tap; a drag is not.
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    // performClick lets accessibility services see the tap as a click.
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
        }
        // MOVE, CANCEL and every other action are left to the ImageView.
        return super.onTouchEvent(event);
    }

    /**
     * Maps the view point back onto the drawable through the inverted image matrix; points
     * outside the drawable are ignored.
     */
    private void onTap(float x, float y) {
        Drawable drawable = getDrawable();
        Matrix inverse = new Matrix();
        // invert() fails when the matrix cannot be inverted, for example when it scales to zero.
        // The tap is then dropped.
        if (photoTapListener == null || drawable == null || !getImageMatrix().invert(inverse)) {
            return;
        }
        // The bounds equal the intrinsic size except under FIT_XY, where the image matrix is the
        // identity and the bounds are stretched to the view instead.
        Rect bounds = drawable.getBounds();
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        // The image matrix works inside the padding, so the padding is removed first.
        float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(point);
        // Worked example: bounds 1000 wide and a tap mapping to 250 give fx = 0.25.
        float fx = point[0] / bounds.width();
        float fy = point[1] / bounds.height();
        if (fx >= 0 && fx <= 1 && fy >= 0 && fy <= 1) {
            photoTapListener.onPhotoTap(this, fx, fy);
        }
    }
}
