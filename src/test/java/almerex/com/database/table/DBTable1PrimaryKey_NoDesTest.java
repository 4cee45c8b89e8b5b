/*
 * Tests the one-key string table. Inserts land at the end of the data file while the index keeps
 * keys sorted. Repeated, absent and null keys, reopening, and file deletion are checked as well.
 */
package almerex.com.database.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DBTable1PrimaryKey_NoDesTest {
	@TempDir
	File folder;

	@Test
	public void insertedKeysAreFoundInOrder() throws IOException {
		DBTable1PrimaryKey_NoDes table = new DBTable1PrimaryKey_NoDes(folder + "/t", 0);
		String[] keys = { "pear", "apple", "fig" };
		for (String key : keys)
			assertEquals(table.rfData.length(), table.insertPrimaryKey(key));
		String[] sorted = { "apple", "fig", "pear" };
		// Index places follow key order, not insertion order: pear, inserted first, is at index 2.
		for (int i = 0; i < sorted.length; i++) {
			assertEquals(i, table.querryIndex(sorted[i]));
			assertEquals(sorted[i], table.getStringByIndex(i));
			assertEquals(sorted[i], table.getStringByOffset(table.querryOffset(sorted[i])));
		}
	}

	@Test
	public void repeatedAbsentAndNullKeysGiveMinusOne_reopenFinds_deleteRemovesFiles() throws IOException {
		String path = folder + "/t";
		DBTable1PrimaryKey_NoDes table = new DBTable1PrimaryKey_NoDes(path, 0);
		long offset = table.insertPrimaryKey("kiwi");
		table.insertPrimaryKey("plum");
		assertEquals(-1, table.insertPrimaryKey("kiwi"));
		assertEquals(-1, table.querryIndex("lime"));
		assertEquals(-1, table.querryOffset("lime"));
		// A null key is neither inserted nor found, and all three calls give -1.
		assertEquals(-1, table.insertPrimaryKey(null));
		assertEquals(-1, table.querryIndex(null));
		assertEquals(-1, table.querryOffset(null));

		// A second table on the same path sees the rows already written, with the same offsets and
		// order.
		DBTable1PrimaryKey_NoDes reopened = new DBTable1PrimaryKey_NoDes(path, 0);
		assertEquals(offset, reopened.querryOffset("kiwi"));
		assertEquals(1, reopened.querryIndex("plum"));

		reopened.deleteFile();
		assertFalse(new File(path + DBTable1PrimaryKey_NoDes.DATA_EXTENSION).exists());
		assertFalse(new File(path + DBTable1PrimaryKey_NoDes.INDEX_EXTENSION).exists());
	}
}
