/*
 * Exercises OEM formula comments and star ratings end to end against the stub server, reaching a
 * formula detail through FormulaDetailTest.openFromResults and the FormulaSearchTest helpers pick,
 * toast and tapRow. The first test seeds extra comments and enables the "MyComment" home menu item
 * before the app starts. It then adds a comment whose car parts come back from a WebView
 * JavaScript callback, and follows that comment into the detail's list and into the paged,
 * deletable, date-searchable My Comments list. The second test shows that a comment without a
 * result is refused before any JavaScript runs or any row is stored. The third rates a shared
 * formula and checks both the average and the stored grade.
 */
package com.sydara.autopaint.phone.reduced.ui.activity;

import static com.sydara.autopaint.phone.reduced.ui.activity.FormulaSearchTest.pick;
import static com.sydara.autopaint.phone.reduced.ui.activity.FormulaSearchTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydara.autopaint.phone.AppTestSupport;
import com.sydara.autopaint.phone.reduced.ui.R;
import com.sydara.autopaint.phone.widget.StarBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** OEM formula comments (add with result, car parts and a photo; the detail's list; my comments) and star ratings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FormulaCommentsTest {
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void oemCommentAddedListedPagedAndDeleted() throws Exception {
        // The menu is a copy of DefaultMenu with MyComment shown, and it is set on user 1 before
        // the app starts, so the home grid later offers "My Comment".
        JsonArray menu = app.server.table("DefaultMenu").deepCopy();
        for (JsonElement item : menu) {
            if ("MyComment".equals(item.getAsJsonObject().get("Code").getAsString())) item.getAsJsonObject().addProperty("IsShow", 1);
        }
        app.server.find("Users", "UserId", 1).add("Menu", menu);
        JsonObject older = app.server.find("OemComments", "Id", 3);
        // Nine copies of comment 3 get ids 101 to 109 and dates "2025-01-01" to "2025-01-09"; the
        // date string only stays valid while the loop bound is 9 or less.
        for (int i = 1; i <= 9; i++) {
            JsonObject c = older.deepCopy();
            c.addProperty("Id", 100 + i);
            c.addProperty("CreatedDate", "2025-01-0" + i + " 10:00:00");
            app.server.table("OemComments").add(c);
        }
        MainActivity main = app.startLoggedIn();
        FormulaDetailTest.openFromResults(app, main, 1, "NH731P");
        ColorFormulaActivity detail = app.next(ColorFormulaActivity.class);
        ListView comments = detail.findViewById(R.id.lv_oem_comment);
        assertTrue(detail.findViewById(R.id.ll_oem_comment).isShown());
        // The comments section is shown, but its list starts empty for this formula.
        assertEquals(0, comments.getAdapter().getCount());

        detail.findViewById(R.id.tv_oem_comment_add).performClick();
        AddCommentActivity add = app.next(AddCommentActivity.class);
        WebView parts = add.findViewById(R.id.webview);
        // The car-part picker WebView loads the server base URL with "/api/" removed, followed by
        // the parts page and an en-US language parameter.
        assertEquals(app.server.baseUrl().replace("/api/", "") + "/Home/AutoPartsChooseMobile?language=en-US",
                shadowOf(parts).getLastLoadedUrl());
        add.findViewById(R.id.ll_comment_result_state_click).performClick();
        // Index 1 in the result dialog is saved as FormulaResult 2 and shown as "Fine tuning
        // available" in the checks below.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.lv_text_list), 1);
        ((EditText) add.findViewById(R.id.et_comment_content)).setText("Matched after a little tinting");
        ((EditText) add.findViewById(R.id.et_comment_phone)).setText("13800000009");
        ((EditText) add.findViewById(R.id.et_comment_carcode)).setText("XY-999");
        ((EditText) add.findViewById(R.id.et_comment_car)).setText("Civic");
        GridView photos = add.findViewById(R.id.gv_add_pic);
        // Tapping the first grid cell starts an ACTION_GET_CONTENT picker, which the test answers
        // with a 40×30 PNG written to the cache dir.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File photo = new File(app.context.getCacheDir(), "door.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Commit evaluates JavaScript in the parts WebView; the test answers with the JSON string
        // "\"1,5\"", which is saved as AutoParts "1,5" and shown as two part names.
        add.findViewById(R.id.tv_comment_commit).performClick();
        shadowOf(parts).getLastEvaluatedJavascriptCallback().onReceiveValue("\"1,5\"");
        // The activity finishes only after the upload and save, so waiting for it orders the
        // server checks after the write.
        AppTestSupport.waitUntil(add::isFinishing);
        JsonObject saved = app.server.find("OemComments", "CommentContent", "Matched after a little tinting");
        // A single joined string checks brand, product, color code, version date, result, parts
        // and uploaded image path in one assertion.
        assertEquals("AutoPro AP 1K Basecoat NH731P 2024-03-15 2 1,5 /Upload/comment-110-1.png", saved.get("Brand").getAsString() + " "
                + saved.get("Product").getAsString() + " " + saved.get("ColorCode").getAsString() + " "
                + saved.get("FormulaVersionDate").getAsString() + " " + saved.get("FormulaResult").getAsInt() + " "
                + saved.get("AutoParts").getAsString() + " " + saved.get("ImageUrl").getAsString());
        AppTestSupport.waitUntil(() -> comments.getAdapter().getCount() == 1);
        View row = comments.getAdapter().getView(0, null, comments);
        assertEquals("Matched after a little tinting | Fine tuning available | Left front fender,Front bumper",
                rowText(row, R.id.tv_item_comment_content) + " | " + rowText(row, R.id.tv_item_formula_result_state) + " | "
                        + rowText(row, R.id.tv_item_comment_carpart));

        GridView home = main.findViewById(R.id.gv_home_menu);
        for (int i = 0; i < home.getAdapter().getCount(); i++) {
            // The home menu adapter items are the label strings, so the "My Comment" entry is
            // clicked by its position.
            if ("My Comment".equals(home.getAdapter().getItem(i))) home.performItemClick(null, i, i);
        }
        MyCommentsActivity mine = app.next(MyCommentsActivity.class);
        ListView list = mine.findViewById(R.id.listview_comment);
        // Clicking the list footer, which is the parent of its hint view, loads the next page and
        // raises the adapter count from 12 to 14.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals("(12)", rowText(mine.getWindow().getDecorView(), R.id.tv_comment_counts));
        ((View) mine.findViewById(R.id.xlistview_footer_hint).getParent()).performClick();
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 14);
        // The adapter's position 1 holds the newly added comment, which the test deletes through
        // its row button and the confirm dialog.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("Matched after a little tinting", rowText(first, R.id.tv_item_comment_content));
        first.findViewById(R.id.iv_share_comment_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        // After the delete, the counter drops from 12 to 11, the server row is gone and a success
        // toast is shown.
        AppTestSupport.waitUntil(() -> "(11)".equals(rowText(mine.getWindow().getDecorView(), R.id.tv_comment_counts)));
        assertEquals(null, app.server.find("OemComments", "CommentContent", "Matched after a little tinting"));
        assertEquals("It is deleted successfully", toast());

        // A search lists the comments of the dates picked.
        ((TextView) mine.findViewById(R.id.tv_start_time)).setText("2025-05-01");
        ((TextView) mine.findViewById(R.id.tv_end_time)).setText("2025-05-10");
        // The search uses the dates typed into the start and end fields, and only one seeded
        // comment falls between 2025-05-01 and 2025-05-10.
        mine.findViewById(R.id.tv_query_search).performClick();
        AppTestSupport.waitUntil(() -> "(1)".equals(rowText(mine.getWindow().getDecorView(), R.id.tv_comment_counts)));
        assertEquals("Perfect match on a 2018 Corolla", rowText(list.getAdapter().getView(1, null, list), R.id.tv_item_comment_content));
    }

    @Test
    public void commentWithoutAResultIsRefused() throws Exception {
        FormulaDetailTest.openFromResults(app, app.startLoggedIn(), 1, "NH731P");
        ColorFormulaActivity detail = app.next(ColorFormulaActivity.class);
        detail.findViewById(R.id.tv_oem_comment_add).performClick();
        AddCommentActivity add = app.next(AddCommentActivity.class);
        ((EditText) add.findViewById(R.id.et_comment_content)).setText("No result picked");
        add.findViewById(R.id.tv_comment_commit).performClick();
        assertEquals("Please select formula result", toast());
        // No JavaScript was evaluated, so validation stops before the parts are collected, and the
        // table keeps its 3 seeded rows.
        assertEquals(null, shadowOf((WebView) add.findViewById(R.id.webview)).getLastEvaluatedJavascript());
        assertEquals(3, app.server.table("OemComments").size());
    }

    @Test
    public void sharedFormulaIsRatedWithStars() throws Exception {
        MainActivity main = app.startLoggedIn();
        main.findViewById(R.id.tv_formula_shared).performClick();
        // The shared-formula query grid is built asynchronously, so the test waits until it exists
        // and has an adapter before searching.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.query_gridview) != null
                && ((GridView) main.findViewById(R.id.query_gridview)).getAdapter() != null);
        main.findViewById(R.id.tv_query_search).performClick();
        QueryResultListActivity results = app.next(QueryResultListActivity.class);
        FormulaSearchTest.tapRow(results.findViewById(R.id.listview_result), "MY-GRN-1");
        ColorFormulaActivity detail = app.next(ColorFormulaActivity.class);
        StarBar all = detail.findViewById(R.id.sb_all_grade);
        StarBar mine = detail.findViewById(R.id.sb_add_grade);
        AppTestSupport.waitUntil(() -> all.getStarMark() == 4f);
        assertEquals("4.0", rowText(detail.getWindow().getDecorView(), R.id.tv_ave_star_value));

        detail.findViewById(R.id.tv_star_sure).performClick();
        // Confirming before any star is picked is refused with a toast.
        assertEquals("Please select an item first", toast());
        // A touch at the bar's right edge (width − 1) selects five stars, which needs the bar to
        // have been laid out with a width.
        mine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, mine.getWidth() - 1, 1, 0));
        assertEquals(5f, mine.getStarMark(), 0);
        detail.findViewById(R.id.tv_star_sure).performClick();
        // Submitting refreshes the average shown in the all-grades bar, here from 4 to 4.5.
        AppTestSupport.waitUntil(() -> all.getStarMark() == 4.5f);
        assertEquals("Submit finished", toast());
        String grades = app.server.table("FormulaGrades").toString();
        // The grade is matched as exact JSON text, so the property order InnerColorId, UserId,
        // Grade must match how the server writes the row.
        assertTrue(grades, grades.contains("{\"InnerColorId\":102,\"UserId\":1,\"Grade\":5}"));
    }

    /**
     * The found view is cast to TextView, so an id that is missing or not a TextView throws.
     */
    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
