package quran.taj.surahyaseen.PhotoViewZub;

import android.view.MotionEvent;

/**
 * interface for motion events
 */
public interface OnSingleFlingListener {
    /**
     * callback method to provide motion events
     *
     * @param e1 the motion start event
     * @param e2 the motion end event
     * @param velocityX velocity along x axis
     * @param velocityY velocity along y axis
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY);
}
