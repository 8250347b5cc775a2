/*
 * Robolectric tests checking that CommonUtility.DeepClone throws IllegalArgumentException for a
 * list holding a plain Object, and that both FileIO text writers throw IOException when the target
 * folder does not exist.
 */
package com.sydara.autopaint.common;

import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A copy or a write that fails says so, instead of handing back the original or nothing. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilityTest {
    /**
     * Gives each test a fresh directory that is removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void objectThatCannotBeCopiedIsNotHandedBack() {
        List<Object> unserializable = new ArrayList<Object>();
        unserializable.add(new Object());
        assertThrows(IllegalArgumentException.class, () -> CommonUtility.DeepClone(unserializable));
    }

    @Test
    public void textWrittenIntoAMissingFolderFails() throws Exception {
        // The parent folder is never created, so neither writer can create the file.
        File missing = new File(folder.getRoot(), "no-such-folder/list.csv");
        assertThrows(IOException.class, () -> FileIO.WriteCAllText(missing, "A1,White"));
        assertThrows(IOException.class, () -> FileIO.WriteCAllsText(missing, "A1,White"));
    }
}
