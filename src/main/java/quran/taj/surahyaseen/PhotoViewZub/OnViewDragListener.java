package quran.taj.surahyaseen.PhotoViewZub;

/**
 * interface implementing a drag callback
 */
public interface OnViewDragListener {

    /**
     * callback method which takes the pixels dragged
     *
     * @param dx x axis pixels dragged
     * @param dy y axis pixels dragged
     */
    void onDrag(float dx, float dy);
}
