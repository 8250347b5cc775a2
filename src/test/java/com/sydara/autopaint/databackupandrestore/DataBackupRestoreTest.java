/*
 * Tests backing up and restoring user data under Robolectric. DataBackup creates and deletes
 * restore points, DataRestore lists them, restores them or unpacks a backup archive, and
 * VersionRule turns a stored version and a rules element into a restore mode. The data touched
 * lives in two roots: settings under the app's private "userdata" folder (below "UserData/") and
 * databases under "data/" in external storage. Restore points and their config are kept under
 * "sydara/backup/" in external storage.
 */
package com.sydara.autopaint.databackupandrestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.sydara.autopaint.common.EventHandler;
import com.sydara.autopaint.eventargs.EventArgs;
import com.sydara.autopaint.model.RestorePoint;
import com.sydara.general.exception.CommonException;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DataBackupRestoreTest {
    private Context context;
    /**
     * Private app folder whose "UserData/..." files are what a restore point and a backup archive
     * bring back.
     */
    private File userData;

    @Before
    public void setUp() {
        // Runs before each test, so every test gets the same application and folder.
        context = RuntimeEnvironment.getApplication();
        userData = context.getDir("userdata", Context.MODE_PRIVATE);
    }

    private static void write(File file, String text) throws Exception {
        // Creates the missing parent folders so nested paths such as
        // "UserData/config/Application.xml" can be written; an existing file is overwritten.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void restorePointBringsBackTheUserData() throws Exception {
        // One file in each root, so the restore is checked for both the settings side and the
        // database side.
        File settings = new File(userData, "UserData/config/Application.xml");
        write(settings, "<Application Update=\"1\"/>");
        File database = new File(Environment.getExternalStorageDirectory(), "data/AUTOPAINTSTANDARD.DB");
        write(database, "standard");

        // The point is taken while both files hold their first contents ("1" and "standard").
        assertTrue(new DataBackup(context).CreateRestorePoint("before the update", 3));
        // Both files change after the point, so only a working restore can bring the first
        // contents back.
        write(settings, "<Application Update=\"2\"/>");
        write(database, "changed");

        DataRestore restore = new DataRestore(context);
        List<RestorePoint> points = restore.GetAllRestorePoints();
        assertEquals(1, points.size());
        RestorePoint point = points.get(0);
        assertEquals("before the update", point.Description);
        // The point records the app's version; the same string is the curVersion used in the
        // version rules test.
        assertEquals("2.0.1.210406", point.Version);
        assertNotNull(point.CreateDateTime);
        // Restoring the listed point must put back the contents from before the change in both
        // roots.
        assertTrue(restore.RestoreRestorePoint(point));
        assertEquals("<Application Update=\"1\"/>", read(settings));
        assertEquals("standard", read(database));

        // Deleting by name must drop the point from the list and remove its folder
        // "sydara/backup/<name>".
        new DataBackup(context).DeleteRestorePoint(point.RestorePointName);
        assertTrue(restore.GetAllRestorePoints().isEmpty());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "sydara/backup/" + point.RestorePointName).exists());

        // A point whose date cannot be read leaves the points after it listed, and kept by the next backup.
        assertTrue(new DataBackup(context).CreateRestorePoint("first", 3));
        assertTrue(new DataBackup(context).CreateRestorePoint("second", 3));
        File config = new File(Environment.getExternalStorageDirectory(), "sydara/backup/restorepointconfig.xml");
        // replaceFirst edits only the first CreateDateTime in the config; "[^<]*" takes the old
        // text up to the closing tag, and "someday" cannot be read as a date.
        write(config, read(config).replaceFirst("<CreateDateTime>[^<]*", "<CreateDateTime>someday"));
        // This backup runs with one point whose date cannot be read; the list must end as "third"
        // then "first", with "second" no longer listed.
        assertTrue(new DataBackup(context).CreateRestorePoint("third", 3));
        points = restore.GetAllRestorePoints();
        assertEquals(2, points.size());
        // Both descriptions are joined so one assertion checks the count's contents and their
        // order.
        assertEquals("third first", points.get(0).Description + " " + points.get(1).Description);
    }

    @Test
    public void backupFileRestoresTheSettingsAndTheDatabases() throws Exception {
        File backup = new File(context.getCacheDir(), "USERDATA.CRS");
        // The archive holds one settings entry and one database entry, both under "UserData/",
        // which the restore sends to different roots.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(backup));
        zip.putNextEntry(new ZipEntry("UserData/config/Network.xml"));
        zip.write("<Network Update=\"0\"/>".getBytes(StandardCharsets.UTF_8));
        zip.putNextEntry(new ZipEntry("UserData/data/AUTOPAINTMAIN.DB"));
        zip.write("main".getBytes(StandardCharsets.UTF_8));
        zip.close();
        // A one-element array lets the anonymous handler set a flag the test can read afterwards.
        final boolean[] completed = {false};
        DataRestore restore = new DataRestore(context);
        // The handler only records that database restore raised its completion event.
        restore.RestoreDatabaseCompleted = new EventHandler<EventArgs>() {
            @Override
            public void Deal(EventArgs e) {
                completed[0] = true;
            }
        };

        assertTrue(restore.RestoreDataBackup(backup));

        // Settings go to the private folder, the database goes to "data/" in external storage, and
        // no "UserData/data" folder is left behind in the private folder.
        assertEquals("<Network Update=\"0\"/>", read(new File(userData, "UserData/config/Network.xml")));
        assertEquals("main", read(new File(Environment.getExternalStorageDirectory(), "data/AUTOPAINTMAIN.DB")));
        assertFalse(new File(userData, "UserData/data").exists());
        assertTrue(completed[0]);
        // A missing archive is reported by a CommonException carrying the error code as its
        // message.
        CommonException missing = assertThrows(CommonException.class,
                () -> restore.RestoreDataBackup(new File(context.getCacheDir(), "none.crs")));
        assertEquals("E0102023", missing.getMessage());
    }

    @Test
    public void versionRulesDecideWhatIsRestored() {
        // Rules for current version 2.0.1.210406: a partial rule for 2.0.1.200101 that restores
        // the database and the "UserData/config/" data path, and a full rule without the database
        // for 2.0.0.9.
        Element rules = DocumentHelper.createElement("RestoreConfig").addAttribute("curVersion", "2.0.1.210406");
        Element part = rules.addElement("rule").addAttribute("version", "2.0.1.200101")
                .addAttribute("isAll", "0").addAttribute("dbRestore", "1");
        part.addElement("paths").addAttribute("type", "data").addElement("path").addAttribute("name", "UserData/config/");
        rules.addElement("rule").addAttribute("version", "2.0.0.9").addAttribute("isAll", "1").addAttribute("dbRestore", "0");

        // A stored version equal to curVersion needs no rule and gives RestoreAll.
        BackRuleModel same = VersionRule.GetDataBackRuleModel(rules, "2.0.1.210406");
        assertEquals(RestoreMode.RestoreAll, same.RestoreMode);
        // 2.0.1.200101 matches the first rule, so its isAll="0", dbRestore="1" and single path are
        // carried into the model.
        BackRuleModel older = VersionRule.GetDataBackRuleModel(rules, "2.0.1.200101");
        assertEquals(RestoreMode.RestorePart, older.RestoreMode);
        assertTrue(older.DatabaseRestore);
        assertEquals("UserData/config/", older.RestoreDataPaths.get(0));
        // versions compare by number, not by text
        assertEquals(RestoreMode.RestoreAll, VersionRule.GetDataBackRuleModel(rules, "2.0.0.09").RestoreMode);
        // A version with no rule, a null rules element and an empty version all give RestoreNull.
        assertEquals(RestoreMode.RestoreNull, VersionRule.GetDataBackRuleModel(rules, "1.9.0.0").RestoreMode);
        assertEquals(RestoreMode.RestoreNull, VersionRule.GetDataBackRuleModel(null, "2.0.1.200101").RestoreMode);
        assertEquals(RestoreMode.RestoreNull, VersionRule.GetDataBackRuleModel(rules, "").RestoreMode);
        rules.addAttribute("curVersion", "2.0.2.0");
        assertEquals(RestoreMode.RestoreNull, VersionRule.GetDataBackRuleModel(rules, "2.0.1.200101").RestoreMode);
    }
}
