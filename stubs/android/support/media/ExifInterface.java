// Stand-in for the old support library's android.support.media.ExifInterface, which Picasso
// reads image orientation with; it hands on to androidx.exifinterface.
package android.support.media;

import java.io.IOException;

public class ExifInterface {
    private final androidx.exifinterface.media.ExifInterface exif;

    public ExifInterface(String path) throws IOException {
        exif = new androidx.exifinterface.media.ExifInterface(path);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
