/*
 * Tests the home tab of MainActivity for user painter against the server started by
 * AppTestSupport: the advert banner, the menu grid and its personalisation on
 * CustomConditionActivity, the title icons, and a guest's menu sending the protected entries to
 * Login. The helpers read grid and list entries by their text, and they read started screens from
 * Robolectric's queue of started activities.
 */
package com.sydara.autopaint.phone.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.reduced.ui.activity.CommendColorListActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.CustomConditionActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.DataManagerActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.LoginActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.MainActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.ManagerCustomerActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.QueryCustomFormulaActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.QueryOemActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.ScanActivity;
import com.sydara.autopaint.phone.reduced.ui.activity.MessageListActivity;
import com.sydara.autopaint.phone.utils.PrefUtils;
import com.sydara.autopaint.phone.widget.BannerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home tab: advert banner, the user's menu and its personalisation, the message icon with the unread count. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * The menu is filled asynchronously, so callers get it only after its adapter is set.
     */
    private static GridView loadedMenu(MainActivity main) {
        GridView menu = main.findViewById(R.id.gv_home_menu);
        AppTestSupport.waitUntil(() -> menu.getAdapter() != null);
        return menu;
    }

    private static List<String> labels(ListAdapter adapter) {
        List<String> texts = new ArrayList<>();
        // The entry text is whatever String.valueOf gives for each adapter item.
        for (int i = 0; i < adapter.getCount(); i++) texts.add(String.valueOf(adapter.getItem(i)));
        return texts;
    }

    private static void click(GridView menu, String label) {
        // The entry is found by its label, so the label must match the adapter's text exactly.
        int i = labels(menu.getAdapter()).indexOf(label);
        menu.performItemClick(null, i, i);
    }

    /** Taps the menu entry: the screen it starts. */
    private String tap(GridView menu, String label) {
        click(menu, label);
        // getNextStartedActivity removes the intent from the queue, so each tap reads only the
        // screen it started.
        return shadowOf(app.context).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bannerMenuAndPersonalising() throws Exception {
        MainActivity main = app.startLoggedIn();
        GridView menu = loadedMenu(main);
        // The seven entries in their first order, with More last.
        assertEquals("[OEM query, Recommended color, Scan, CustomSearch, Data management, CustomerManage, More]",
                labels(menu.getAdapter()).toString());
        BannerView banner = main.findViewById(R.id.banner_home);
        // The banner's first child is its ViewPager; two pages means two adverts were loaded.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        AppTestSupport.waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);

        click(menu, "More");
        CustomConditionActivity custom = app.next(CustomConditionActivity.class);
        ListView shown = custom.findViewById(R.id.lv_custom_change);
        assertEquals("[OemSearch, StandardSearch, FleetSearch, CustomSearch, ApplyFormula, CustomerManage]", labels(shown.getAdapter()).toString());
        // The eye hides FleetSearch (position 2); getView is called again, so the up arrow now
        // acts on CustomSearch, the new position 2, and moves it above StandardSearch.
        shown.getAdapter().getView(2, null, shown).findViewById(R.id.iv_eye).performClick();
        shown.getAdapter().getView(2, null, shown).findViewById(R.id.iv_item_up).performClick();
        ListView hidden = custom.findViewById(R.id.lv_custom_change_hide);
        // A hidden code goes to the end of the hidden list.
        assertEquals("[ShareFormula, MyComment, FleetSearch]", labels(hidden.getAdapter()).toString());
        // The title's right text saves the changes and finishes the screen.
        custom.findViewById(R.id.title_rightTv).performClick();
        AppTestSupport.waitUntil(custom::isFinishing);

        JsonArray saved = app.server.find("Users", "UserId", 1).getAsJsonArray("Menu");
        List<String> visible = new ArrayList<>();
        for (JsonElement e : saved) {
            JsonObject item = e.getAsJsonObject();
            // Each shown code is written with its Sequence so one string checks both the
            // visibility and the new order.
            if (item.get("IsShow").getAsInt() == 1) visible.add(item.get("Code").getAsString() + item.get("Sequence").getAsInt());
        }
        // The five shown codes are numbered 1 to 5 in their new order, and FleetSearch is absent.
        assertEquals("[OemSearch1, CustomSearch2, StandardSearch3, ApplyFormula4, CustomerManage5]", visible.toString());
        // Compared with the first menu, "Scan" (FleetSearch) is gone and "CustomSearch" now comes
        // before "Recommended color" (StandardSearch).
        AppTestSupport.waitUntil(() -> "[OEM query, CustomSearch, Recommended color, Data management, CustomerManage, More]"
                .equals(labels(menu.getAdapter()).toString()));
    }

    @Test
    public void entriesOpenTheirScreensAndGuestsLogInFirst() throws Exception {
        MainActivity main = app.startLoggedIn();
        GridView menu = loadedMenu(main);
        // Each menu entry opens its own screen for a logged-in user.
        assertEquals(QueryOemActivity.class.getName(), tap(menu, "OEM query"));
        assertEquals(CommendColorListActivity.class.getName(), tap(menu, "Recommended color"));
        assertEquals(ScanActivity.class.getName(), tap(menu, "Scan"));
        assertEquals(QueryCustomFormulaActivity.class.getName(), tap(menu, "CustomSearch"));
        assertEquals(DataManagerActivity.class.getName(), tap(menu, "Data management"));
        assertEquals(ManagerCustomerActivity.class.getName(), tap(menu, "CustomerManage"));
        // The first title icon opens the scanner and the second opens the message list.
        main.findViewById(R.id.iv_right01).performClick();
        assertEquals(ScanActivity.class.getName(), shadowOf(app.context).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_right02).performClick();
        assertEquals(MessageListActivity.class.getName(), shadowOf(app.context).getNextStartedActivity().getComponent().getClassName());

        // With UserId "0" saved, the next MainActivity runs as a guest.
        PrefUtils.setString(app.context, "UserId", "0");
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView guestMenu = loadedMenu(guest);
        TextView badge = guest.findViewById(R.id.tv_message_home_count);
        // A guest has no unread count, so the badge becomes hidden.
        AppTestSupport.waitUntil(() -> badge.getVisibility() == View.GONE);
        // OEM query stays open to guests, while Scan, CustomSearch, Data management and the scan
        // icon lead to Login.
        assertEquals(QueryOemActivity.class.getName(), tap(guestMenu, "OEM query"));
        assertEquals(LoginActivity.class.getName(), tap(guestMenu, "Scan"));
        assertEquals(LoginActivity.class.getName(), tap(guestMenu, "CustomSearch"));
        assertEquals(LoginActivity.class.getName(), tap(guestMenu, "Data management"));
        guest.findViewById(R.id.iv_right01).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app.context).getNextStartedActivity().getComponent().getClassName());
    }
}
