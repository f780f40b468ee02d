package quran.taj.surahyaseen.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import quran.taj.surahyaseen.Activities.LearnActivity;
import quran.taj.surahyaseen.DataBase.Data.QWD;
import quran.taj.surahyaseen.DataBase.DatabaseHelper;
import quran.taj.surahyaseen.DataBase.SharedPrefManager;
import quran.taj.surahyaseen.PhotoViewZub.PhotoView;
import quran.taj.surahyaseen.R;
import quran.taj.surahyaseen.constants.Constants;

/**
 * One offline book page; a tap on a word's box plays its ayah or the word itself.
 */
public class LearnFragment extends Fragment {

    /**
     * Key under which the page number is kept in the fragment arguments.
     */
    private static final String ARG_PAGE_NO = "PAGE_NO";

    /**
     * Used when the system recreates the fragment; the page number comes back in the arguments.
     */
    public LearnFragment() {
    }

    /**
     * The page number goes into the arguments rather than a field, so it survives recreation
     * through the empty constructor.
     */
    public LearnFragment(String pgNo) {
        Bundle args = new Bundle();
        args.putString(ARG_PAGE_NO, pgNo);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_view_single_layout, container, false);
        // requireArguments() throws if the fragment was built without arguments.
        String pgNo = requireArguments().getString(ARG_PAGE_NO);
        PhotoView photoView = view.findViewById(R.id.reading_page_photoView);
        String directory = SharedPrefManager.getmInstance(getContext()).getString(Constants.bookUnzippedDirectoryPathZub, "");
        // A missing page shows splash_bg through Picasso's error drawable.
        Picasso.get().load(new File(directory, pgNo + ".png")).error(R.drawable.splash_bg).into(photoView);

        // Read once when the view is created; every tap searches this list.
        ArrayList<QWD> rows = new DatabaseHelper(getContext()).getQWDByPage(pgNo);
        // x and y are fractions 0..1 of the drawable, so the stored boxes must use the same units.
        // For example, x_axis 0.1 with width 0.2 covers taps from 0.1 to 0.3 across.
        photoView.setOnPhotoTapListener((imageView, x, y) -> {
            for (QWD row : rows) {
                // When boxes overlap, the first row in id order wins.
                if (contains(row, x, y)) {
                    play(row);
                    return;
                }
            }
        });
        return view;
    }

    private void play(QWD row) {
        // A tap does nothing outside LearnActivity, or once detached, when getActivity() is null.
        if (!(getActivity() instanceof LearnActivity)) {
            return;
        }
        LearnActivity activity = (LearnActivity) getActivity();
        // When the preference was never set, the full ayah plays.
        if (SharedPrefManager.getmInstance(activity).getBoolean(Constants.isfullAyah, true)) {
            activity.playFullAyah(row.getVerse());
        } else {
            activity.playFullWord(row.getWordByWord());
        }
    }

    /**
     * True when (x, y) lies in the row's box; a row whose numbers do not parse matches nothing.
     */
    private static boolean contains(QWD row, float x, float y) {
        try {
            float left = Float.parseFloat(row.getX_axis());
            float top = Float.parseFloat(row.getY_axis());
            // Edges are inclusive, so a tap exactly on a box border matches.
            return x >= left && x <= left + Float.parseFloat(row.getWidth())
                    && y >= top && y <= top + Float.parseFloat(row.getHeight());
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
