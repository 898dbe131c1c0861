package cbg.android.showtv.helper;

import android.content.Context;
import android.graphics.Color;

import cbg.android.showtv.R;

import java.util.Random;

/**
 * The five page backgrounds and the colours that go with each: dark text and icons on the light
 * yellow and turquoise ones, white on the others. The statics hold the last background chosen.
 */
public class ChangeColor {

    public static final int[] BACKGROUNDS = {R.drawable.zemin_kirmizi, R.drawable.zemin_mor,
            R.drawable.zemin_sari, R.drawable.zemin_turkuaz, R.drawable.zemin_yesil};
    public static final int[] BACKGROUND_COLORS = {0xFFC62828, 0xFF6A1B9A, 0xFFF9A825, 0xFF00ACC1, 0xFF2E7D32};

    public static int selectedTextColor = Color.WHITE;
    public static int backgroundColor = BACKGROUND_COLORS[0];
    public static boolean iconWhite = true;
    public static int searchLogoResource = R.drawable.show_logo;

    public static int getRandomBackground(Context context) {
        return setBackground(new Random().nextInt(BACKGROUNDS.length));
    }

    /**
     * Makes background i the current one and returns its drawable.
     */
    public static int setBackground(int i) {
        iconWhite = isIconWhite(i);
        selectedTextColor = iconWhite ? Color.WHITE : Color.BLACK;
        backgroundColor = BACKGROUND_COLORS[i];
        searchLogoResource = iconWhite ? R.drawable.show_logo : R.drawable.show_logo_siyah;
        return BACKGROUNDS[i];
    }

    public static boolean isIconWhite(int i) {
        return i != 2 && i != 3;
    }
}
