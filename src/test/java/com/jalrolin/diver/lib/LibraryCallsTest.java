package com.jalrolin.diver.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.INaviInfoCallback;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.platform.core.f.d;
import com.galvato.amapParts.AmapManager;
import com.jalrolin.diver.AppTestBase;
import com.jalrolin.diver.bean.UserBean;
import com.jalrolin.diver.login.utils.MyDBUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

/** The Baidu suggestion parser, navigation by AmapManager, the user row of MyDBUtils. */
public class LibraryCallsTest extends AppTestBase {

    /** Parses as the SDK hands a response over: the result goes to the parser's listener. */
    private static SuggestionResult parse(String json) {
        SuggestionResult[] out = new SuggestionResult[1];
        d parser = new d();
        parser.a = result -> out[0] = (SuggestionResult) result;
        parser.a(json);
        return out[0];
    }

    @Test
    public void suggestionJsonBecomesTheListWithoutNullsAndWithCoordinatesInTheSdkSystem() {
        String json = "{\"status\":0,\"result\":[{\"name\":\"天津港\",\"city\":\"天津市\",\"district\":\"滨海新区\",\"uid\":\"u1\","
                + "\"location\":{\"lat\":39.0,\"lng\":117.7}},null,{\"name\":\"天津站\",\"city\":\"天津市\",\"district\":\"河北区\",\"uid\":\"u2\"}]}";
        SuggestionResult r = parse(json);
        assertEquals(SearchResult.ERRORNO.NO_ERROR, r.error);
        List<SuggestionResult.SuggestionInfo> l = r.getAllSuggestions();
        assertEquals(2, l.size());
        assertEquals("天津港|天津市|滨海新区|u1|39.0|117.7", l.get(0).key + "|" + l.get(0).city + "|" + l.get(0).district + "|" + l.get(0).uid
                + "|" + l.get(0).pt.latitude + "|" + l.get(0).pt.longitude);
        assertEquals("天津站", l.get(1).key);
        assertNull(l.get(1).pt);
        SDKInitializer.setCoordType(CoordType.GCJ02);
        try {
            SuggestionResult.SuggestionInfo gcj = parse(json).getAllSuggestions().get(0);
            assertEquals(38.994, gcj.pt.latitude, 0.001);             // BD-09 to GCJ-02 moves it a few hundred metres
            assertEquals(117.694, gcj.pt.longitude, 0.001);
        } finally {
            SDKInitializer.setCoordType(CoordType.BD09LL);
        }
    }

    @Test
    public void suggestionStatusAndBrokenBodiesGiveTheirErrors() {
        assertEquals(SearchResult.ERRORNO.SEARCH_SERVER_INTERNAL_ERROR, parse("{\"status\":1}").error);
        assertEquals(SearchResult.ERRORNO.SEARCH_OPTION_ERROR, parse("{\"status\":2,\"result\":[{\"name\":\"x\"}]}").error);
        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, parse("{\"status\":5}").error);
        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, parse("{\"status\":0,\"result\":[]}").error);
        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, parse("<html>502</html>").error);
        assertEquals(SearchResult.ERRORNO.RESULT_NOT_FOUND, parse("").error);
        assertNull(parse("{\"status\":1}").getAllSuggestions());
    }

    @Test
    public void navigationStartsOnlyWithARealCoordinate() {
        List<String> calls = new ArrayList<>();
        INaviInfoCallback cb = new INaviInfoCallback() {
            @Override public void onCalculateRouteSuccess(int[] routeIds) { calls.add("route"); }

            @Override public void onStartNavi(int type) { calls.add("navi"); }
        };
        AmapManager.getInstance().initNavi(app);
        AmapManager.getInstance().startTargetNavi(app, "天津港码头三号库", "39.0851", "117.1994", cb);
        idle();
        assertEquals("[route, navi]", calls.toString());
        assertEquals("天津港码头三号库 39.0851,117.1994", AmapNaviPage.getInstance().getShownParams().getEndPoi().getName() + " "
                + AmapNaviPage.getInstance().getShownParams().getEndPoi().getCoordinate().latitude + ","
                + AmapNaviPage.getInstance().getShownParams().getEndPoi().getCoordinate().longitude);
        for (String[] bad : new String[][]{{"null", "117.1"}, {"39.1", " "}, {null, "117.1"}, {"abc", "117.1"}, {"0", "117.1"}}) {
            AmapManager.getInstance().startTargetNavi(app, "x", bad[0], bad[1], cb);
        }
        AmapManager.getInstance().startTargetNavi(app, "x", 39.1, 0, cb);
        idle();
        assertEquals(2, calls.size());
    }

    @Test
    public void theUserRowIsSavedOnceReplacingTheFormerOne() {
        assertNull(MyDBUtils.getUser());
        for (int i = 0; i < 2; i++) {
            synchronized (DataSupport.class) {                   // holds the background save back while we look
                MyDBUtils.saveUser(new UserBean());              // the former row goes at once, the new one comes later
                assertEquals(0, rows());
            }
            waitUntil("the saved row", () -> rows() == 1);
        }
        assertNotNull(MyDBUtils.getUser());
    }

    private static int rows() {
        try (Cursor c = LitePal.getDatabase().rawQuery("select count(*) from UserBean", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
