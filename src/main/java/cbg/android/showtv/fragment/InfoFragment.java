/*
 * Builds the contact page with a random background and colours its texts to match.
 */
package cbg.android.showtv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.helper.ChangeColor;

/**
 * The contact page: its title, the contact address and the app's version.
 */
public class InfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_info, container, false);
        ((MainActivity) getActivity()).applyRandomBackground(rootView);
        ((TextView) rootView.findViewById(R.id.VersionTextView)).setText("Sürüm " + getString(R.string.version_name));
        // Runs after applyRandomBackground, so the three texts take ChangeColor.selectedTextColor
        // as it stands for the background just chosen.
        for (int id : new int[]{R.id.TitleTextView, R.id.InfoWebTextView, R.id.VersionTextView})
            ((TextView) rootView.findViewById(id)).setTextColor(ChangeColor.selectedTextColor);
        return rootView;
    }
}
