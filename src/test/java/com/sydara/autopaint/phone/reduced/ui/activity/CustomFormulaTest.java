/*
 * Robolectric tests drive the custom-formula screens end to end through the UI: log in, open the
 * custom search from the home menu grid, then add, edit, delete, share and comment on formulas,
 * checking both the views and the records app.server holds afterwards. The static helpers find a
 * list row by the text any TextView in it shows, tap it, fill dialog fields and run the main
 * looper, while settle waits for OkHttp's dispatcher to have no running calls. openQuery must run
 * before the field query is read, and openDetail also sets result, which the edit and delete tests
 * watch after the detail screen finishes. Dialog helpers take ShadowDialog.getLatestDialog(), so
 * each must follow right after the click that opens its dialog.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.http.CommonOkHttpClient;
import com.sydara.autopaint.phone.reduced.ui.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Custom formulas: add, edit, delete, share, comments, and the checks of the add form. */
@RunWith(RobolectricTestRunner.class)
public class CustomFormulaTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own rule and with it the
     * login helper, app.next, app.context and the server data that the assertions read back.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /** The last toast, once the main looper has run the posted ones. */
    static String toast() {
        // Runs the toasts that callbacks posted to the main looper; without this, lastToast could
        // still return an older toast.
        shadowOf(Looper.getMainLooper()).idle();
        return AppTestSupport.lastToast();
    }

    /** Waits until the app's requests have been answered and their replies handled. */
    static void settle() {
        // runningCallsCount covers only calls already executing on the shared client, not queued
        // ones, so the condition passed to waitUntil is that no call is currently in flight.
        AppTestSupport.waitUntil(() -> CommonOkHttpClient.mOkHttpClient.dispatcher().runningCallsCount() == 0);
        // The looper is then run so that reply handlers posted to it take effect; the toast text
        // itself is dropped here.
        toast();
    }

    /**
     * Throws NullPointerException if the id is not in the activity and ClassCastException if the
     * view is not a TextView.
     */
    static String text(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of a list that shows the text, tapped. */
    static void tapRow(ListView list, String rowText) {
        // The rows may appear only after a reply has filled the adapter, so the index is looked up
        // once the condition holds and then again, since the lambda cannot return it.
        AppTestSupport.waitUntil(() -> rowOf(list, rowText) >= 0);
        int i = rowOf(list, rowText);
        // A null view is passed and position and id are both i, so the click listener has to work
        // from the position alone.
        list.performItemClick(null, i, i);
    }

    /**
     * Each row is built fresh with getView(i, null, list), so rows that are off screen are checked
     * too; the first match wins and -1 means no adapter or no match.
     */
    static int rowOf(ListView list, String rowText) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), rowText)) return i;
        }
        return -1;
    }

    /** Whether the view or one of its children is a TextView with the text. */
    static boolean shows(View v, String s) {
        // The match is exact and case-sensitive on the whole text, and a TextView is checked only
        // itself, never its children; an EditText counts, since it is a TextView.
        if (v instanceof TextView) return s.equals(((TextView) v).getText().toString());
        // Depth-first over the children, stopping at the first hit.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    /**
     * Kept so that the add test can watch the search page rebuild its grid after the form closes.
     */
    QueryCustomFormulaActivity query;
    /**
     * Read after the detail screen finishes, to see the result list reload;
     * addedFormulaIsSavedAndFound declares a local of the same name that hides it.
     */
    QueryResultListActivity result;

    /** Logs in and opens the custom formula search from the home menu. */
    void openQuery() throws Exception {
        // Every flow in this class starts from a logged-in main screen.
        MainActivity main = app.startLoggedIn();
        GridView menu = main.findViewById(R.id.gv_home_menu);
        // The menu adapter may be set only after start-up, so items are read once it exists.
        AppTestSupport.waitUntil(() -> menu.getAdapter() != null);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // There is no break, so every item equal to "CustomSearch" is clicked; getItem has to
            // return that String for equals to match.
            if ("CustomSearch".equals(menu.getAdapter().getItem(i))) menu.performItemClick(null, i, i);
        }
        query = app.next(QueryCustomFormulaActivity.class);
        // The search grid getting an adapter is taken as the sign that the page is ready for taps.
        AppTestSupport.waitUntil(() -> ((GridView) query.findViewById(R.id.query_gridview)).getAdapter() != null);
    }

    /** The custom search with no conditions, then the detail of the row with the code. */
    ColorFormulaActivity openDetail(String code) throws Exception {
        openQuery();
        // Searching before any condition is set, so the list holds every custom formula the server
        // returns.
        query.findViewById(R.id.tv_query_search).performClick();
        result = app.next(QueryResultListActivity.class);
        tapRow(result.findViewById(R.id.listview_result), code);
        return app.next(ColorFormulaActivity.class);
    }

    AddCustomFormulaActivity openAddForm() throws Exception {
        openQuery();
        // iv_right03 on the search page opens the add form.
        query.findViewById(R.id.iv_right03).performClick();
        AddCustomFormulaActivity add = app.next(AddCustomFormulaActivity.class);
        // ll_save_content becoming visible is taken as the sign that the form is ready to fill.
        AppTestSupport.waitUntil(() -> add.findViewById(R.id.ll_save_content).getVisibility() == View.VISIBLE);
        return add;
    }

    /** Picks colorants in the current layer's colorant dialog and confirms them. */
    static void pickColorants(AddCustomFormulaActivity add, String... codes) {
        // Opens the colorant dialog for the layer that was added last; the dialog is taken as the
        // latest one, so nothing else may open in between.
        add.findViewById(R.id.fl_save_colorrants_click).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        for (String code : codes) tapRow(d.findViewById(R.id.lv_text_list), code);
        d.findViewById(R.id.tv_choose_sure).performClick();
    }

    /**
     * Types into a row view that the adapter builds anew, not the one on screen; the saved Amount
     * of 250.5 asserted later shows that the value reaches the form's data this way.
     */
    static void typeAmount(ListView layer, int row, String amount) {
        ((EditText) layer.getAdapter().getView(row, null, layer).findViewById(R.id.et_layor_colorrants_amount_value)).setText(amount);
    }

    @Test
    public void addedFormulaIsSavedAndFound() throws Exception {
        // The form opens with the brand AutoPro already chosen.
        AddCustomFormulaActivity add = openAddForm();
        assertEquals("AutoPro", text(add, R.id.tv_save_brand));

        add.findViewById(R.id.fl_save_brand_click).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_text_list), "ColorLine");
        // A new brand reloads its products; waiting for the default product label makes sure the
        // product dialog then lists ColorLine's products.
        AppTestSupport.waitUntil(() -> "CL 2K Acrylic".equals(text(add, R.id.tv_save_product)));
        add.findViewById(R.id.fl_save_product_click).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_text_list), "CL Waterborne");

        add.findViewById(R.id.fl_save_standard_color_click).performClick();
        Dialog codes = ShadowDialog.getLatestDialog();
        ((EditText) codes.findViewById(R.id.et_search)).setText("ty-1");
        tapRow(codes.findViewById(R.id.listview_query_result), "TY-1F7");
        codes.findViewById(R.id.tv_choose_sure).performClick();
        assertEquals("TY-1F7", text(add, R.id.tv_save_standard_color));

        add.findViewById(R.id.fl_save_maker_click).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.listview_query_result), "Ford");
        // The maker's models are loaded by a request, so it must be answered before the model
        // dialog opens.
        settle();
        add.findViewById(R.id.fl_save_auto_click).performClick();
        Dialog autos = ShadowDialog.getLatestDialog();
        tapRow(autos.findViewById(R.id.listview_query_result), "Transit");
        autos.findViewById(R.id.tv_choose_sure).performClick();
        assertEquals("Transit", text(add, R.id.tv_save_auto));

        add.findViewById(R.id.fl_save_year_click).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_text_list), "2019");
        add.findViewById(R.id.fl_save_color_type_click).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_text_list), "Solid");
        add.findViewById(R.id.fl_save_color_group_click).performClick();
        Dialog groups = ShadowDialog.getLatestDialog();
        tapRow(groups.findViewById(R.id.lv_text_list), "White");
        groups.findViewById(R.id.tv_choose_sure).performClick();
        add.findViewById(R.id.fl_save_customer_click).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.lv_text_list), "Fleet Services Ltd");
        ((EditText) add.findViewById(R.id.et_save_colordes)).setText("Van white");
        add.findViewById(R.id.fl_save_rgb_click).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.color_picker_hex)).setText("F2F2EE");
        picker.findViewById(R.id.color_picker_ok).performClick();
        assertEquals("F2F2EE", text(add, R.id.tv_save_rgb));

        // Colorants are picked on the second tab of the form.
        add.findViewById(R.id.tv_tab_colorantinfo).performClick();
        pickColorants(add, "CL-W01", "CL-B02");
        ListView layer1 = add.findViewById(R.id.lv_save_layor01);
        // Two colorants picked give two rows in layer 1.
        assertEquals(2, layer1.getAdapter().getCount());
        typeAmount(layer1, 0, "250.5");
        // Adds layer 2; pickColorants then fills that layer with CL-R03.
        add.findViewById(R.id.tv_add_layor).performClick();
        pickColorants(add, "CL-R03");

        GridView grid = query.findViewById(R.id.query_gridview);
        // The current adapter is kept so that a reload can be spotted later by identity, not by
        // its content.
        Object builtBefore = grid.getAdapter();
        add.findViewById(R.id.title_rightTv).performClick();
        // A save that succeeds finishes the form, so this waits for isFinishing.
        AppTestSupport.waitUntil(add::isFinishing);
        assertEquals("Submit finished", AppTestSupport.lastToast());
        // Looks up the new record by the code picked in the form and checks that every field
        // chosen above was stored.
        JsonObject saved = app.server.find("Formulas", "InnerColorCode", "TY-1F7");
        assertEquals(4, saved.get("FormulaType").getAsInt());
        assertEquals("Van white", StubServer.str(saved, "ColorDescribe"));
        assertEquals("F2F2EE", StubServer.str(saved, "Rgb"));
        assertEquals(3, saved.get("ManufactureId").getAsInt());
        assertEquals("[106]", saved.get("AutoIds").toString());
        assertEquals("2019", StubServer.str(saved, "Year"));
        assertEquals(1, saved.get("ColorTypeId").getAsInt());
        assertEquals("[1]", saved.get("ColorGroupIds").toString());
        assertEquals(3, saved.get("CustomerId").getAsInt());
        JsonObject bf = saved.getAsJsonArray("BrandFormulas").get(0).getAsJsonObject();
        assertEquals(4, bf.get("ProductId").getAsInt());
        JsonArray layers = bf.getAsJsonArray("Versions").get(0).getAsJsonObject().getAsJsonArray("Layers");
        // Two layers filled give two entries in Layers.
        assertEquals(2, layers.size());
        // The amount typed into row 0 of layer 1 is stored as the first colorant's Amount, 250.5,
        // within 0.001.
        assertEquals(250.5, layers.get(0).getAsJsonObject().getAsJsonArray("Colorants").get(0).getAsJsonObject().get("Amount").getAsDouble(), 0.001);

        // The search page reloads on the broadcast, with a new grid adapter once the init reply has landed; the new formula is
        // then found under its brand and product.
        AppTestSupport.waitUntil(() -> grid.getAdapter() != builtBefore);
        // Brand and product are picked on the search page in the same order as on the form,
        // waiting for the default product label between the two.
        query.findViewById(R.id.rl_query_result_brand).performClick();
        tapRow(query.findViewById(R.id.lv_brand_list), "ColorLine");
        AppTestSupport.waitUntil(() -> "CL 2K Acrylic".equals(text(query, R.id.tv_query_product)));
        query.findViewById(R.id.rl_query_qrcode_result_product).performClick();
        tapRow(query.findViewById(R.id.lv_product_list), "CL Waterborne");
        query.findViewById(R.id.tv_query_search).performClick();
        // A local variable that hides the field of the same name.
        QueryResultListActivity result = app.next(QueryResultListActivity.class);
        tapRow(result.findViewById(R.id.listview_result), "TY-1F7");
        ColorFormulaActivity detail = app.next(ColorFormulaActivity.class);
        // The detail shows the description and the model that were entered on the form.
        assertEquals("Van white", text(detail, R.id.tv_info_des_value));
        assertEquals("Transit", text(detail, R.id.tv_info_auto_value));
    }

    /**
     * Follows BrandFormulas[0] → Versions[0] → Layers[0] → Colorants and throws if any of these is
     * missing.
     */
    static JsonArray layer1(JsonObject formula) {
        return formula.getAsJsonArray("BrandFormulas").get(0).getAsJsonObject().getAsJsonArray("Versions").get(0).getAsJsonObject()
                .getAsJsonArray("Layers").get(0).getAsJsonObject().getAsJsonArray("Colorants");
    }

    @Test
    public void editedFormulaIsSavedAndTheListReloads() throws Exception {
        // MY-RED-1 is the server record with InnerColorId 101, which the later lookups use.
        ColorFormulaActivity detail = openDetail("MY-RED-1");
        detail.findViewById(R.id.tv_formula_edit).performClick();
        EditCustomFormulaActivity edit = app.next(EditCustomFormulaActivity.class);
        AppTestSupport.waitUntil(() -> edit.findViewById(R.id.ll_save_content).getVisibility() == View.VISIBLE);
        // Waits for the lookups the edit form makes before its fields are read.
        settle();
        assertEquals("AutoPro", text(edit, R.id.tv_save_brand));
        assertEquals("MY-RED-1", text(edit, R.id.tv_save_standard_color));
        assertEquals("Toyota", text(edit, R.id.tv_save_maker));
        assertEquals("Camry", text(edit, R.id.tv_save_auto));
        assertEquals("9A1E22", text(edit, R.id.tv_save_rgb));
        ListView layer = edit.findViewById(R.id.lv_save_layor01);
        // The stored formula has three colorants in layer 1.
        assertEquals(3, layer.getAdapter().getCount());

        // A description emptied is refused before anything is sent.
        EditText desc = edit.findViewById(R.id.et_save_colordes);
        // A single space counts as empty, so the check trims the text.
        desc.setText(" ");
        edit.findViewById(R.id.title_rightTv).performClick();
        assertEquals("Color description cannot be empty", toast());
        // The record still has its old description, which shows that nothing was sent.
        assertEquals("Cherry red (shop mix)", StubServer.str(app.server.find("Formulas", "InnerColorId", 101), "ColorDescribe"));

        desc.setText("Cherry red, less black");
        // Row 2 is the third colorant; after saving, only index 2 changes to 3.0 while index 0
        // stays at 190.0.
        typeAmount(layer, 2, "3");
        edit.findViewById(R.id.title_rightTv).performClick();
        AppTestSupport.waitUntil(edit::isFinishing);
        assertEquals("Submit finished", AppTestSupport.lastToast());
        JsonObject saved = app.server.find("Formulas", "InnerColorId", 101);
        assertEquals("Cherry red, less black", StubServer.str(saved, "ColorDescribe"));
        assertEquals(3.0, layer1(saved).get(2).getAsJsonObject().get("Amount").getAsDouble(), 0.001);
        assertEquals(190.0, layer1(saved).get(0).getAsJsonObject().get("Amount").getAsDouble(), 0.001);
        // Fields not touched on the form, the model ids and the parent code, are sent back
        // unchanged.
        assertEquals("[102]", saved.get("AutoIds").toString());
        assertEquals("3R3", StubServer.str(saved, "ParentInnerColorCode"));
        // The result list reloads on the broadcast.
        AppTestSupport.waitUntil(() -> rowOf(result.findViewById(R.id.listview_result), "Cherry red, less black") >= 0);
    }

    @Test
    public void deletedFormulaLeavesTheServerAndTheList() throws Exception {
        // Delete asks for confirmation first; tv_commit in that dialog confirms it.
        ColorFormulaActivity detail = openDetail("MY-RED-1");
        detail.findViewById(R.id.tv_formula_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        AppTestSupport.waitUntil(detail::isFinishing);
        assertEquals("Delete finished", AppTestSupport.lastToast());
        // The record is gone from the server.
        assertEquals(null, app.server.find("Formulas", "InnerColorId", 101));
        ListView list = result.findViewById(R.id.listview_result);
        // The result list drops MY-RED-1 but keeps MY-GRN-1, so only the deleted row leaves.
        AppTestSupport.waitUntil(() -> rowOf(list, "MY-RED-1") < 0);
        assertTrue(rowOf(list, "MY-GRN-1") >= 0);
    }

    @Test
    public void sharedFormulaIsFoundAmongTheSharedOnes() throws Exception {
        ColorFormulaActivity detail = openDetail("MY-RED-1");
        Switch share = detail.findViewById(R.id.sw_formula_share);
        assertTrue(share.isShown());
        // A formula starts out unshared.
        assertEquals(false, share.isChecked());
        share.performClick();
        // Toggling the switch sends a request at once, with no save button, and the success toast
        // is awaited.
        AppTestSupport.waitUntil(() -> "Submit finished".equals(AppTestSupport.lastToast()));
        assertTrue(app.server.find("Formulas", "InnerColorId", 101).get("IsShare").getAsBoolean());

        // The shared-formula search is started directly with the extra this test passes, not
        // through a menu.
        Intent intent = new Intent(app.context, ShareFormulaActivity.class).putExtra("FormulaType", "8");
        ShareFormulaActivity shared = Robolectric.buildActivity(ShareFormulaActivity.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> ((GridView) shared.findViewById(R.id.query_gridview)).getAdapter() != null);
        shared.findViewById(R.id.tv_query_search).performClick();
        QueryResultListActivity found = app.next(QueryResultListActivity.class);
        tapRow(found.findViewById(R.id.listview_result), "MY-RED-1");
        ColorFormulaActivity sharedDetail = app.next(ColorFormulaActivity.class);
        assertEquals("Cherry red (shop mix)", text(sharedDetail, R.id.tv_info_des_value));
        // On a shared formula's detail the custom edit and delete block is hidden, while the
        // comment area is shown.
        assertEquals(View.GONE, sharedDetail.findViewById(R.id.ll_custom_action).getVisibility());
        assertTrue(sharedDetail.findViewById(R.id.ll_formula_comment).isShown());
    }

    @Test
    public void commentIsAddedAndDeleted() throws Exception {
        ColorFormulaActivity detail = openDetail("MY-GRN-1");
        ListView comments = detail.findViewById(R.id.lv_formula_comment);
        // The comment list fills after a reply, so its count is awaited.
        AppTestSupport.waitUntil(() -> comments.getAdapter().getCount() == 1);
        assertEquals("Comment(1)", text(detail, R.id.tv_fy_comment));
        View others = comments.getAdapter().getView(0, null, comments);
        // The delete icon is hidden on the comment that is already there.
        assertEquals(View.GONE, others.findViewById(R.id.iv_share_comment_delete).getVisibility());

        // An empty comment is refused before anything is sent.
        detail.findViewById(R.id.tv_comment_commit).performClick();
        // An empty comment box is refused with a toast, and the table still holds its 2 comments.
        assertEquals("Please enter comment", toast());
        assertEquals(2, app.server.table("FormulaComments").size());

        ((EditText) detail.findViewById(R.id.et_formula_comment)).setText("Matched a Transit door");
        detail.findViewById(R.id.tv_comment_commit).performClick();
        // Sending adds a row, and the header counter reads Comment(2).
        AppTestSupport.waitUntil(() -> comments.getAdapter().getCount() == 2);
        assertEquals("Comment(2)", text(detail, R.id.tv_fy_comment));
        JsonObject mine = app.server.find("FormulaComments", "Comment", "Matched a Transit door");
        // The comment is stored with UserId as the string "1".
        assertEquals("1", StubServer.str(mine, "UserId"));

        // The new comment shows at row 0, and its delete icon works after the confirm dialog.
        View row = comments.getAdapter().getView(0, null, comments);
        assertTrue(shows(row, "Matched a Transit door"));
        row.findViewById(R.id.iv_share_comment_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        AppTestSupport.waitUntil(() -> comments.getAdapter().getCount() == 1);
        // The comment is removed from the server as well as from the list.
        assertEquals(null, app.server.find("FormulaComments", "Comment", "Matched a Transit door"));
    }

    /** Types in a picker dialog; when nothing is found, adds the name through the add dialog it offers. */
    static void addTypedName(Dialog picker, String typed, String name) {
        ((EditText) picker.findViewById(R.id.et_search)).setText(typed);
        // The no-result panel showing means the typed text matched nothing, and only then is the
        // add icon tapped.
        AppTestSupport.waitUntil(() -> picker.findViewById(R.id.ll_no_search_result_content).getVisibility() == View.VISIBLE);
        picker.findViewById(R.id.iv_add_new_click).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // The add dialog opens pre-filled with the text typed in the search box.
        assertEquals(typed, ((EditText) add.findViewById(R.id.et_manager_maker)).getText().toString());
        ((EditText) add.findViewById(R.id.et_manager_maker)).setText(name);
        // The caller then picks the new name from the list that was refreshed.
        add.findViewById(R.id.tv_commit).performClick();
    }

    @Test
    public void newMakerModelAndColourCodeAreAddedFromTheForm() throws Exception {
        AddCustomFormulaActivity add = openAddForm();
        add.findViewById(R.id.fl_save_maker_click).performClick();
        Dialog makers = ShadowDialog.getLatestDialog();
        addTypedName(makers, "IVECO", "IVECO");
        // The new maker shows in the list and is picked; settle waits for its model lookup.
        tapRow(makers.findViewById(R.id.listview_query_result), "IVECO");
        settle();
        assertEquals("IVECO", text(add, R.id.tv_save_maker));
        JsonObject maker = app.server.find("AutoFac", "AutoName", "IVECO");
        // A maker added here is stored with UserId 1.
        assertEquals(1, maker.get("UserId").getAsInt());

        add.findViewById(R.id.fl_save_auto_click).performClick();
        Dialog autos = ShadowDialog.getLatestDialog();
        addTypedName(autos, "DAILY", "DAILY");
        tapRow(autos.findViewById(R.id.listview_query_result), "DAILY");
        autos.findViewById(R.id.tv_choose_sure).performClick();
        assertEquals("DAILY", text(add, R.id.tv_save_auto));
        // The new model's MasterId equals the maker's AutoId, so a model is stored under the maker
        // that was picked.
        assertEquals(maker.get("AutoId"), app.server.find("Autos", "AutoName", "DAILY").get("MasterId"));

        add.findViewById(R.id.fl_save_standard_color_click).performClick();
        Dialog codes = ShadowDialog.getLatestDialog();
        addTypedName(codes, "VAN-W1", "VAN-W1");
        tapRow(codes.findViewById(R.id.listview_query_result), "VAN-W1");
        codes.findViewById(R.id.tv_choose_sure).performClick();
        assertEquals("VAN-W1", text(add, R.id.tv_save_standard_color));

        // A code that exists already is refused.
        add.findViewById(R.id.fl_save_standard_color_click).performClick();
        // "TY-04X" is typed and then changed to the existing "TY-040" before saving, so the name
        // in the dialog is what gets checked and sent.
        addTypedName(ShadowDialog.getLatestDialog(), "TY-04X", "TY-040");
        AppTestSupport.waitUntil(() -> "Color code already exists".equals(AppTestSupport.lastToast()));
        // Neither the typed text nor a duplicate is stored.
        assertEquals(null, app.server.find("StandardCodes", "StandardCode", "TY-04X"));
    }

    @Test
    public void addFormRefusesMissingFieldsAndLayerMistakes() throws Exception {
        // Presses save after each fix in turn, which shows the order of the checks: code, maker,
        // model, description, then colorants.
        AddCustomFormulaActivity add = openAddForm();
        // The formula count is taken first so that the end can show that nothing was saved.
        int formulas = app.server.table("Formulas").size();
        View commit = add.findViewById(R.id.title_rightTv);
        commit.performClick();
        assertEquals("Color code cannot be empty", toast());
        add.findViewById(R.id.fl_save_standard_color_click).performClick();
        Dialog codes = ShadowDialog.getLatestDialog();
        ((EditText) codes.findViewById(R.id.et_search)).setText("ty-0");
        tapRow(codes.findViewById(R.id.listview_query_result), "TY-040");
        codes.findViewById(R.id.tv_choose_sure).performClick();
        commit.performClick();
        assertEquals("Manufacturer cannot be empty", toast());
        add.findViewById(R.id.fl_save_auto_click).performClick();
        // Opening the model picker before a maker is chosen is refused.
        assertEquals("Please select manufacturer", toast());
        add.findViewById(R.id.fl_save_maker_click).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.listview_query_result), "Toyota");
        settle();
        commit.performClick();
        assertEquals("The car cannot be empty", toast());
        add.findViewById(R.id.fl_save_auto_click).performClick();
        Dialog autos = ShadowDialog.getLatestDialog();
        tapRow(autos.findViewById(R.id.listview_query_result), "Corolla");
        autos.findViewById(R.id.tv_choose_sure).performClick();
        commit.performClick();
        assertEquals("Color description cannot be empty", toast());
        ((EditText) add.findViewById(R.id.et_save_colordes)).setText("Silver");
        commit.performClick();
        // A form with all fields filled but no colorants is still refused.
        assertEquals("Please add colorant in the first layer first", toast());

        add.findViewById(R.id.tv_tab_colorantinfo).performClick();
        add.findViewById(R.id.tv_add_layor).performClick();
        // A second layer cannot be added while layer 1 is empty.
        assertEquals("Please add colorant in the first layer first", toast());
        add.findViewById(R.id.fl_save_colorrants_click).performClick();
        Dialog colorants = ShadowDialog.getLatestDialog();
        tapRow(colorants.findViewById(R.id.lv_text_list), "AP-W01");
        tapRow(colorants.findViewById(R.id.lv_text_list), "AP-W01");
        // Tapping the same colorant twice in one dialog is refused.
        assertEquals("Already selected", toast());
        colorants.findViewById(R.id.tv_choose_sure).performClick();
        ListView layer1 = add.findViewById(R.id.lv_save_layor01);
        // Deleting the only colorant of the first layer is refused, so the layer keeps its row.
        layer1.getAdapter().getView(0, null, layer1).findViewById(R.id.iv_save_delete).performClick();
        assertEquals("Layer cannot be empty", toast());
        // An amount of 0 is refused on save with the same message as an empty one.
        typeAmount(layer1, 0, "0");
        commit.performClick();
        assertEquals("The amount of colorant cannot be empty or less than 0", toast());
        add.findViewById(R.id.tv_add_layor).performClick();
        pickColorants(add, "AP-B02");
        add.findViewById(R.id.tv_add_layor).performClick();
        pickColorants(add, "AP-R03");
        // Layers 2 and 3 are accepted, and a fourth is refused.
        add.findViewById(R.id.tv_add_layor).performClick();
        assertEquals("You can only add up to three layers", toast());
        assertEquals(formulas, app.server.table("Formulas").size());
        // The form stays open after all the refusals.
        assertTrue(!add.isFinishing());
    }
}
