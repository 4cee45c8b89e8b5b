/*
 * Tests a ProcessDescribe whose describes start at byte 8 of a temp file. It covers round trips,
 * lookups by index and column id, row offsets, joined default bytes, row counting and type-code
 * ranges. It also covers rejected and cleared writes, and the text that trace prints.
 */
package almerex.com.database;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import almerex.com.database.entity.DescribeData;
import almerex.com.database.table.DBTable1PrimaryKey_NoDes;

public class ProcessDescribeTest {
	@TempDir
	File folder;

	/**
	 * Unlike the example's helper, Size is set apart from the default data, which may be null.
	 */
	static DescribeData describe(long columnId, int type, int size, byte[] defaultData) {
		DescribeData data = new DescribeData();
		data.ColumnId_StringName = columnId;
		data.Type = (byte) type;
		data.Size = size;
		data.DefaultData = defaultData;
		return data;
	}

	ProcessDescribe open() throws IOException {
		return new ProcessDescribe(new RandomAccessFile(new File(folder, "d"), "rw"), 8);
	}

	@Test
	public void describesAreWrittenReadAndFound() throws IOException {
		ProcessDescribe process = open();
		byte[] five = ByteBuffer.allocate(4).putInt(5).array();
		process.writeDescribes(new DescribeData[] { describe(7, 40, 4, five), describe(9, 80, 8, null) });

		DescribeData[] read = process.readDescribes();
		assertEquals(2, read.length);
		assertEquals(7, read[0].ColumnId_StringName);
		assertArrayEquals(five, read[0].DefaultData);
		// The second column's row offset is 4, the size of the column before it.
		assertEquals(4, read[1].OffsetRow);
		assertEquals(80, process.getDescribeByIndex(1).Type);
		assertEquals(8, process.findDescribe_ByCoulmnId(9).Size);
		// Defaults are joined in column order into one 12-byte row, 4 + 8, with zeros where a
		// default is null.
		assertArrayEquals(new byte[] { 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0 }, process.getDefaultData());
		// validateDescribe holds only when both the column id and the type match the describe at
		// that index.
		assertTrue(process.validateDescribe(1, 9, (byte) 80));
		assertFalse(process.validateDescribe(1, 7, (byte) 80));
		assertFalse(process.validateDescribe(1, 9, (byte) 40));
		process.updateViewId(1, 3);
		assertEquals(3, process.getDescribeByIndex(1).ViewId);

		assertEquals(0, process.countRow());
		long beginData = process.getOffset_BeginData();
		// Column 1 of row 1 lies one 12-byte row plus that column's offset of 4 past the data
		// start.
		process.seekTo_Offset_Data(1, 1);
		assertEquals(beginData + 12 + 4, process.rfData.getFilePointer());
		// The long fills row 1 up to beginData + 24, so two whole rows are counted.
		process.rfData.writeLong(1);
		assertEquals(2, process.countRow());
	}

	@Test
	public void dataTypesFallInTheirRanges() throws IOException {
		ProcessDescribe process = open();
		// Each code is expected to pass exactly one check: 9 boolean, 19 byte, 39 short, 79
		// integer, 99 long and 100 byte array.
		int[] types = { 9, 19, 39, 79, 99, 100 };
		DescribeData[] describes = new DescribeData[types.length];
		for (int i = 0; i < types.length; i++)
			describes[i] = describe(i, types[i], 1, null);
		process.writeDescribes(describes);
		for (int i = 0; i < types.length; i++) {
			assertEquals(i == 0, process.validateDataType_Boolean(i));
			assertEquals(i == 1, process.validateDataType_Byte(i));
			assertEquals(i == 2, process.validateDataType_Short(i));
			assertEquals(i == 3, process.validateDataType_Integer(i));
			assertEquals(i == 4, process.validateDataType_Long(i));
			assertEquals(i == 5, process.validateDataType_ByteArray(i));
		}
	}

	@Test
	public void repeatedColumnIdWritesNothing_unknownIdIsNotFound_nullClearsToNoRows() throws IOException {
		ProcessDescribe process = open();
		process.writeDescribes(new DescribeData[] { describe(7, 40, 4, null) });
		// A write whose describes repeat a column id is dropped whole, leaving the one describe
		// from the first write.
		process.writeDescribes(new DescribeData[] { describe(1, 10, 1, null), describe(1, 20, 2, null) });
		assertEquals(1, process.getNumberDescribe());
		assertEquals(7, process.getDescribeByIndex(0).ColumnId_StringName);
		assertEquals(-1, process.findIndex_ByCoulmnId(42));
		assertNull(process.findDescribe_ByCoulmnId(42));

		// Writing null leaves no describes, no default row and a file of 8 + 24 bytes, with no
		// rows counted.
		process.writeDescribes(null);
		assertNull(process.readDescribes());
		assertNull(process.getDefaultData());
		assertEquals(8 + 24, process.rfData.length());
		assertEquals(0, process.countRow());
	}

	@Test
	public void tracePrintsTypeColumnNameAndStringDefault() throws IOException {
		DBTable1PrimaryKey_NoDes strings = new DBTable1PrimaryKey_NoDes(folder + "/s", 0);
		long age = strings.insertPrimaryKey("age");
		long city = strings.insertPrimaryKey("city");
		long nowhere = strings.insertPrimaryKey("nowhere");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured so trace's text can be checked, and finally restores System.out even
		// if trace throws.
		System.setOut(new PrintStream(printed, true));
		try {
			describe(age, 40, 4, new byte[4]).trace(strings);
			describe(city, 82, 8, ByteBuffer.allocate(8).putLong(nowhere).array()).trace(strings);
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().split("\\R");
		// Type 40 with size 4 prints as INTEGER(4), then a tab and the column name looked up by
		// its id.
		assertTrue(lines[0].startsWith("INTEGER(4)\tage\t"));
		assertTrue(lines[1].startsWith("STRING(8)\tcity\t"));
		// The 8-byte default holds the offset of "nowhere", so trace prints that string at the end
		// of the line.
		assertTrue(lines[1].endsWith("\tnowhere"));
	}
}
