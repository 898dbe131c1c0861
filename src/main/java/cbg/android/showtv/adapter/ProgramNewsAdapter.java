/*
 * Renders a detail page built from typed content blocks in a RecyclerView, one row per NewsText.
 * getItemViewType turns each block's type string into a ProgramNewsEnum value. onCreateViewHolder
 * turns that value back into an enum to pick a layout and holder, and onBindViewHolder fills the
 * holder from the same block. Gallery, video and link rows get their click listeners once, at
 * creation, and look up their block by adapter position when tapped; they open a gallery activity,
 * a video detail fragment in the main container, or a viewer for the URL. List blocks nest another
 * RecyclerView driven by InnerContentAdapter.
 */
package cbg.android.showtv.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cbg.android.showtv.ActivityManager;
import cbg.android.showtv.ProgramNewsEnum;
import cbg.android.showtv.R;
import cbg.android.showtv.activities.GalleryActivity;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.fragment.VideoDetailFragment;
import cbg.android.showtv.helper.ChangeColor;
import cbg.android.showtv.helper.Util;
import cbg.android.showtv.model.NewsText;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ProgramNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The block list backing every row. It may be null, in which case getItemCount reports 0 and
     * no other method indexes it.
     */
    private List<NewsText> newsTextList;
    private Context context;
    private Activity activity;
    /**
     * Id handed to the video detail fragments opened from this adapter and to each nested
     * InnerContentAdapter.
     */
    private String newsId;

    public ProgramNewsAdapter(List<NewsText> newsTextList, Context context, Activity activity, String newsId) {
        this.newsTextList = newsTextList;
        this.context = context;
        this.activity = activity;
        this.newsId = newsId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is the int that getItemViewType produced for the row, converted back through
        // ProgramNewsEnum. A new block type therefore needs a case in this switch, in
        // getItemViewType and in onBindViewHolder.
        switch (ProgramNewsEnum.fromString(viewType)) {
            case TEXT:
                View viewGeneric = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_text, parent, false);
                holder = new GenericTextHolder(viewGeneric);
                break;
            // Main and inner images share one layout and one holder here, and they share one case
            // when binding.
            case INNERIMAGE:
            case MAINIMAGE:
                View viewGenericImage = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_image, parent, false);
                holder= new GenericImageHolder(viewGenericImage);
                break;
            case TITLE:
                View viewTitle = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_title, parent, false);
                holder = new TitleTextHolder(viewTitle);
                break;
            case SPOT:
                View viewSpot = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_spot, parent, false);
                holder = new SpotTextHolder(viewSpot);
                break;
            case WEBVIEW:
                View viewWebview = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_webview, parent, false);
                holder = new WebviewHolder(viewWebview);
                break;
            case LIST:
                View viewList = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_recycler, parent, false);
                holder = new ListViewHolder(viewList);
                break;
            case BREAK:
                View viewBreak = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_break, parent, false);
                holder = new BreakHolder(viewBreak);
                break;
            // Gallery and video rows inflate the same layout, and both holders read the same view
            // ids from it.
            case GALLERY:
                View viewGallery = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_video, parent, false);
                final GalleryHolder galleryHolder = new GalleryHolder(viewGallery);
                holder = galleryHolder;
                // Listeners are attached here, once per holder, rather than on every bind. Reading
                // getAdapterPosition at click time gives the row the holder is bound to at that
                // moment. NO_POSITION, which covers a row being removed or not yet laid out, is
                // ignored.
                galleryHolder.imgGalleryContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = galleryHolder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            Intent intent = new Intent(context, GalleryActivity.class);
                            // GalleryActivity receives the clicked block's object id and a fixed
                            // gallery type of "4" as extras.
                            intent.putExtra("GalleryId", newsTextList.get(pos).getObjectId());
                            intent.putExtra("GalleryType", "4");
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            case VIDEO:
                View viewVideo = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_video, parent, false);
                final VideoHolder videoHolder = new VideoHolder(viewVideo);
                holder = videoHolder;
                videoHolder.imgVideoContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = videoHolder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
                            // The video URL is the app-wide videoDetailUrl prefix with the block's
                            // object id appended. The fragment also gets this adapter's newsId
                            // through toPageId and the "ProgramNews" tag.
                            videoDetailFragment.setVideoUrl(ShowtvApp.videoDetailUrl + newsTextList.get(pos).getObjectId());
                            videoDetailFragment.toPageId(newsId);
                            videoDetailFragment.setFromPage("ProgramNews");
                            // each click begins its own transaction, as one commits once
                            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.main_fragment, videoDetailFragment);
                            transaction.commit();
                        }
                    }
                });

                break;
            case LINK:
                // Link rows reuse the plain text layout and holder. Only binding differs, by
                // adding an underline.
                View viewLink = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_text, parent, false);
                final GenericTextHolder linkHolder = new GenericTextHolder(viewLink);
                holder = linkHolder;
                linkHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = linkHolder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            // Util.sendGemiusEvent is called with a fixed key before the URL
                            // opens.
                            Util.sendGemiusEvent(context, "AkfqKOrkW4_uQd_vbRoaCOVyTO3RPEQVUxycIm.A1j7.h7");
                            Intent linkIntent = new Intent(Intent.ACTION_VIEW);
                            linkIntent.setData(Uri.parse(newsTextList.get(pos).getUrl()));
                            linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The URL opens through ACTION_VIEW. When ActivityManager has a
                            // current activity, that activity starts it for result with request
                            // code 9999. Otherwise the adapter's context starts it, and
                            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context do so.
                            if (ActivityManager.getInstance().getCurrentActivity() != null) {
                                ActivityManager.getInstance().getCurrentActivity().startActivityForResult(linkIntent, 9999);
                            } else {
                                context.startActivity(linkIntent);
                            }
                        }
                    }
                });
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The block is fetched by position, and the holder's view type picks how it is drawn. The
        // cast in each case holds because onCreateViewHolder built that holder for the same type.
        NewsText newsText = newsTextList.get(position);
        switch (ProgramNewsEnum.fromString(holder.getItemViewType())) {
            case TEXT:
                GenericTextHolder textHolder = (GenericTextHolder) holder;
                // Each special phrase is bolded from the index of its first occurrence to that
                // index plus its length. For the text "Hello world" with "world", the span covers
                // 6 to 11. Later repeats of a phrase stay plain, and a phrase not in the text is
                // skipped.
                if (newsText.getSpecialText() != null && newsText.getSpecialText().size() != 0) {
                    SpannableStringBuilder myText = new SpannableStringBuilder(newsText.getText());
                    for (int i = 0; i < newsText.getSpecialText().size(); i++) {
                        // This value is the end index of the span: the first occurrence plus the
                        // phrase length. When the phrase is missing, indexOf gives -1 and the
                        // check below skips it, so that end value is never used.
                        int length = newsText.getText().indexOf(newsText.getSpecialText().get(i)) + newsText.getSpecialText().get(i).length();
                        if (newsText.getText().indexOf(newsText.getSpecialText().get(i)) >= 0)
                            myText.setSpan(new StyleSpan(Typeface.BOLD), newsText.getText().indexOf(newsText.getSpecialText().get(i)), length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    textHolder.txtTitle.setText(myText);
                    textHolder.txtTitle.setTextColor(ChangeColor.selectedTextColor);
                } else {
                    String text;
                    // When there are no special phrases, text that contains a literal backslash-n
                    // with a space on each side has every literal backslash-n replaced. The regex
                    // matches a backslash followed by n, and each match becomes two real newlines.
                    // For a, space, backslash, n, space, b, the result is "a ", two newlines, then
                    // " b". Unspaced occurrences are replaced too once the spaced form is present.
                    // Text without the spaced form is shown unchanged.
                    if (newsText.getText().contains(" \\n ")) {
                        text = newsText.getText().replaceAll("\\\\n", "\n\n");
                    } else {
                        text = newsText.getText();
                    }
                    textHolder.txtTitle.setText(text);
                    textHolder.txtTitle.setTextColor(ChangeColor.selectedTextColor);
                }
                break;
            case INNERIMAGE:
            case MAINIMAGE:
                GenericImageHolder genericImageHolder = (GenericImageHolder) holder;
                Picasso.with(context).load(newsText.getImage()).into(genericImageHolder.imgMain);
                break;
            case TITLE:
                TitleTextHolder titleTextHolder = (TitleTextHolder) holder;
                titleTextHolder.txtTitleHolder.setText(newsText.getText());
                titleTextHolder.txtTitleHolder.setTextColor(ChangeColor.selectedTextColor);
                break;
            case SPOT:
                SpotTextHolder spotTextHolder = (SpotTextHolder) holder;
                spotTextHolder.txtSpotHolder.setText(newsText.getText());
                spotTextHolder.txtSpotHolder.setTextColor(ChangeColor.selectedTextColor);
                break;
            case WEBVIEW:
                WebviewHolder webviewHolder = (WebviewHolder) holder;
                // On every bind, JavaScript is enabled and a WebChromeClient is set. The block's
                // HTML string is then loaded directly as UTF-8 text/html rather than fetched from
                // a URL.
                webviewHolder.wvDetail.getSettings().setJavaScriptEnabled(true);
                webviewHolder.wvDetail.setWebChromeClient(new WebChromeClient());
                webviewHolder.wvDetail.loadData(newsText.getHtml(), "text/html", "UTF-8");
                break;
            case LIST:
                ListViewHolder listViewHolder = (ListViewHolder) holder;
                // A new InnerContentAdapter and a vertical LinearLayoutManager are built on every
                // bind. A recycled list row therefore drops its previous inner content and shows
                // this block's inner list.
                InnerContentAdapter adapter = new InnerContentAdapter(newsText.getInnerList(), context, newsId);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                listViewHolder.rv_InnerList.setLayoutManager(linearLayoutManager);
                listViewHolder.rv_InnerList.setAdapter(adapter);
                break;
            case GALLERY:
                GalleryHolder galleryHolder = (GalleryHolder) holder;
                Picasso.with(context).load(newsText.getImage()).placeholder(R.drawable.place_holder_16x9).into(galleryHolder.imgGalleryContent);
                // The logo view gets the bundled gallery drawable. The video case loads its play
                // icon into the view with the same id.
                Picasso.with(context).load(R.drawable.galeri_beyaz).into(galleryHolder.imgGalleryLogo);
                // Null or empty text empties the TextView, which a recycled row may have filled.
                if (newsText.getText() != null && !newsText.getText().equals("")) {
                    galleryHolder.txtContentTextGallery.setText(newsText.getText());
                } else {
                    galleryHolder.txtContentTextGallery.setText("");
                }
                break;
            case VIDEO:
                VideoHolder videoHolder = (VideoHolder) holder;
                Picasso.with(context).load(newsText.getImage()).placeholder(R.drawable.place_holder_16x9).into(videoHolder.imgVideoContent);
                Picasso.with(context).load(R.drawable.play_icon_beyaz).into(videoHolder.imgVideoLogo);
                if (newsText.getText() != null && !newsText.getText().equals("")) {
                    videoHolder.txtContentTextVideo.setText(newsText.getText());
                } else {
                    videoHolder.txtContentTextVideo.setText("");
                }
                break;
            case LINK:
                GenericTextHolder linkHolder = (GenericTextHolder) holder;
                linkHolder.txtTitle.setText(newsText.getText());
                // The underline flag is OR'd into the existing paint flags, so other flags stay
                // set. It is never cleared. RecyclerView reuses holders only within a view type,
                // so this holder only ever shows link rows.
                linkHolder.txtTitle.setPaintFlags(linkHolder.txtTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                linkHolder.txtTitle.setTextColor(ChangeColor.selectedTextColor);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder and getItemViewType, which index
        // the list without a check, are never called for it.
        if (newsTextList != null) {
            return newsTextList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // A switch on a String compares with equals, so each match is exact and case-sensitive. A
        // null type throws NullPointerException, and a string matching no case returns 0.
        switch (newsTextList.get(position).getType()) {

            case "text":
                type = ProgramNewsEnum.TEXT.getValue();
                break;
            case "webView":
                type = ProgramNewsEnum.WEBVIEW.getValue();
                break;
            case "mainImage":
                type = ProgramNewsEnum.MAINIMAGE.getValue();
                break;
            case "list":
                type = ProgramNewsEnum.LIST.getValue();
                break;
            case "title":
                type = ProgramNewsEnum.TITLE.getValue();
                break;
            case "spot":
                type = ProgramNewsEnum.SPOT.getValue();
                break;
            case "break":
                type = ProgramNewsEnum.BREAK.getValue();
                break;
            case "gallery":
                type = ProgramNewsEnum.GALLERY.getValue();
                break;
            case "video":
                type = ProgramNewsEnum.VIDEO.getValue();
                break;
            case "link":
                type = ProgramNewsEnum.LINK.getValue();
                break;
            case "innerImage":
                type = ProgramNewsEnum.INNERIMAGE.getValue();
                break;
        }
        return type;
    }

    public class WebviewHolder extends RecyclerView.ViewHolder {
        WebView wvDetail;

        public WebviewHolder(View itemView) {
            super(itemView);
            wvDetail = (WebView) itemView.findViewById(R.id.wv_newsDetail);
        }
    }

    public class GenericImageHolder extends RecyclerView.ViewHolder {
        ImageView imgMain;


        public GenericImageHolder(View itemView) {
            super(itemView);
            imgMain = (ImageView) itemView.findViewById(R.id.img_newsDetailImage);
        }
    }

    /**
     * Break rows have no case in onBindViewHolder. This holder only looks up the divider view, and
     * the row shows its layout as inflated.
     */
    private class BreakHolder extends RecyclerView.ViewHolder {
        View breakView;

        BreakHolder(View breakView) {
            super(breakView);
            this.breakView = breakView.findViewById(R.id.view_break);
        }
    }

    /**
     * VideoHolder and GalleryHolder read identical ids from the shared layout, so the logo,
     * content image and caption views are found the same way for both.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        ImageView imgVideoLogo, imgVideoContent;
        TextView txtContentTextVideo;

        public VideoHolder(View itemView) {
            super(itemView);
            imgVideoLogo = (ImageView) itemView.findViewById(R.id.img_newsDetailContentLogo);
            imgVideoContent = (ImageView) itemView.findViewById(R.id.img_newsDetailContent);
            txtContentTextVideo = (TextView) itemView.findViewById(R.id.txt_content_spot);
        }
    }

    public class GalleryHolder extends RecyclerView.ViewHolder {
        ImageView imgGalleryLogo, imgGalleryContent;
        TextView txtContentTextGallery;

        public GalleryHolder(View itemView) {
            super(itemView);
            imgGalleryLogo = (ImageView) itemView.findViewById(R.id.img_newsDetailContentLogo);
            imgGalleryContent = (ImageView) itemView.findViewById(R.id.img_newsDetailContent);
            txtContentTextGallery = (TextView) itemView.findViewById(R.id.txt_content_spot);
        }

    }

    /**
     * Hosts the nested list whose adapter is replaced on every bind.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_InnerList;

        public ListViewHolder(View itemView) {
            super(itemView);
            rv_InnerList = (RecyclerView) itemView.findViewById(R.id.rv_innerContent);
        }
    }

    /**
     * Serves both text and link rows. The click listener for links is set only on holders created
     * for the link type.
     */
    public class GenericTextHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public GenericTextHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_newsDetail);
        }
    }

    public class TitleTextHolder extends RecyclerView.ViewHolder {
        TextView txtTitleHolder;

        public TitleTextHolder(View itemView) {
            super(itemView);
            txtTitleHolder = (TextView) itemView.findViewById(R.id.txt_news_detail_title);
        }
    }

    public class SpotTextHolder extends RecyclerView.ViewHolder {
        TextView txtSpotHolder;

        public SpotTextHolder(View itemView) {
            super(itemView);
            txtSpotHolder = (TextView) itemView.findViewById(R.id.txt_news_detail_spot);
        }
    }
}
