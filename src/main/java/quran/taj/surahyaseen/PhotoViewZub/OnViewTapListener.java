package quran.taj.surahyaseen.PhotoViewZub;

import android.view.View;

/**
 * interface to provide a callback to tap listener
 */
public interface OnViewTapListener {

    /**
     * callback method to listen to the tap events on the view
     *
     * @param view ImageView that was tapped.
     * @param x the x co-ordinate
     * @param y the y co-ordinate
     */
    void onViewTap(View view, float x, float y);
}
