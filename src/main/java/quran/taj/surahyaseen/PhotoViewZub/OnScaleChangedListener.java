package quran.taj.surahyaseen.PhotoViewZub;

/**
 * interface to implement when there is some update in scale
 */
public interface OnScaleChangedListener {
    /**
     * Callback for scale change
     *
     * @param scaleFactor  the factor by which it is scaled
     * @param focusX x coordinate
     * @param focusY y coordinate
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
