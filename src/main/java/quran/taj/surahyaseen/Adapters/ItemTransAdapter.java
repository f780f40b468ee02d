/*
 * Lists translation items (ItemsModel) in the same list_item_name layout as the name list. Each
 * row shows a download area when nothing is stored in preferences under the item's code. A tap on
 * the name goes to ManagerActivity.selectQariTrans, and a tap on the download area goes to
 * ManagerActivity.downloadAudioDataFromNameAdapter. Highlighting compares the item against the
 * Trans1_fileName preference and also reads the isfullAyah and AudioModeSelected preferences.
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

public class ItemTransAdapter extends RecyclerView.Adapter<ItemTransAdapter.MyViewHolder> {

    private final LayoutInflater mInflater;
    private final ArrayList<ItemsModel> arrayList;
    OnMyOwnClickListener onMyOwnClickListener;


    /**
     * Used for preferences, resources and the ManagerActivity checks in the click handlers.
     */
    private Context context = null;

    public ItemTransAdapter(Context context, ArrayList<ItemsModel> arrayList, OnMyOwnClickListener onMyOwnClickListener) {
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
        // An empty stored value, which is also the default when the key is absent, means the
        // download area is shown.
        if (SharedPrefManager.getmInstance(context).getString(obj.getQariCode(), "").equals("")) {
            holder.rl2.setVisibility(View.VISIBLE);
        } else {
            holder.rl2.setVisibility(View.GONE);
        }

        // The branches are checked in order. If the item's code equals the stored Trans1_fileName,
        // the row is gray no matter what else is set. Otherwise it gets selected_shape only when
        // isfullAyah is true (the default) and AudioModeSelected is not onlyArabic. With nothing
        // stored, the mode defaults to onlyArabic, so rows fall through to gray.
        if (obj.getQariCode().equals(SharedPrefManager.getmInstance(context).getString(Constants.Trans1_fileName, ""))) {
            holder.title.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        } else if (SharedPrefManager.getmInstance(context).getBoolean(Constants.isfullAyah, true) &&
                !SharedPrefManager.getmInstance(context).getString(Constants.AudioModeSelected, Constants.onlyArabic).equals(Constants.onlyArabic)) {
            holder.title.setBackground(context.getResources().getDrawable(R.drawable.selected_shape));
        } else {
            holder.title.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        }
        // Uses the position captured at bind time, like the download handler below.
        holder.title.setOnClickListener(view -> {
            if (context instanceof ManagerActivity) {
                ((ManagerActivity) context).selectQariTrans(position, obj);
            }

        });

        // Uses the same activity download method as the name list, passing this translation item.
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
        public LinearLayout rl2;
        OnMyOwnClickListener onMyOwnClickListener;

        public MyViewHolder(View v, OnMyOwnClickListener onMyOwnClickListener) {
            super(v);

            rl2 = v.findViewById(R.id.rl_downliad_lin);
            title = v.findViewById(R.id.tv_qari_name_lin);

            this.onMyOwnClickListener = onMyOwnClickListener;

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index at click time.
            onMyOwnClickListener.onMyClick(v, getAdapterPosition());
        }
    }
}
