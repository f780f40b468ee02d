/*
 * Shows reciter items (ItemsModel) as rows from list_item_book, with an image, a name, a content
 * area (rl1) and a download area (rl2). Images are loaded through Picasso from two drawables,
 * chosen by row position. If no value is stored under the item's code, the row shows rl2 and a
 * gray background. Otherwise the row is highlighted when it matches the selectedQari preference
 * under the current isfullAyah and AudioModeSelected settings. Taps on rl1 call
 * ManagerActivity.selectQari, and taps on rl2 call ManagerActivity.downloadQari.
 */
package quran.taj.surahyaseen.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import quran.taj.surahyaseen.Activities.ManagerActivity;
import quran.taj.surahyaseen.DataBase.Data.ItemsModel;
import quran.taj.surahyaseen.DataBase.SharedPrefManager;
import quran.taj.surahyaseen.R;
import quran.taj.surahyaseen.constants.Constants;

public class ItemsAdapter extends RecyclerView.Adapter<ItemsAdapter.MyViewHolder> {

    private final LayoutInflater mInflater;
    private final ArrayList<ItemsModel> arrayList;
    OnMyOwnClickListener onMyOwnClickListener;
    private Context context = null;

    /**
     * The context doubles as the ManagerActivity target of the click handlers, and the inflater is
     * derived from it once.
     */
    public ItemsAdapter(Context context, ArrayList<ItemsModel> arrayList, OnMyOwnClickListener onMyOwnClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
        this.onMyOwnClickListener = onMyOwnClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_book, parent, false);
        return new MyViewHolder(view, onMyOwnClickListener);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ItemsModel obj = arrayList.get(position);
        // The image depends only on position. Row 0 loads q1, and rows 1, 2 and beyond all load
        // q2, whichever item they hold.
        if (position == 0) {
            Picasso.get().load(R.drawable.q1).into(holder.ivBook);
        } else {
            Picasso.get().load(R.drawable.q2).into(holder.ivBook);
        }
        holder.tv_mufti_name.setText(obj.getQariName());
        // When the item's code has no stored value, the row shows the download area, turns gray
        // and skips the highlight check.
        if (SharedPrefManager.getmInstance(context).getString(obj.getQariCode(), "").equals("")) {
            holder.rl2.setVisibility(View.VISIBLE);
            holder.rl1.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        } else {
            holder.rl2.setVisibility(View.GONE);
            // Example: with nothing stored, selectedQari defaults to "q1", isfullAyah to true and
            // the mode to onlyArabic, which is not onlyTrans. So a stored item with code "q1" gets
            // selected_shape, and every other stored item is gray.
            if (obj.getQariCode().equals(SharedPrefManager.getmInstance(context).getString(Constants.selectedQari, "q1")) && SharedPrefManager.getmInstance(context).getBoolean(Constants.isfullAyah, true) &&
                    !SharedPrefManager.getmInstance(context).getString(Constants.AudioModeSelected, Constants.onlyArabic).equals(Constants.onlyTrans)) {
                holder.rl1.setBackground(context.getResources().getDrawable(R.drawable.selected_shape));
            } else {
                holder.rl1.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
            }
        }
        // Tapping the content area selects this reciter, passing the position captured at bind
        // time.
        holder.rl1.setOnClickListener(view -> {
            if (context instanceof ManagerActivity) {
                ((ManagerActivity) context).selectQari(position, obj);
            }

        });

        // Tapping the download area asks the activity to download this reciter.
        holder.rl2.setOnClickListener(view -> {
            if (context instanceof ManagerActivity) {
                ((ManagerActivity) context).downloadQari(position, obj);
            }
        });


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnMyOwnClickListener {
        void onMyClick(View view, int pos);
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView ivBook;
        public TextView tv_mufti_name;
        public RelativeLayout rl1, rl2;
        public ProgressBar pbReading;
        public TextView tvProgress;
        OnMyOwnClickListener onMyOwnClickListener;

        public MyViewHolder(View v, OnMyOwnClickListener onMyOwnClickListener) {
            super(v);
            ivBook = v.findViewById(R.id.ivBook);
            rl1 = v.findViewById(R.id.rl1);
            rl2 = v.findViewById(R.id.rl2);
            pbReading = v.findViewById(R.id.pbReading);
            tvProgress = v.findViewById(R.id.tvProgress);
            tv_mufti_name = v.findViewById(R.id.tv_mufti_name);

            this.onMyOwnClickListener = onMyOwnClickListener;

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reports where the row sits at click time.
            onMyOwnClickListener.onMyClick(v, getAdapterPosition());
        }
    }
}
