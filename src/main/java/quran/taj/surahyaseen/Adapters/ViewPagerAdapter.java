/*
 * Feeds a ViewPager with one zoomable PhotoView page per string in imageUrls, loaded through
 * Picasso. isFromOnline decides whether each string is loaded as a URL or as a local file path,
 * and splash_bg is shown on failure. instantiateItem adds each page view to the container and
 * returns it as its key, and destroyItem removes it.
 */
package quran.taj.surahyaseen.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.io.File;

import quran.taj.surahyaseen.PhotoViewZub.PhotoView;
import quran.taj.surahyaseen.R;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private String[] imageUrls;
    /**
     * Set at construction, it decides how every entry of imageUrls is read.
     */
    private boolean isFromOnline = true;
    LayoutInflater mLayoutInflater;

    public ViewPagerAdapter(Context context, String[] imageUrls, boolean isFromOnline) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.isFromOnline = isFromOnline;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so matching a view to its key
        // is an identity comparison.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final View itemView = mLayoutInflater.inflate(R.layout.image_view_single_layout, container, false);

        PhotoView imageView = itemView.findViewById(R.id.reading_page_photoView);
        // If building a request throws, the page falls back to loading splash_bg directly.
        // Failures during Picasso's own load are handled by the error drawable instead.
        try {
            if (isFromOnline) {
                // online
                Picasso.get().load(imageUrls[position]).error(R.drawable.splash_bg).into(imageView);
            } else {
                //offline
                File f = new File(imageUrls[position]);
                // In offline mode the entry is wrapped in a File and treated as a local path.
                Picasso.get().load(f).error(R.drawable.splash_bg).into(imageView);
            }
        } catch (Exception e) {
            Picasso.get().load(R.drawable.splash_bg).error(R.drawable.splash_bg).into(imageView);
        }

        // The page has to be attached to the container here, because PagerAdapter leaves adding
        // views to instantiateItem.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, using the key object it returned.
        container.removeView((View) object);
    }
}
