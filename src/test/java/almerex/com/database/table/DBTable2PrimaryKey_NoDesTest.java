/*
 * Tests the hash-key plus range-key table: lookups by both keys or by hash key alone, a null range
 * key, rejected repeats and single-row deletion.
 */
package almerex.com.database.table;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almerex.com.database.entity.DoubleString;

public class DBTable2PrimaryKey_NoDesTest {
	@TempDir
	File folder;

	@Test
	public void rowsAreFoundByBothKeysAndByHashKey() throws IOException {
		DBTable2PrimaryKey_NoDes table = new DBTable2PrimaryKey_NoDes(folder + "/t", 0);
		long ay = table.insertNewRow("a", "y");
		table.insertNewRow("b", "x");
		long ax = table.insertNewRow("a", "x");
		// A null range key reads back as an empty string, and the row is found below with "".
		table.insertNewRow("c", null);

		assertEquals(ay, table.querryOffset("a", "y"));
		DoubleString key = table.getKey(ay);
		assertEquals("a", key.hashKey);
		assertEquals("y", key.rangeKey);
		// Rows of one hash key come back in range-key order, so x, inserted later, comes before y.
		assertArrayEquals(new long[] { ax, ay }, table.querryOffset("a"));
		assertEquals("", table.getKey(table.querryOffset("c", "")).rangeKey);
	}

	@Test
	public void repeatedAndAbsentRowsAreNotFound_deleteRemovesOneRowOnce() throws IOException {
		DBTable2PrimaryKey_NoDes table = new DBTable2PrimaryKey_NoDes(folder + "/t", 0);
		table.insertNewRow("a", "x");
		long ay = table.insertNewRow("a", "y");
		long bx = table.insertNewRow("b", "x");
		assertEquals(-1, table.insertNewRow("a", "x"));
		assertEquals(-1, table.querryOffset("a", "z"));
		// An unknown hash key yields an empty array, not -1.
		assertEquals(0, table.querryOffset("z").length);

		assertFalse(table.deleteRow(null, "x".getBytes()));
		assertTrue(table.deleteRow("a".getBytes(), "x".getBytes()));
		// Three rows less one leaves two 8-byte offsets in the index file, and the other rows'
		// offsets are unchanged.
		assertEquals(16, table.rfBTree.length());
		assertEquals(-1, table.querryOffset("a", "x"));
		assertEquals(ay, table.querryOffset("a", "y"));
		assertEquals(bx, table.querryOffset("b", "x"));
		// A row already deleted is not found again, so the second delete returns false.
		assertFalse(table.deleteRow("a".getBytes(), "x".getBytes()));
	}
}
