package quran.taj.surahyaseen.PhotoViewZub;

/**
 * interface for detecting various types of gestures, like onDrag, onFling, onScale.
 */
interface OnGestureListener {

    /**
     * Callback for onDrag signal
     *
     * @param dx Difference for x coordinate
     * @param dy Difference for y coordinate
     */
    void onDrag(float dx, float dy);

    /**
     * Callback for onFling signal
     *
     * @param startX start position along x axis
     * @param startY start position along y axis
     * @param velocityX velocity along x axis
     * @param velocityY velocity along y axis
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * Callback for onScale signal
     *
     * @param scaleFactor the factor by which it is scaled
     * @param focusDx Difference for x coordinate
     * @param focusDy Difference for y coordinate
     */
    void onScale(float scaleFactor, float focusDx, float focusDy);

    /**
     * Callback for onScale signal
     *
     * @param scaleFactor the factor by which it is scaled
     * @param focusX the x co-ordinate of the focus
     * @param focusY the y co-ordinate of the focus
     * @param dx distance in x axis
     * @param dy distance in y axis
     */
    void onScale(float scaleFactor,float focusX, float focusY, float dx, float dy);

}
