package quran.taj.surahyaseen.PhotoViewZub;

import android.widget.ImageView;

/**
 * A callback to be invoked when the Photo is currently in scale mode and the square outside is tapped
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive Called when the ImageView is currently in scale mode and the square outside is tapped
     *
     * @param imageView ImageView that was tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
