package cbg.android.showtv.model;

/**
 * One row of the search list: a section header (type 6) or a result of type 0 video, 1 gallery,
 * 2 film, 3 series or 4 program.
 */
public class SearchResult {
    private String rowTitle;
    private String rowImageUrl;
    private int type;
    private String id;

    public SearchResult() {
    }

    public SearchResult(String rowTitle, int type) {
        this.rowTitle = rowTitle;
        this.type = type;
    }

    public String getRowTitle() {
        return rowTitle;
    }

    public void setRowTitle(String rowTitle) {
        this.rowTitle = rowTitle;
    }

    public String getRowImageUrl() {
        return rowImageUrl;
    }

    public void setRowImageUrl(String rowImageUrl) {
        this.rowImageUrl = rowImageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
