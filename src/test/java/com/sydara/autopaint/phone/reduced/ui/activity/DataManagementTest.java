/*
 * Robolectric tests for the data-management screens: colorant prices, customers, car makers, car
 * models and colour codes. Each test logs in, reaches a screen through the navigation drawer or
 * the Data management menu, works its lists, row popups and dialogs, and checks both the rows
 * shown and the records in app.server. Row helpers scroll a row into view and take the live child
 * view, so clicks land on the adapter's own views and not on copies. toast() clears Robolectric's
 * toast record after each read, so each check sees only the newest toast. detailPrice opens a
 * formula detail as if its code had been scanned, so price edits can be checked against the price
 * a formula shows.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.fragment.TabFragment;
import com.sydara.autopaint.phone.http.CommonOkHttpClient;
import com.sydara.autopaint.phone.reduced.ui.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Data management: prices, customers, car makers, car models and colour codes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DataManagementTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own rule, login,
     * app.context and server data.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void pricesArePagedFilteredAndOneIsEditedWhichTheFormulaDetailFollows() throws Exception {
        ManagerPriceActivity prices = fromDrawer(R.id.slide_price_manage, ManagerPriceActivity.class);
        // Read before any edit, to be compared with the price after it.
        double before = detailPrice();
        ListView list = prices.findViewById(R.id.listview_price);
        // The first page holds 20 rows; the footer tap loads the rest, 28 in all.
        waitRows(list, 20);
        loadMore(list);
        waitRows(list, 28);
        assertEquals("AP-W01", text(row(list, 0), R.id.tv_price_code));
        assertEquals("WB-A06", text(row(list, 27), R.id.tv_price_code));

        prices.findViewById(R.id.fl_price_brand_click).performClick();
        // Picks the first brand in the dialog by position.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_text_list)).performItemClick(0);
        ((EditText) prices.findViewById(R.id.et_colorant_code)).setText("u05");
        prices.findViewById(R.id.tv_query_search).performClick();
        // The filter "u05" matches AP-U05 whatever the case; 3 rows are left, with it first.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 3 && "AP-U05".equals(text(row(list, 0), R.id.tv_price_code)));

        // A 4 l can at 200, of which 80 % is paid.
        row(list, 0).findViewById(R.id.cb_price_single).performClick();
        // With a single row ticked, the title button opens the single-price edit dialog.
        prices.findViewById(R.id.title_rightTv).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit, R.id.et_edit_single_guige, "4");
        type(edit, R.id.et_edit_single_mianjia, "200");
        type(edit, R.id.et_edit_single_rate, "80");
        // The real price, 200 × 80 % = 160, is typed by hand, not worked out by the dialog.
        type(edit, R.id.et_edit_single_shijia, "160");
        edit.findViewById(R.id.tv_commit).performClick();
        // The row shows the new price as "160.0", formatted as a double.
        AppTestSupport.waitUntil(() -> "160.0".equals(text(row(list, 0), R.id.tv_price_real_value)));
        JsonObject blue = app.server.find("Colorants", "ColorantId", 5);
        assertEquals(160, blue.get("Price").getAsDouble(), 0);
        assertEquals(200, blue.get("ListPrice").getAsDouble(), 0);
        // The rate is typed as a percent and stored as a fraction: 80 gives 0.8.
        assertEquals(0.8, blue.get("PriceRate").getAsDouble(), 1e-9);
        assertEquals(4, blue.get("CanSize").getAsDouble(), 0);
        double after = detailPrice();
        // Lowering the colorant's price lowers the price the formula detail shows.
        assertTrue(after < before);
    }

    @Test
    public void severalPricesRaisedByAPercentAndTheFormulaDetailFollows() throws Exception {
        ManagerPriceActivity prices = fromDrawer(R.id.slide_price_manage, ManagerPriceActivity.class);
        double before = detailPrice();
        ListView list = prices.findViewById(R.id.listview_price);
        waitRows(list, 20);
        ((CheckBox) prices.findViewById(R.id.cb_price_all)).setChecked(true);
        // A 10 % raise multiplies each price by 1.1.
        raiseTicked(prices, "10");
        AppTestSupport.waitUntil(() -> "41.8".equals(text(row(list, 0), R.id.tv_price_real_value)));
        assertEquals(41.8, app.server.find("Colorants", "ColorantId", 1).get("Price").getAsDouble(), 1e-9);
        assertEquals(53.9, app.server.find("Colorants", "ColorantId", 20).get("Price").getAsDouble(), 1e-9);
        assertEquals(61, app.server.find("Colorants", "ColorantId", 21).get("Price").getAsDouble(), 1e-9);
        // The formula detail price rises by the same factor, within 0.01.
        assertEquals(before * 1.1, detailPrice(), 0.01);
    }

    @Test
    public void aFailedBatchIsNotSentAgainWithTheNext() throws Exception {
        ManagerPriceActivity prices = fromDrawer(R.id.slide_price_manage, ManagerPriceActivity.class);
        ListView list = prices.findViewById(R.id.listview_price);
        waitRows(list, 20);
        List<String> sent = new ArrayList<>();
        // Records each request's Ids, then throws for as long as the latest Ids equal the first
        // ones, so the first batch fails and any batch that differs succeeds.
        app.server.route("DataManage/UpdateColorantsPriceByIds", r -> {
            sent.add(r.json.getAsJsonObject().get("Ids").toString());
            if (sent.get(0).equals(sent.get(sent.size() - 1))) {
                throw new IllegalStateException("down");
            }
            return StubServer.ok(null);
        });
        // Rows 0 and 1 are ticked and sent, which fails; both are then unticked before rows 2 and
        // 3 are ticked.
        for (int i = 0; i < 4; i++) {
            row(list, i).findViewById(R.id.cb_price_single).performClick();
            if (i == 1) {
                raiseTicked(prices, "5");
                AppTestSupport.waitUntil(() -> "Submit failed".equals(AppTestSupport.lastToast()));
                row(list, 0).findViewById(R.id.cb_price_single).performClick();
                row(list, 1).findViewById(R.id.cb_price_single).performClick();
            }
        }
        raiseTicked(prices, "5");
        AppTestSupport.waitUntil(() -> sent.size() > 1 && !sent.get(0).equals(sent.get(sent.size() - 1)));
        // The last batch holds only the ids of rows 2 and 3, [3,4], so the ids that failed are not
        // carried into it.
        assertEquals("[3,4]", sent.get(sent.size() - 1));
    }

    @Test
    public void priceEditMistakesAreRefusedBeforeAnyRequest() throws Exception {
        ManagerPriceActivity prices = fromDrawer(R.id.slide_price_manage, ManagerPriceActivity.class);
        ListView list = prices.findViewById(R.id.listview_price);
        waitRows(list, 20);
        prices.findViewById(R.id.title_rightTv).performClick();
        // The edit button with nothing ticked is refused.
        assertEquals("Please select an item first", toast());

        row(list, 0).findViewById(R.id.cb_price_single).performClick();
        prices.findViewById(R.id.title_rightTv).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // An empty real price is refused on commit.
        type(edit, R.id.et_edit_single_shijia, "");
        edit.findViewById(R.id.tv_commit).performClick();
        assertEquals("Real price cannot be empty", toast());
        type(edit, R.id.et_edit_single_shijia, "30");
        // A specification of 0.001 is refused with the "greater than 0" message.
        type(edit, R.id.et_edit_single_guige, "0.001");
        edit.findViewById(R.id.tv_commit).performClick();
        assertEquals("Specification must be greater than 0", toast());
        // Closed without saving, while row 0 stays ticked.
        edit.dismiss();

        // With rows 0 and 1 both ticked, the title button opens the rate dialog instead.
        row(list, 1).findViewById(R.id.cb_price_single).performClick();
        prices.findViewById(R.id.title_rightTv).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // An empty rate and a rate of 0 are each refused.
        rate.findViewById(R.id.tv_commit).performClick();
        assertEquals("Rate cannot be empty", toast());
        type(rate, R.id.et_price_rate, "0");
        rate.findViewById(R.id.tv_commit).performClick();
        assertEquals("Rate must be greater than 0", toast());
        idle();
        // Neither colorant got a ListPrice, so no edit was stored.
        assertFalse(app.server.find("Colorants", "ColorantId", 1).has("ListPrice"));
        assertFalse(app.server.find("Colorants", "ColorantId", 2).has("ListPrice"));
    }

    @Test
    public void customersAreListedAddedEditedAndDeleted() throws Exception {
        ManagerCustomerActivity customers = fromDrawer(R.id.slide_custom_manage, ManagerCustomerActivity.class);
        ListView list = customers.findViewById(R.id.listview_customer);
        // The list starts with 3 customers.
        waitRows(list, 3);
        ((EditText) customers.findViewById(R.id.et_customer_name)).setText("fleet");
        customers.findViewById(R.id.tv_query_search).performClick();
        // The filter "fleet" is matched whatever the case.
        AppTestSupport.waitUntil(() -> list.getCount() == 1 && "Fleet Services Ltd".equals(text(row(list, 0), R.id.tv_customer_name)));
        customers.findViewById(R.id.tv_query_reset).performClick();
        // Reset brings back the full list.
        waitRows(list, 3);

        customers.findViewById(R.id.title_rightTv).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        type(add, R.id.et_edit_single_customer_name, "Body Works");
        type(add, R.id.et_edit_single_customer_rate, "7.5");
        type(add, R.id.et_edit_single_city, "Ogdenville");
        // iv_right01 in the customer dialog is its confirm button.
        add.findViewById(R.id.iv_right01).performClick();
        waitRows(list, 4);
        // The new customer is added as the last row.
        assertEquals("Body Works", text(row(list, 3), R.id.tv_customer_name));
        JsonObject added = app.server.find("Customers", "CustomerName", "Body Works");
        // Stored under UserId 1, with the discount typed as 7.5.
        assertEquals(1, added.get("UserId").getAsInt());
        assertEquals(7.5, added.get("Discount").getAsDouble(), 0);

        customers.findViewById(R.id.title_rightTv).performClick();
        // Types into the same Dialog object as before, so the add button shows that dialog again
        // and does not build a new one.
        type(add, R.id.et_edit_single_customer_name, "City Body Shop");
        add.findViewById(R.id.iv_right01).performClick();
        // A name already in use is refused.
        AppTestSupport.waitUntil(() -> "Customer already exists".equals(AppTestSupport.lastToast()));

        // Ticking a row and pressing edit opens the dialog filled with that customer.
        row(list, 3).findViewById(R.id.cb_customer_single).performClick();
        customers.findViewById(R.id.tv_customer_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Body Works", ((EditText) edit.findViewById(R.id.et_edit_single_customer_name)).getText().toString());
        type(edit, R.id.et_edit_single_city, "Capital City");
        edit.findViewById(R.id.iv_right01).performClick();
        // The city changes both in the row and on the server.
        AppTestSupport.waitUntil(() -> "Capital City".equals(text(row(list, 3), R.id.tv_customer_city)));
        assertEquals("Capital City", app.server.find("Customers", "CustomerName", "Body Works").get("City").getAsString());

        row(list, 3).findViewById(R.id.cb_customer_single).performClick();
        // Delete goes through without a confirm dialog, and the list goes back to 3 rows.
        customers.findViewById(R.id.tv_customer_delete).performClick();
        waitRows(list, 3);
        assertNull(app.server.find("Customers", "CustomerName", "Body Works"));
    }

    @Test
    public void customerMistakesAreRefusedBeforeAnyRequest() throws Exception {
        ManagerCustomerActivity customers = fromDrawer(R.id.slide_custom_manage, ManagerCustomerActivity.class);
        ListView list = customers.findViewById(R.id.listview_customer);
        waitRows(list, 3);
        customers.findViewById(R.id.tv_customer_edit).performClick();
        // Edit and delete with nothing ticked are each refused.
        assertEquals("Please select an item first", toast());
        customers.findViewById(R.id.tv_customer_delete).performClick();
        assertEquals("Please select an item first", toast());
        customers.findViewById(R.id.title_rightTv).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        type(add, R.id.et_edit_single_customer_name, "  ");
        add.findViewById(R.id.iv_right01).performClick();
        // A name of spaces only is refused, so the name is trimmed.
        assertEquals("Name cannot be empty", toast());
        idle();
        // The table keeps its 5 records.
        assertEquals(5, app.server.table("Customers").size());
    }

    @Test
    public void carMakersAreFilteredAddedRenamedAndDeleted() throws Exception {
        ManagerMakerActivity makers = fromDataManager(R.id.tv_datamanager_maker, ManagerMakerActivity.class);
        ListView list = makers.findViewById(R.id.listview_maker);
        // The maker list starts with 6 rows.
        waitRows(list, 6);
        search(makers, "toy");
        // getCount includes any header and footer views, and 3 here comes with Toyota first.
        AppTestSupport.waitUntil(() -> list.getCount() == 3 && "Toyota".equals(text(row(list, 0), R.id.tv_item_maker_name)));
        makers.findViewById(R.id.tv_query_reset).performClick();

        add(makers, "Lada");
        // A new maker is added as row 6 and stored with UserId 1.
        waitRows(list, 7);
        assertEquals("Lada", text(row(list, 6), R.id.tv_item_maker_name));
        assertEquals(1, app.server.find("AutoFac", "AutoName", "Lada").get("UserId").getAsInt());
        // "toyota" is refused although the stored name is "Toyota", so the duplicate check ignores
        // case.
        add(makers, "toyota");
        AppTestSupport.waitUntil(() -> "Manufacturer already exists".equals(AppTestSupport.lastToast()));

        rename(list, 6, "Lada Auto");
        AppTestSupport.waitUntil(() -> "Lada Auto".equals(text(row(list, 6), R.id.tv_item_maker_name)));
        // The old name is gone, so a rename changes the record rather than adding one.
        assertNull(app.server.find("AutoFac", "AutoName", "Lada"));
        rowMenu(list, 0, R.id.ll_maker_delete);
        // The maker in row 0 is in use, and deleting it is refused with this toast.
        AppTestSupport.waitUntil(() -> "Delete failed. Manufacturer is in use.".equals(AppTestSupport.lastToast()));
        rowMenu(list, 6, R.id.ll_maker_delete);
        // A maker that is not in use is deleted from both the list and the server.
        waitRows(list, 6);
        assertNull(app.server.find("AutoFac", "AutoName", "Lada Auto"));
    }

    @Test
    public void carModelsOfAMakerAreAddedRenamedAndDeleted() throws Exception {
        ManagerAutoActivity autos = fromDataManager(R.id.tv_datamanager_auto, ManagerAutoActivity.class);
        // Lets the screen's start-up requests answer before the maker picker opens.
        idle();
        autos.findViewById(R.id.ll_select_maker).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView makers = picker.findViewById(R.id.listview_query_result);
        assertEquals(6, makers.getCount());
        type(picker, R.id.et_search, "toy");
        AppTestSupport.waitUntil(() -> makers.getCount() == 1);
        type(picker, R.id.et_search, "");
        // Clearing the filter brings back all 6 makers.
        AppTestSupport.waitUntil(() -> makers.getCount() == 6);
        type(picker, R.id.et_search, "hon");
        AppTestSupport.waitUntil(() -> makers.getCount() == 1);
        shadowOf(makers).performItemClick(0);
        // Picking from the filtered list sets the maker label.
        assertEquals("Honda", ((TextView) autos.findViewById(R.id.tv_select_maker)).getText().toString());

        ListView list = autos.findViewById(R.id.listview_maker);
        search(autos, "");
        // An empty search lists every model of the chosen maker, with Civic first.
        AppTestSupport.waitUntil(() -> list.getCount() > 2 && "Civic".equals(text(row(list, 0), R.id.tv_item_maker_name)));
        // models is taken as getCount minus 2, and waitRows(list, models + 1) then expects one
        // more row after the add.
        int models = list.getCount() - 2;
        add(autos, "Jazz");
        waitRows(list, models + 1);
        JsonObject jazz = app.server.find("Autos", "AutoName", "Jazz");
        // The new model is stored with the maker's id in MasterId.
        assertEquals(2, jazz.get("MasterId").getAsInt());
        add(autos, "civic");
        // "civic" is refused as a duplicate of Civic, so the check ignores case.
        AppTestSupport.waitUntil(() -> "Car model already exists".equals(AppTestSupport.lastToast()));

        rename(list, models, "Jazz Hybrid");
        AppTestSupport.waitUntil(() -> "Jazz Hybrid".equals(text(row(list, models), R.id.tv_item_maker_name)));
        // The object fetched before the rename already shows the new name, so find returns the
        // stored object itself.
        assertEquals("Jazz Hybrid", jazz.get("AutoName").getAsString());
        rowMenu(list, 0, R.id.ll_maker_delete);
        // A model that is in use cannot be deleted.
        AppTestSupport.waitUntil(() -> "Delete failed. Car model is in use.".equals(AppTestSupport.lastToast()));
        rowMenu(list, models, R.id.ll_maker_delete);
        waitRows(list, models);
        assertNull(app.server.find("Autos", "AutoName", "Jazz Hybrid"));
    }

    @Test
    public void colourCodesAreFilteredAddedRenamedAndDeleted() throws Exception {
        ManagerStandardCodeActivity codes = fromDataManager(R.id.tv_datamanager_colorcode, ManagerStandardCodeActivity.class);
        ListView list = codes.findViewById(R.id.listview_maker);
        // 16 codes, of which the filter "ral" leaves 3.
        waitRows(list, 16);
        search(codes, "ral");
        waitRows(list, 3);
        codes.findViewById(R.id.tv_query_reset).performClick();

        add(codes, "TY-8X8");
        waitRows(list, 17);
        // The new code is added as the last row.
        assertEquals("TY-8X8", text(row(list, 16), R.id.tv_item_maker_name));
        add(codes, "RAL3020");
        // An existing code is refused.
        AppTestSupport.waitUntil(() -> "Color code already exists".equals(AppTestSupport.lastToast()));

        rename(list, 16, "TY-8X9");
        AppTestSupport.waitUntil(() -> "TY-8X9".equals(text(row(list, 16), R.id.tv_item_maker_name)));
        // The renamed code keeps UserId 1.
        assertEquals(1, app.server.find("StandardCodes", "StandardCode", "TY-8X9").get("UserId").getAsInt());
        rowMenu(list, 0, R.id.ll_maker_delete);
        // A code that is in use cannot be deleted, while the unused one at row 16 can.
        AppTestSupport.waitUntil(() -> "Delete failed. Color code is in use.".equals(AppTestSupport.lastToast()));
        rowMenu(list, 16, R.id.ll_maker_delete);
        waitRows(list, 16);
        assertNull(app.server.find("StandardCodes", "StandardCode", "TY-8X9"));
    }

    @Test
    public void emptyNamesAndAMissingMakerAreRefusedBeforeAnyRequest() throws Exception {
        ManagerMakerActivity makers = fromDataManager(R.id.tv_datamanager_maker, ManagerMakerActivity.class);
        waitRows(makers.findViewById(R.id.listview_maker), 6);
        add(makers, "");
        // An empty maker name is refused with the toast asserted here.
        assertEquals("Please select manufacturer", toast());
        // Built directly, without the drawer, while the login from above still holds.
        ManagerStandardCodeActivity codes = Robolectric.buildActivity(ManagerStandardCodeActivity.class).setup().get();
        waitRows(codes.findViewById(R.id.listview_maker), 16);
        add(codes, "");
        assertEquals("Color code cannot be empty", toast());

        ManagerAutoActivity autos = Robolectric.buildActivity(ManagerAutoActivity.class).setup().get();
        idle();
        autos.findViewById(R.id.iv_right01).performClick();
        // With no maker chosen, both add and search on the model screen are refused.
        assertEquals("Please select manufacturer", toast());
        autos.findViewById(R.id.tv_query_search).performClick();
        assertEquals("Please select manufacturer", toast());
        autos.findViewById(R.id.ll_select_maker).performClick();
        // Picks the first maker so that only the empty model name is left to refuse.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_query_result)).performItemClick(0);
        add(autos, "");
        assertEquals("The car cannot be empty", toast());
        idle();
        // None of the three tables gained a record.
        assertEquals(6, app.server.table("AutoFac").size());
        assertEquals(16, app.server.table("StandardCodes").size());
        assertEquals(12, app.server.table("Autos").size());
    }

    @Test
    public void theDataManagementMenusOpenEachScreen() throws Exception {
        DataManagerActivity menu = fromDrawer(R.id.slide_data_manage, DataManagerActivity.class);
        int[] entries = {R.id.tv_datamanager_price, R.id.tv_datamanager_customer, R.id.tv_datamanager_maker,
                R.id.tv_datamanager_auto, R.id.tv_datamanager_colorcode};
        Class<?>[] screens = {ManagerPriceActivity.class, ManagerCustomerActivity.class, ManagerMakerActivity.class,
                ManagerAutoActivity.class, ManagerStandardCodeActivity.class};
        // Each entry starts its screen; getNextStartedActivity takes the intents in order, so one
        // check matches one click.
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app.context).getNextStartedActivity().getComponent().getClassName());
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Puts a TabFragment with an empty argument into the main screen before its shortcuts are
        // tapped.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, TabFragment.newInstance("")).commitNow();
        idle();
        main.findViewById(R.id.tv_formula_shared).performClick();
        // The shared tab has to be open before the price and customer shortcuts are tapped.
        idle();
        main.findViewById(R.id.tv_price_manage_click).performClick();
        assertEquals(ManagerPriceActivity.class.getName(), shadowOf(app.context).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_customer_manage_click).performClick();
        assertEquals(ManagerCustomerActivity.class.getName(), shadowOf(app.context).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** The price the formula detail of colour HO-NH731P shows, reached as after a scan of its code. */
    private double detailPrice() {
        // Starts the result list as after a scan, with the code passed as qr_result.
        Intent scan = new Intent(app.context, QueryResultListActivity.class).putExtra("FormulaType", "6").putExtra("qr_result", "HO-NH731P");
        ListView list = Robolectric.buildActivity(QueryResultListActivity.class, scan).setup().get().findViewById(R.id.listview_result);
        waitRows(list, 1);
        // Position 1 is tapped; waitRows counted one data row plus the list's header and footer
        // views.
        shadowOf(list).performItemClick(1);
        TextView price = app.next(ColorFormulaActivity.class).findViewById(R.id.tv_price_value);
        // parseDouble needs the price text to be a plain number; any other text throws
        // NumberFormatException.
        return Double.parseDouble(price.getText().toString());
    }

    /** Logs in, picks the drawer item and returns the screen it opens. */
    private <T extends Activity> T fromDrawer(int item, Class<T> type) throws Exception {
        // The drawer item is fired through the menu, not tapped as a view.
        MainActivity main = app.startLoggedIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return app.next(type);
    }

    /** Logs in, opens Data management from the drawer and there the entry. */
    private <T extends Activity> T fromDataManager(int entry, Class<T> type) throws Exception {
        // Opens the Data management menu first and then the entry.
        fromDrawer(R.id.slide_data_manage, DataManagerActivity.class).findViewById(entry).performClick();
        return app.next(type);
    }

    private static void search(Activity screen, String text) {
        // The maker and code screens have et_maker_input; the model screen has et_auto_input
        // instead.
        EditText box = screen.findViewById(R.id.et_maker_input);
        ((EditText) (box != null ? box : screen.findViewById(R.id.et_auto_input))).setText(text);
        screen.findViewById(R.id.tv_query_search).performClick();
    }

    /** Edit on the ticked prices, raised by the percent. */
    private static void raiseTicked(ManagerPriceActivity prices, String percent) {
        // Ticked rows go to whichever dialog the title button opens, which the callers expect to
        // be the rate dialog.
        prices.findViewById(R.id.title_rightTv).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        type(rate, R.id.et_price_rate, percent);
        rate.findViewById(R.id.tv_commit).performClick();
    }

    /** The title's add button, the name typed, OK. */
    private static void add(Activity screen, String name) {
        // iv_right01 is the add button on these screens.
        screen.findViewById(R.id.iv_right01).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        type(add, R.id.et_manager_maker, name);
        add.findViewById(R.id.tv_commit).performClick();
    }

    /** A tap on row i, then the popup's edit or delete. */
    private void rowMenu(ListView list, int i, int option) {
        View row = row(list, i);
        // The position is offset by the header views, and the item id passed is 0.
        list.performItemClick(row, i + list.getHeaderViewsCount(), 0);
        // Takes the latest popup window opened on the app context, so it must follow the row tap
        // directly.
        shadowOf(app.context).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    private void rename(ListView list, int i, String name) {
        rowMenu(list, i, R.id.ll_maker_edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        type(edit, R.id.et_manager_maker, name);
        edit.findViewById(R.id.tv_commit).performClick();
    }

    /** The toast just shown (null if none), forgotten for the next check. */
    private static String toast() {
        // The looper is run first so that posted toasts show, then the record is cleared so a
        // later call cannot return this toast.
        shadowOf(Looper.getMainLooper()).idle();
        String text = AppTestSupport.lastToast();
        ShadowToast.reset();
        return text;
    }

    /** Lets the requests under way answer. */
    private static void idle() {
        // Unlike CustomFormulaTest.settle, this does not run the main looper.
        AppTestSupport.waitUntil(() -> CommonOkHttpClient.mOkHttpClient.dispatcher().runningCallsCount() == 0);
    }

    private static void waitRows(ListView list, int rows) {
        // When a ListView has headers or footers, getAdapter returns a wrapper whose count
        // includes them, so they are added to the rows expected.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == rows + list.getHeaderViewsCount() + list.getFooterViewsCount());
    }

    /** Row i (from 0), scrolled into view. */
    private static View row(ListView list, int i) {
        int position = i + list.getHeaderViewsCount();
        // setSelection scrolls the row into view, and running the looper lays it out.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Child indices count from the first visible position; null comes back if the row is not
        // laid out.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A tap on the list's "load more" footer. */
    private static void loadMore(ListView list) {
        // The last adapter entry is the footer; its first child receives the click, and the cast
        // fails if the footer is not a ViewGroup.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
    }

    /**
     * Same as text in CustomFormulaTest, but it searches a view, so it works on rows as well as
     * activities.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }
}
