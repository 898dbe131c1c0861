package cbg.android.showtv;

/**
 * The block types of a news article; the value is the RecyclerView view type.
 */
public enum ProgramNewsEnum {
    TEXT(1), WEBVIEW(2), MAINIMAGE(3), LIST(4), TITLE(5), SPOT(6), BREAK(7), GALLERY(8), VIDEO(9), LINK(10), INNERIMAGE(11);

    private final int value;

    ProgramNewsEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ProgramNewsEnum fromString(int value) {
        for (ProgramNewsEnum type : values()) {
            if (type.value == value)
                return type;
        }
        return null;
    }
}
