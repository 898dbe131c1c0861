package cbg.android.showtv.request;

import cbg.android.showtv.TestServer;
import cbg.android.showtv.application.ShowtvApp;
import cbg.android.showtv.model.Category;
import cbg.android.showtv.model.LiveStreamModel;
import cbg.android.showtv.model.Manset;
import cbg.android.showtv.model.STNewsModel;
import cbg.android.showtv.model.STPicture;
import cbg.android.showtv.model.STProgram;
import cbg.android.showtv.model.STSeriesNews;
import cbg.android.showtv.model.STVideo;
import cbg.android.showtv.model.STVideoDetail;
import cbg.android.showtv.model.TVSchedule;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Each request class against the content server of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private static <T> T await(AtomicReference<T> answer) {
        TestServer.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void configKeepsTheMenuWithEachProgramUnderItsKind() {
        AtomicReference<ArrayList<Category>> answer = new AtomicReference<>();
        ConfigRequest request = new ConfigRequest();
        request.ConfigRequest(ShowtvApp.configJsonUrl, null);
        request.setSendMansetListener(answer::set);
        ArrayList<Category> menu = await(answer);

        assertEquals(menu, ShowtvApp.categories);
        assertEquals("anasayfa", menu.get(0).getId());
        Category series = menu.get(3);
        assertEquals("diziler", series.getId());
        assertEquals("/liste/diziler", series.getSubMenus().get(0).getUrl());
        assertEquals("/program/dizi/sahane-komsular", series.getSubMenus().get(1).getUrl());
    }

    @Test
    public void headlinesAndArticle() {
        AtomicReference<ArrayList<Manset>> headlines = new AtomicReference<>();
        MansetRequest mansetRequest = new MansetRequest();
        mansetRequest.setSendMansetListener(headlines::set);
        mansetRequest.MansetRequest(ShowtvApp.manset_url, null);
        assertEquals(5, await(headlines).stream().map(Manset::getTipID).distinct().count());

        AtomicReference<STNewsModel> news = new AtomicReference<>();
        NewsRequest newsRequest = new NewsRequest();
        newsRequest.setSendNewsListener(news::set);
        newsRequest.NewsRequest(ShowtvApp.news_detail_url + "501", null);
        assertEquals(11, await(news).getNewsTextList().stream().map(b -> b.getType()).distinct().count());
    }

    @Test
    public void programPageListsAndFurtherPagesEndingEmpty() {
        AtomicReference<STProgram> program = new AtomicReference<>();
        ProgramRequest request = new ProgramRequest();
        request.setSendProgramListener(program::set);
        request.ProgramRequest(ShowtvApp.program_url + "dizi/sahane-komsular", null);
        assertEquals(6, await(program).episodes.size());
        assertTrue(program.get().getTag().tagCheck());

        List<Integer> pageSizes = new ArrayList<>();
        for (int page = 2; page <= 3; page++) {
            AtomicReference<ArrayList<STVideo>> videos = new AtomicReference<>();
            ProgramRequest more = new ProgramRequest();
            more.setSendProgramLoadMoreListener(videos::set);
            more.ProgramRequestLoadMore(ShowtvApp.program_url + "dizi/sahane-komsular", null, "BÖLÜMLER", page);
            pageSizes.add(await(videos).size());
        }
        assertEquals(List.of(2, 0), pageSizes);

        AtomicReference<ArrayList<STProgram>> films = new AtomicReference<>();
        ProgramRequest list = new ProgramRequest();
        list.setSendProgramListListener(films::set);
        list.ProgramListRequest(ShowtvApp.program_list_url + "filmler", null);
        assertTrue(await(films).stream().allMatch(p -> p.getUrl().startsWith("/program/film/")));
    }

    @Test
    public void videoDetailHasItsEpisodesPartsInOrder() {
        AtomicReference<STVideoDetail> answer = new AtomicReference<>();
        VideoDetailRequest request = new VideoDetailRequest();
        request.setSendVideoDetailListener(answer::set);
        request.VideoDetailRequest(ShowtvApp.videoDetailUrl + "107", null);
        STVideoDetail detail = await(answer);

        assertEquals(2, detail.getSira());
        assertEquals(List.of(1, 2, 3), detail.getOtherParts().stream().map(STVideo::getOrder).collect(Collectors.toList()));
        assertTrue(detail.getSourceHls().endsWith("media/107.m3u8"));
    }

    @Test
    public void galleriesOfPicturesAndOfNews() {
        AtomicReference<ArrayList<STPicture>> pictures = new AtomicReference<>();
        GalleryRequest galleryRequest = new GalleryRequest();
        galleryRequest.setSendGalleryListener(pictures::set);
        galleryRequest.GalleryRequest(ShowtvApp.base_url + ShowtvApp.galler_url + "301", null);
        assertEquals(5, await(pictures).size());
        assertNotNull(pictures.get().get(0).getPictureInfo().getDescription());

        AtomicReference<ArrayList<STSeriesNews>> news = new AtomicReference<>();
        SeriesNewsRequest seriesNewsRequest = new SeriesNewsRequest();
        seriesNewsRequest.setSendSeriesNewsListener(news::set);
        seriesNewsRequest.SeriesNewsRequest(ShowtvApp.base_url + ShowtvApp.news_url + "401", null);
        assertTrue(await(news).stream().anyMatch(item -> item.getVideoLink() != null));
        assertTrue(news.get().stream().anyMatch(item -> item.getImage().endsWith(".gif")));
    }

    @Test
    public void searchFoldsTurkishLettersAndCaseOnBothSides() {
        int[] plain = search("sahane");
        assertTrue(plain[0] > 0 && plain[4] > 0);
        assertEquals(Arrays.toString(plain), Arrays.toString(search("%C5%9EAHANE")));
        assertEquals("[0, 0, 0, 0, 0]", Arrays.toString(search("zeplin")));
    }

    private static int[] search(String term) {
        AtomicReference<int[]> answer = new AtomicReference<>();
        SearchRequest request = new SearchRequest();
        request.searchRequest(ShowtvApp.search_url + term, null);
        request.setSendCategoryListener((videos, galleries, films, series, programs) ->
                answer.set(new int[]{videos.size(), galleries.size(), films.size(), series.size(), programs.size()}));
        return await(answer);
    }

    @Test
    public void scheduleIsMondayFirstWithTodaysEntryOnAir() {
        AtomicReference<ArrayList<ArrayList<TVSchedule>>> answer = new AtomicReference<>();
        TVScheduleRequest request = new TVScheduleRequest();
        request.setSendTVScheduleListener(answer::set);
        request.TVScheduleRequest(ShowtvApp.yayi_akisi_url, null);
        ArrayList<ArrayList<TVSchedule>> week = await(answer);

        assertEquals(7, week.size());
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        int today = day == Calendar.SUNDAY ? 6 : day - 2;
        for (int i = 0; i < 7; i++) {
            long onAir = week.get(i).stream().filter(entry -> entry.getState().equals("CANLI")).count();
            assertEquals(i == today ? 1 : 0, onAir);
        }
    }

    @Test
    public void liveTokenRunsAnHourAndVideoNewsPagesEndEmpty() {
        AtomicReference<LiveStreamModel> live = new AtomicReference<>();
        TvUrlRequest tvUrlRequest = new TvUrlRequest();
        tvUrlRequest.setSendTVScheduleListener(live::set);
        tvUrlRequest.TvUrlRequest(ShowtvApp.tvURL, null);
        long expiry = Long.parseLong(await(live).getStreamUrl().replaceAll(".*[?&]e=(\\d+).*", "$1"));
        assertEquals(System.currentTimeMillis() / 1000 + 3600, expiry, 60);

        assertEquals(6, videoNewsPage(1));
        assertEquals(2, videoNewsPage(2));
        assertEquals(0, videoNewsPage(3));
    }

    private static int videoNewsPage(int page) {
        AtomicReference<ArrayList<STVideo>> answer = new AtomicReference<>();
        VideoNewsRequest request = new VideoNewsRequest();
        request.setSendMansetListener(answer::set);
        request.VideoNewsRequest(ShowtvApp.video_haberler_url + "&page=" + page, null);
        return await(answer).size();
    }

    @Test
    public void trackingHitReachesTheServerAndNoUrlSendsNothing() {
        String log = TestServer.log(() -> {
            OGezioRequest.oGezioRequest(null);
            OGezioRequest.oGezioRequest("");
            OGezioRequest.oGezioRequest(ShowtvApp.base_url + "izle?video=101");
        }, "izle");
        assertEquals("GET /izle?video=101 204\n", log);
    }
}
