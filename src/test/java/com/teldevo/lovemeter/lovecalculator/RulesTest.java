/*
 * Robolectric tests of rules that hold outside any screen. They cover the percentage range and its
 * case handling, pair lookup that ignores case but keeps name order, and history deletion of one
 * entry or all of them. They also check what zze.zza and zze.zzb return when given duplicates.
 */
package com.teldevo.lovemeter.lovecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.HistoryDatabase;
import com.HistoryItem;
import com.LoveDatabase;
import com.LovePair;
import com.ShareUtils;
import com.google.android.gms.common.util.zze;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void percentageStaysInRangeAndIgnoresCase() {
        // Every ordered pair of these eight names is tried: 64 cases, including each name paired
        // with itself, a one-letter name and a long name.
        String[] names = {"Romeo", "Juliet", "Ada", "Charles", "Tristan", "Isolde", "X", "A very long name indeed"};
        for (String a : names) {
            for (String b : names) {
                int percentage = ShareUtils.calculatePercentage(a, b);
                assertTrue(percentage >= 0 && percentage <= 100);
                // Upper-casing one name and lower-casing the other must not change the result,
                // because calculatePercentage lowercases both.
                assertEquals(percentage, ShareUtils.calculatePercentage(a.toUpperCase(), b.toLowerCase()));
            }
        }
    }

    @Test
    public void findPairsIgnoresCaseAndMatchesOnlyBothNames() throws Exception {
        LoveDatabase database = new LoveDatabase(RuntimeEnvironment.getApplication());
        database.open();
        LovePair pair = new LovePair();
        pair.setYourName("Romeo");
        pair.setLoverName("Juliet");
        database.save(pair);
        // Both names differ in case and still match.
        assertEquals(1, database.findPairs("rOMEO", "JULIET").size());
        // Matching only one name is not enough.
        assertEquals(0, database.findPairs("Romeo", "Rosaline").size());
        // Swapped order does not match, because the first name is compared only with your_name.
        assertEquals(0, database.findPairs("Juliet", "Romeo").size());
    }

    @Test
    public void deleteItemRemovesThatEntryOrAllOnNull() throws Exception {
        HistoryDatabase history = new HistoryDatabase(RuntimeEnvironment.getApplication());
        history.open();
        // Each addEntry inserts a row, so ids rise in the order Romeo, Ada, Tristan.
        for (String name : new String[]{"Romeo", "Ada", "Tristan"}) {
            LovePair pair = new LovePair();
            pair.setYourName(name);
            history.addEntry(pair);
        }
        // getItems sorts by _id descending, so the first item is Tristan, the latest.
        HistoryItem newest = history.getItems().get(0);
        // Deleting by that item's id leaves Ada as the newest entry.
        history.deleteItem(newest);
        assertEquals("Ada", history.getItems().get(0).getYourName());
        assertEquals(2, history.getItems().size());
        // null clears the whole history table.
        history.deleteItem(null);
        assertEquals(0, history.getItems().size());
    }

    @Test
    public void zzeMapsKeepTheLaterDuplicateAndAreUnmodifiable() {
        // Three key-value pairs with a repeated: the later value, 3, wins.
        Map<String, Integer> three = zze.zza("a", 1, "b", 2, "a", 3);
        assertEquals(Map.of("a", 3, "b", 2), three);
        // The returned map rejects changes.
        assertThrows(UnsupportedOperationException.class, () -> three.put("c", 4));
        // With six pairs, the repeated b keeps its last value, 6, and the other keys keep theirs.
        assertEquals(Map.of("a", 1, "b", 6, "c", 3, "d", 4, "e", 5),
                zze.zza("a", 1, "b", 2, "c", 3, "d", 4, "e", 5, "b", 6));
    }

    @Test
    public void zzeSetsCollapseDuplicatesForEverySize() {
        // Inputs of length 0 to 6, with and without repeats, exercise every argument count.
        String[][] inputs = {{}, {"a"}, {"a", "a"}, {"a", "b", "a"}, {"a", "b", "c", "b"}, {"a", "b", "c", "d", "e", "a"}};
        for (String[] input : inputs) {
            Set<String> set = zze.zzb(input);
            // Each result must equal the distinct elements, so a, b, a gives a and b.
            assertEquals(new HashSet<>(Arrays.asList(input)), set);
            // Every returned set rejects additions.
            assertThrows(UnsupportedOperationException.class, () -> set.add("z"));
        }
    }
}
