package quran.taj.surahyaseen.PhotoViewZub;

import android.widget.ImageView;

/**
 * A callback to be invoked when the ImageView is tapped
 */
public interface OnPhotoTapListener {

    /**
     * Callback for on tap event on image view
     *
     * @param view ImageView that was tapped.
     * @param x the x co-ordinate
     * @param y the y co-ordinate
     */
    void onPhotoTap(ImageView view, float x, float y);
}
