/*
 * Robolectric tests for the home tab of MainActivity. Its HomeFragment holds one child fragment
 * per ViewPager page, and each page shows order rows in a BaseQuickAdapter. The static helpers
 * find that fragment, a page's adapter and the row ids, and OrderTakingTest reuses them. Each test
 * logs in through AppTestBase and waits for the fake backend's three waiting orders. It then
 * changes the sort, edits server state, refreshes, pages, switches tabs or opens
 * OrderSearchActivity, polling with waitUntil because every load answers asynchronously.
 */
package com.jalrolin.diver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalrolin.diver.AppTestBase;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.home.activity.OrderSearchActivity;
import com.jalrolin.diver.home.fragment.HomeFragment;
import com.jalrolin.model.EventBaseModel;
import com.jalrolin.view.SortView;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The home tab's three order lists, their sort, paging, refresh and the search screen. */
public class HomeOrdersTest extends AppTestBase {

    /**
     * Makes the field declared on c accessible and returns it; the caller reads it with get on the
     * instance, so a private field inherited from a superclass must be looked up on that
     * superclass.
     */
    static java.lang.reflect.Field field(Class<?> c, Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    public static HomeFragment home(FragmentActivity main) {
        // Only the activity's top-level fragments are scanned; if no HomeFragment is attached yet,
        // the test fails here.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        throw new AssertionError("no home fragment");
    }

    /** The page's list adapter, waiting until its first load has answered. */
    public static BaseQuickAdapter<HomeOrderBean.RowsBean, ?> list(HomeFragment home, int page) {
        // The child fragment index is the pager page: 0 holds the orders to take, 1 the transport
        // list and 2 the completed list. The adapter is returned at once without waiting, so
        // callers poll its data.
        Fragment f = home.getChildFragmentManager().getFragments().get(page);
        RecyclerView rv = f.getView().findViewById(R.id.rv_list);
        return (BaseQuickAdapter<HomeOrderBean.RowsBean, ?>) rv.getAdapter();
    }

    public static List<String> ids(BaseQuickAdapter<HomeOrderBean.RowsBean, ?> a) {
        List<String> l = new ArrayList<>();
        // A row with a vehicle-order id reports that id, and other rows fall back to their demand
        // id. So waiting orders read as D3xxx and the completed list reads as DV8001.
        for (HomeOrderBean.RowsBean r : a.getData()) l.add(r.getDemindVehicleId() == null ? r.getDemindId() : r.getDemindVehicleId());
        return l;
    }

    @Test
    public void homeTabListsSortAndSwitch() throws ReflectiveOperationException {
        login("13800000001", "driver123");
        MainActivity main = opened(MainActivity.class);
        HomeFragment home = home(main);
        BaseQuickAdapter<HomeOrderBean.RowsBean, ?> wait = list(home, 0);
        waitUntil("orders to take", () -> wait.getData().size() == 3);
        assertEquals("[D3001, D3003, D3002]", ids(wait).toString());   // default B: latest load start first
        SortView sort = home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.sort_view);
        sort.getChildAt(3).performClick();                                // D: highest freight first
        // The list reloads asynchronously, so this polls until the first and last ids fit the
        // descending freight order; D3001 is in the middle.
        waitUntil("sorted by freight", () -> ids(wait).get(0).equals("D3002") && ids(wait).get(2).equals("D3003"));
        sort.getChildAt(2).performClick();                                // C: lowest freight first
        waitUntil("sorted by freight asc", () -> ids(wait).toString().equals("[D3003, D3001, D3002]"));
        // ten more orders on the backend: a pull to refresh shows the first page of ten, the list's end loads the second
        for (int i = 0; i < 10; i++) {
            // Each copy clones the first stored order and only renames its demand id, so all ten
            // pass the same filters. The backend then holds thirteen waiting orders.
            JsonObject o = server.state().getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
            o.addProperty("demindId", "D39" + i);
            server.state().getAsJsonArray("orders").add(o);
        }
        Fragment f = home.getChildFragmentManager().getFragments().get(0);
        // The listener is read from SwipeRefreshLayout's private mListener field and invoked
        // directly, the call a pull gesture would make.
        SwipeRefreshLayout refresh = f.getView().findViewById(R.id.refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, refresh, "mListener").get(refresh)).onRefresh();
        // The check uses at least ten rather than exactly ten so it still passes if the second
        // page has already arrived.
        waitUntil("the first page", () -> wait.getData().size() >= 10);
        RecyclerView rv = f.getView().findViewById(R.id.rv_list);
        // Binding position 10, one past the ten rows, binds the list's end row the way scrolling
        // would. It is skipped when the size is no longer ten because the next page has already
        // loaded.
        if (wait.getData().size() == 10) OrderTakingTest.bind(wait, rv, 10);     // the list's end row asks for the next page
        waitUntil("the second page", () -> wait.getData().size() == 13);
        // Counting distinct ids shows that the second page appended three new orders rather than
        // repeating rows from the first page.
        assertEquals(13, new java.util.HashSet<>(ids(wait)).size());
        ViewPager pager = home.getView().findViewById(R.id.view_pager);
        // The event's last argument "3" is expected to land the pager on index 2, the completed
        // list.
        EventBus.getDefault().post(new EventBaseModel(true, "首页切换tab页", "3"));
        waitUntil("the completed list", () -> pager.getCurrentItem() == 2 && list(home, 2) != null && list(home, 2).getData().size() == 1);
        assertEquals("[DV8001]", ids(list(home, 2)).toString());
        ((ViewGroup) home.getView().findViewById(R.id.ll_tab)).getChildAt(1).performClick();
        // The wait only checks that the transport page's adapter exists. The idle below lets that
        // page's load answer before its emptiness is asserted.
        waitUntil("the transport list", () -> pager.getCurrentItem() == 1 && list(home, 1) != null);
        idle();
        assertEquals(0, list(home, 1).getData().size());
    }

    /** The NumberPicker wheels of the picker shown over a screen. */
    static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        // The walk is depth first, so wheels come out in layout order and index 0 is the leftmost
        // column.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Taps the goods row until its picker shows: before the goods list has loaded, a tap only fetches it again. */
    void openGoods(Activity a) {
        // The condition itself taps the row, so every poll taps again until a wheel appears. A
        // failed or pending fetch is just retried by the next poll.
        waitUntil("the goods picker", () -> {
            a.findViewById(R.id.ll_goods).performClick();
            return !wheels(a.getWindow().getDecorView(), new ArrayList<>()).isEmpty();
        });
    }

    /** Sets the shown picker's wheels and presses its submit button. */
    void pick(Activity a, int one, int two) {
        waitUntil("a picker", () -> !wheels(a.getWindow().getDecorView(), new ArrayList<>()).isEmpty());
        List<NumberPicker> w = wheels(a.getWindow().getDecorView(), new ArrayList<>());
        // The values are wheel indices, not labels; (0, 0) picks the first entry of each column.
        w.get(0).setValue(one);
        // The submit button is reached from the first wheel's grandparent. Its first child is the
        // button bar, whose second child is submit, so a change to the picker layout breaks this
        // path.
        w.get(1).setValue(two);
        ((ViewGroup) ((ViewGroup) w.get(0).getParent().getParent()).getChildAt(0)).getChildAt(1).performClick();
    }

    static void pickDate(int y, int m, int d) {
        // The latest dialog is used, so this must follow the click that opened the date picker.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero based, so a month given as 1 to 12 is lowered by one:
        // 12 becomes 11.
        dialog.updateDate(y, m - 1, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the posted work, so the field text or a rejection toast is in place for the
        // next assertion.
        idle();
    }

    @Test
    public void searchFiltersTheListThatAsked() {
        login("13800000001", "driver123");
        HomeFragment home = home(opened(MainActivity.class));
        BaseQuickAdapter<HomeOrderBean.RowsBean, ?> wait = list(home, 0);
        waitUntil("orders to take", () -> wait.getData().size() == 3);
        SortView sort = home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.sort_view);
        // The sort view's fifth child opens the search screen for this list.
        sort.getChildAt(4).performClick();
        OrderSearchActivity search = opened(OrderSearchActivity.class);
        assertTrue(texts(search), texts(search).contains("预约中运单"));
        openGoods(search);
        // The first goods category and its first item fill both goods fields asserted below.
        pick(search, 0, 0);
        assertEquals("螺纹钢", ((TextView) search.findViewById(R.id.tv_goods)).getText().toString());
        assertEquals("钢材", ((TextView) search.findViewById(R.id.tv_goods_one)).getText().toString());
        search.findViewById(R.id.tv_end_city).performClick();
        // Second entry of the first column with the first entry of the second: the chosen
        // destination city.
        pick(search, 1, 0);
        assertEquals("天津市天津市", ((TextView) search.findViewById(R.id.tv_end_city)).getText().toString());
        search.findViewById(R.id.tv_start_date).performClick();
        pickDate(2026, 12, 21);
        assertEquals("2026-12-21", ((TextView) search.findViewById(R.id.tv_start_date)).getText().toString());
        search.findViewById(R.id.tv_end_date).performClick();
        pickDate(2026, 12, 20);
        assertEquals("结束时间不能早于起始时间", toast());
        // Only D3001 matches the chosen goods, destination and start day; the rejected end day
        // adds no filter.
        search.findViewById(R.id.tv_search).performClick();
        waitUntil("the filtered list", () -> ids(wait).toString().equals("[D3001]"));
        sort.getChildAt(4).performClick();
        // A fresh search screen is opened, and its reset brings back the unfiltered list of three.
        opened(OrderSearchActivity.class).findViewById(R.id.tv_reset).performClick();
        waitUntil("the whole list", () -> wait.getData().size() == 3);
    }

    /** Opens the search screen of the orders to take. */
    OrderSearchActivity search(HomeFragment home) {
        ((SortView) home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.sort_view)).getChildAt(4).performClick();
        return opened(OrderSearchActivity.class);
    }

    /** Logs in and waits for the orders to take. */
    HomeFragment home() {
        login("13800000001", "driver123");
        HomeFragment home = home(opened(MainActivity.class));
        waitUntil("orders to take", () -> list(home, 0).getData().size() == 3);
        return home;
    }

    @Test
    public void goodsPickerLoadsAfterAFailedFetch() throws IOException {
        HomeFragment home = home();
        int dead;
        // Binding port 0 takes a free port, and the try block closes it, so nothing listens there
        // afterwards. Setting http.proxyPort to that port makes requests routed through it fail
        // until the property is set back to the fake server's port.
        try (ServerSocket s = new ServerSocket(0)) {
            dead = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(dead));     // the network drops as the search opens
        OrderSearchActivity search = search(home);
        // The goods fetch started when the search screen opens fails and shows the network error
        // toast.
        waitUntil("the failed goods list", () -> ShadowToast.showedToast(app.getString(R.string.utils_net_error)));
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // With the network back, openGoods keeps tapping until a wheel appears. This passes only
        // if a tap after the failed fetch refetches the goods.
        openGoods(search);
    }

    @Test
    public void reopenedSearchKeepsItsDates() {
        HomeFragment home = home();
        OrderSearchActivity search = search(home);
        search.findViewById(R.id.tv_start_date).performClick();
        pickDate(2026, 12, 21);
        search.findViewById(R.id.tv_search).performClick();
        // A second search screen opened from the same list shows the start day picked on the first
        // one.
        OrderSearchActivity again = search(home);
        assertEquals("2026-12-21", ((TextView) again.findViewById(R.id.tv_start_date)).getText().toString());
        again.findViewById(R.id.tv_end_date).performClick();
        pickDate(2026, 12, 20);
        assertEquals("结束时间不能早于起始时间", toast());
        // An end day earlier than the start leaves the end field empty as well as showing the
        // toast.
        assertEquals("", ((TextView) again.findViewById(R.id.tv_end_date)).getText().toString());
    }
}
