/*
 * Shows a list of QuranData as rows inflated from R.layout.row, each with an index number, an
 * English title and an Arabic title drawn in a bold font loaded from the app's assets. A row
 * animates with the centerscale animation only when its position is beyond the furthest one
 * animated so far, which lastPosition tracks across binds.
 */
package quran.taj.surahyaseen.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import quran.taj.surahyaseen.DataBase.Data.QuranData;
import quran.taj.surahyaseen.R;

public class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.MyViewHolder> {

    private List<QuranData> list;
    private Context context = null;
    /**
     * Highest position animated so far. It starts at -1 so that row 0 animates on its first bind,
     * and it only grows.
     */
    private int lastPosition = -1;
    /**
     * Holds the animation most recently loaded. A fresh instance is loaded for each newly reached
     * row, so rows never share one animation object.
     */
    Animation centerscale;

    public BaseAdapter(List<QuranData> moviesList, Context context) {
        this.list = moviesList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView indexNumber, englishTitle, arabicTitle;
        public ImageView deleteBtn;

        public MyViewHolder(View view) {
            super(view);

            // The font is read from the assets folder each time a holder is created and applied in
            // bold to all three text views. Because it uses the adapter's context field, this
            // holder is an inner (non-static) class.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + "quran_majeed_fontt.ttf");

            indexNumber = view.findViewById(R.id.indexNumber);
            indexNumber.setTypeface(typeface, Typeface.BOLD);

            englishTitle = view.findViewById(R.id.englishTitle);
            englishTitle.setTypeface(typeface, Typeface.BOLD);

            arabicTitle = view.findViewById(R.id.arabicTitle);
            arabicTitle.setTypeface(typeface, Typeface.BOLD);
            deleteBtn = view.findViewById(R.id.delete_bm_row);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final QuranData item = list.get(position);
        // The index number goes through String.valueOf, so it shows as plain text.
        holder.indexNumber.setText(String.valueOf(item.getIndexNumber()));
        holder.englishTitle.setText(item.getEnglishTitle().toString());
        holder.arabicTitle.setText(item.getArabicTitle());


        try {
            // Example: the first screen binds 0, 1 and 2, so each animates and lastPosition ends
            // at 2. Scrolling back to 1 binds without animating, and binding 3 animates and raises
            // lastPosition to 3.
            if (position > lastPosition) {
                centerscale = AnimationUtils.loadAnimation(context, R.anim.centerscale);
                holder.itemView.setAnimation(centerscale);
                lastPosition = position;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so the count follows whatever the caller's list holds
        // when it is asked.
        return list.size();
    }

}
