/*
 * Fills the credits page for one program: the program image, a title made of the program name plus
 * " Künye", and four credit rows for production, script, producer and director. Each row is shown
 * only when its text is non-null and non-empty. The program comes from the base class through
 * getProgram().
 */
package cbg.android.showtv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cbg.android.showtv.R;
import cbg.android.showtv.helper.ChangeColor;

import com.squareup.picasso.Picasso;

public class StoryAndTagFragment extends ProgramDetailPageBaseFragment {

    public StoryAndTagFragment() {

    }


    private ImageView PageImageView;
    private TextView DetailTextView;
    private TextView ProductionTextView;
    private TextView ProducerTextView;
    private TextView DirectorTextView;
    private TextView ScriptTextView;
    private TextView TitleTextView;

    private LinearLayout pnlDirector;
    private LinearLayout pnlProducer;
    private LinearLayout pnlScript;
    private LinearLayout pnlProduction;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_story_and_tag, container, false);

        LinearLayout backgroundLL = (LinearLayout)rootView.findViewById(R.id.BackgroundLinearLayout);
        backgroundLL.setBackgroundResource(getRandomBackground(getActivity()));
        PageImageView = (ImageView)rootView.findViewById(R.id.PageImageView);
        DetailTextView = (TextView)rootView.findViewById(R.id.DetailTextView);
        ProductionTextView= (TextView)rootView.findViewById(R.id.ProductionTextView);
        ProducerTextView= (TextView)rootView.findViewById(R.id.ProducerTextView);
        DirectorTextView= (TextView)rootView.findViewById(R.id.DirectorTextView);
        ScriptTextView= (TextView)rootView.findViewById(R.id.ScriptTextView);
        TitleTextView= (TextView)rootView.findViewById(R.id.TitleTextView);

        // The detail text is always hidden on this page, and nothing here sets its text.
        DetailTextView.setVisibility(View.GONE);

        pnlDirector = (LinearLayout)rootView.findViewById(R.id.pnl_director);
        pnlProducer = (LinearLayout)rootView.findViewById(R.id.pnl_producer);
        pnlScript = (LinearLayout)rootView.findViewById(R.id.pnl_script);
        pnlProduction = (LinearLayout)rootView.findViewById(R.id.pnl_production);

        // getProgram() and its getTag() are dereferenced with no check, so both must be non-null
        // when the view is created. Example: a producer of "" hides pnlProducer, the same as null.
        if(getProgram().getTag().getProduction() != null && !getProgram().getTag().getProduction().equals("")) {
            pnlProduction.setVisibility(View.VISIBLE);
            ProductionTextView.setText(getProgram().getTag().getProduction());
        } else {
            pnlProduction.setVisibility(View.GONE);
        }

        if(getProgram().getTag().getScript() != null && !getProgram().getTag().getScript().equals("")) {
            pnlScript.setVisibility(View.VISIBLE);
            ScriptTextView.setText(getProgram().getTag().getScript());
        } else {
            pnlScript.setVisibility(View.GONE);
        }

        if(getProgram().getTag().getProducer() != null && !getProgram().getTag().getProducer().equals("")) {
            pnlProducer.setVisibility(View.VISIBLE);
            ProducerTextView.setText(getProgram().getTag().getProducer());
        } else {
            pnlProducer.setVisibility(View.GONE);
        }

        if(getProgram().getTag().getDirector() != null && !getProgram().getTag().getDirector().equals("")) {
            pnlDirector.setVisibility(View.VISIBLE);
            DirectorTextView.setText(getProgram().getTag().getDirector());
        } else {
            pnlDirector.setVisibility(View.GONE);
        }

        // Picasso loads the image in the background and sets it into the view when it arrives.
        Picasso.with(getContext()).load(getProgram().getImageIpad()).into(PageImageView);
        TitleTextView.setText(getProgram().getProgramName()+ " Künye");
        // The title colour follows the shared theme colour that the search screen also uses.
        TitleTextView.setTextColor(ChangeColor.selectedTextColor);
        return rootView;
    }
}
