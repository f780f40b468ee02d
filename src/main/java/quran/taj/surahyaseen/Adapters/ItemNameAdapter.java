/*
 * Lists reciter items (ItemsModel) by name, using the list_item_name row layout. A download area
 * on each row shows only when no non-empty preference value is stored under the item's code.
 * Tapping the name calls ManagerActivity.selectQariWBW, and tapping the download area calls
 * ManagerActivity.downloadAudioDataFromNameAdapter, passing the bound position and item in both
 * cases. The name's background depends on the isfullAyah preference.
 */
package quran.taj.surahyaseen.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import quran.taj.surahyaseen.Activities.ManagerActivity;
import quran.taj.surahyaseen.DataBase.Data.ItemsModel;
import quran.taj.surahyaseen.DataBase.SharedPrefManager;
import quran.taj.surahyaseen.R;
import quran.taj.surahyaseen.constants.Constants;

public class ItemNameAdapter extends RecyclerView.Adapter<ItemNameAdapter.MyViewHolder> {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private final LayoutInflater mInflater;
    private final ArrayList<ItemsModel> arrayList;
    /**
     * Handed to every holder this adapter creates.
     */
    OnMyOwnClickListener onMyOwnClickListener;
    private Context context = null;

    public ItemNameAdapter(Context context, ArrayList<ItemsModel> arrayList, OnMyOwnClickListener onMyOwnClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
        this.onMyOwnClickListener = onMyOwnClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_name, parent, false);
        return new MyViewHolder(view, onMyOwnClickListener);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ItemsModel obj = arrayList.get(position);


        holder.title.setText(obj.getQariName());
        // The preference keyed by the item's code defaults to an empty string when missing. An
        // empty value shows the download area, and any stored value hides it.
        if (SharedPrefManager.getmInstance(context).getString(obj.getQariCode(), "").equals("")) {
            holder.rl2.setVisibility(View.VISIBLE);
        } else {
            holder.rl2.setVisibility(View.GONE);
        }

        // isfullAyah counts as true when unset. True gives a plain light gray background, and
        // false gives the selected_shape drawable. The choice is the same for every row because it
        // does not depend on the item.
        if (SharedPrefManager.getmInstance(context).getBoolean(Constants.isfullAyah, true)) {
            holder.title.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        } else {
            holder.title.setBackground(context.getResources().getDrawable(R.drawable.selected_shape));

        }
        // position is captured at bind time, so the activity receives the index the row had when
        // it was last bound.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do anything only when the context is a ManagerActivity. In any other
                // context they are ignored.
                if (context instanceof ManagerActivity) {
                    ((ManagerActivity) context).selectQariWBW(position, obj);
                }

            }
        });

        holder.rl2.setOnClickListener(view -> {
            if (context instanceof ManagerActivity) {
                ((ManagerActivity) context).downloadAudioDataFromNameAdapter(position, obj);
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

        public TextView title;
        OnMyOwnClickListener onMyOwnClickListener;
        public LinearLayout rl2;

        public MyViewHolder(View v, OnMyOwnClickListener onMyOwnClickListener) {
            super(v);

            rl2 = v.findViewById(R.id.rl_downliad_lin);
            title = v.findViewById(R.id.tv_qari_name_lin);

            this.onMyOwnClickListener = onMyOwnClickListener;

        }

        @Override
        public void onClick(View v) {
            // Unlike the position captured in onBindViewHolder, getAdapterPosition reports the
            // row's position at the moment of the click.
            onMyOwnClickListener.onMyClick(v, getAdapterPosition());
        }
    }
}
