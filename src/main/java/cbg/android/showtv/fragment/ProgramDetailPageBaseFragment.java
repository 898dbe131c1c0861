package cbg.android.showtv.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import cbg.android.showtv.R;
import cbg.android.showtv.helper.ChangeColor;
import cbg.android.showtv.model.STProgram;

import java.util.Random;

/**
 * A page of a program's pager. Its background and the colours that go with it are chosen when
 * the page is made, so the pager can read them before the page's view exists.
 */
public class ProgramDetailPageBaseFragment extends Fragment {

    private final int background = new Random().nextInt(ChangeColor.BACKGROUNDS.length);

    public int index;
    public boolean iconWhite = ChangeColor.isIconWhite(background);
    public int selectedTextColor = iconWhite ? Color.WHITE : Color.BLACK;
    public int backgroundColor = ChangeColor.BACKGROUND_COLORS[background];
    public int showLogoResource = iconWhite ? R.drawable.show_logo : R.drawable.show_logo_siyah;

    private STProgram program;

    public STProgram getProgram() {
        return program;
    }

    public void setProgram(STProgram program) {
        this.program = program;
    }

    /**
     * This page's background, which also becomes ChangeColor's current one.
     */
    public int getRandomBackground(Context context) {
        return ChangeColor.setBackground(background);
    }
}
