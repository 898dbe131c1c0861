/*
 * Fetches a program by type and id, fills the page with it, and adds one button per non-empty
 * section that opens a ProgramPagerFragment at that section. The setters write statics that
 * onCreateView and getSectionUrl read, so they must be called before the page is shown, and they
 * stay in force for later instances. While shown, the page owns the back key through
 * MainActivity's listener and sends the user back according to fromPage.
 */
package cbg.android.showtv.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.activities.MainActivity;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.helper.ChangeColor;
import cbg.android.showtv.model.STProgram;
import cbg.android.showtv.request.ProgramRequest;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * A program's home page: its image, name, description and a button for each section it has. The
 * program is kept in statics, so a new instance shows the last program again.
 */
public class ProgramFragment extends Fragment implements MainActivity.OnBackPressedListener {

    private static String type;
    private static String programId;
    private static String fromPage;

    public void setType(String type) {
        ProgramFragment.type = type;
    }

    public void setProgramId(String programId) {
        ProgramFragment.programId = programId;
    }

    public void setFromPage(String fromPage) {
        ProgramFragment.fromPage = fromPage;
    }

    /**
     * Returns program_url + type + "/"; e.g. type "dizi" gives program_url + "dizi/", and a
     * program id is appended after it.
     */
    public static String getSectionUrl() {
        return ShowtvApp.program_url + type + "/";
    }

    public static String getProgramId() {
        return programId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_program, container, false);
        final MainActivity activity = (MainActivity) getActivity();
        activity.applyRandomBackground(rootView);
        // From here on back presses come to onIBackPressed until the listener is cleared.
        activity.setOnBackPressedListener(this);

        activity.createProgressDialog();
        ProgramRequest request = new ProgramRequest();
        request.setSendProgramListener(program -> {
            activity.progressDialog.dismiss();
            // The reply can arrive after the page was replaced; the dialog is dismissed either
            // way, but the views are filled only while the page is attached.
            if (getActivity() != null)
                showProgram(rootView, program);
        });
        // For type "dizi" and id "42" this requests program_url + "dizi/42".
        request.ProgramRequest(getSectionUrl() + programId, activity);
        return rootView;
    }

    private void showProgram(View rootView, final STProgram program) {
        Picasso.with(getActivity()).load(program.getImageIpad()).placeholder(R.drawable.place_holder_16x9).into((ImageView) rootView.findViewById(R.id.ProgramImageView));
        TextView nameTextView = (TextView) rootView.findViewById(R.id.ProgramTitleTextView);
        nameTextView.setText(program.getProgramName());
        nameTextView.setTextColor(ChangeColor.selectedTextColor);
        TextView descriptionTextView = (TextView) rootView.findViewById(R.id.DetailTextView);
        // The description is optional HTML; without it the text view stays empty but still gets
        // the colour.
        if (program.getDescription() != null)
            descriptionTextView.setText(Html.fromHtml(program.getDescription()));
        descriptionTextView.setTextColor(ChangeColor.selectedTextColor);

        // The same list is given to every button's pager, so button i and pager page i name the
        // same section.
        final ArrayList<String> keys = sectionKeys(program);
        LinearLayout buttons = (LinearLayout) rootView.findViewById(R.id.SectionButtonsLinearLayout);
        for (int i = 0; i < keys.size(); i++) {
            // A copy for the lambda, which needs an effectively final index.
            final int page = i;
            Button button = new Button(getActivity());
            button.setText(keys.get(i));
            button.setOnClickListener(v -> {
                ProgramPagerFragment pagerFragment = new ProgramPagerFragment();
                pagerFragment.setProgram(program);
                pagerFragment.setDetailFragmentKeyList(keys);
                pagerFragment.setCurrentItem(page);
                ((MainActivity) getActivity()).changeFragment(pagerFragment);
            });
            buttons.addView(button);
        }
    }

    /**
     * The pager's pages, in order: one for each section the program has.
     */
    static ArrayList<String> sectionKeys(STProgram program) {
        // Sections come in a fixed order and only when they have content; e.g. a program with only
        // episodes and actors gives ["BÖLÜMLER", "OYUNCULAR"], so its OYUNCULAR button opens page
        // 1. All six lists have to be non-null, as isEmpty is called on each.
        ArrayList<String> keys = new ArrayList<>();
        if (!program.episodes.isEmpty())
            keys.add("BÖLÜMLER");
        if (!program.fragments.isEmpty())
            keys.add("FRAGMANLAR");
        if (!program.scenes.isEmpty())
            keys.add("SAHNELER");
        if (!program.videos.isEmpty())
            keys.add("V\u0130DEOLAR");
        if (!program.actors.isEmpty())
            keys.add("OYUNCULAR");
        if (!program.galleries.isEmpty())
            keys.add("GALER\u0130");
        // The credits page is added only when a tag exists and its tagCheck passes.
        if (program.getTag() != null && program.getTag().tagCheck())
            keys.add("KÜNYE");
        return keys;
    }

    @Override
    public void onIBackPressed() {
        MainActivity activity = (MainActivity) getActivity();
        // Cleared first so that the activity.onBackPressed call below reaches the default handling
        // instead of coming back here.
        activity.setOnBackPressedListener(null);
        // A new AllProgramsFragment shows its last list again, since that fragment keeps its kind
        // in a static; an empty or unknown origin, such as the null set by a deep link, falls to
        // the default handling at the end.
        if ("AllProgramFragment".equals(fromPage))
            activity.changeFragment(new AllProgramsFragment());
        else if ("TVScheduleFragment".equals(fromPage))
            activity.changeFragment(new TvScheduleFragment());
        else if ("VideoDetailFragment".equals(fromPage))
            activity.openLiveStream();
        else {
            // the search put its program page on the back stack, and a section page may have
            // taken its place since: this page goes, and going back brings the search again
            if ("SearchFragment".equals(fromPage))
                activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
            // Default handling pops the back stack when it has an entry and otherwise closes the
            // activity.
            activity.onBackPressed();
        }
    }
}
