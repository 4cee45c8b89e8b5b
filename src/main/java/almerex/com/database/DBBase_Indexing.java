package almerex.com.database;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Sorted index shared by the tables: the data file holds the rows one after the other, each key
 * a short with the byte length and the UTF-8 bytes; the index file holds the rows' 8-byte offsets
 * in key order.
 */
public abstract class DBBase_Indexing {
	public RandomAccessFile rfData;
	public RandomAccessFile rfBTree;

	protected long countIndex() throws IOException {
		// Each place is one 8-byte offset; for example, a 24-byte index holds 3 rows.
		return rfBTree.length() / 8;
	}

	protected long getOffset(long index) throws IOException {
		rfBTree.seek(index * 8);
		return rfBTree.readLong();
	}

	// reads one key at the data file's position
	protected String readKey() throws IOException {
		// The length prefix is the short that insertRow writes before each key.
		byte[] buffer = new byte[rfData.readShort()];
		rfData.readFully(buffer);
		return new String(buffer, StandardCharsets.UTF_8);
	}

	// compares the row at index with the keys, only as many of its keys as given
	protected int compareRow(long index, String... keys) throws IOException {
		// This moves the data file pointer, so callers seek again before their own reads. Order is
		// String.compareTo order.
		rfData.seek(getOffset(index));
		for (String key : keys) {
			int compare = readKey().compareTo(key);
			if (compare != 0)
				return compare;
		}
		return 0;
	}

	// whether the place exists and its row has these keys
	protected boolean rowHolds(long index, String... keys) throws IOException {
		// The bound check runs first, so the place one past the end is never read.
		return index < countIndex() && compareRow(index, keys) == 0;
	}

	// binary search: the first place whose row is not below the keys
	protected long lowerIndex(String... keys) throws IOException {
		long low = 0, high = countIndex();
		while (low < high) {
			// The unsigned shift halves the sum without going negative.
			long mid = (low + high) >>> 1;
			// With fewer keys than the row holds, rows equal on the given keys compare 0, so the
			// search stops at the first of them.
			if (compareRow(mid, keys) < 0)
				low = mid + 1;
			else
				high = mid;
		}
		return low;
	}

	// the place of the row with these keys, or -1
	protected long findIndex(String... keys) throws IOException {
		long index = lowerIndex(keys);
		return rowHolds(index, keys) ? index : -1;
	}

	protected long insertRow(String... keys) throws IOException {
		long index = lowerIndex(keys);
		// A repeated row writes nothing.
		if (rowHolds(index, keys))
			return -1;
		// New rows are always appended; the index alone keeps the order.
		long offset = rfData.length();
		rfData.seek(offset);
		for (String key : keys) {
			byte[] buffer = key.getBytes(StandardCharsets.UTF_8);
			rfData.writeShort(buffer.length);
			rfData.write(buffer);
		}
		// the later places move up by one
		byte[] after = new byte[(int) ((countIndex() - index) * 8)];
		rfBTree.seek(index * 8);
		rfBTree.readFully(after);
		rfBTree.seek(index * 8);
		rfBTree.writeLong(offset);
		rfBTree.write(after);
		return offset;
	}

	protected void deleteIndex(long index) throws IOException {
		// The tail moves down one place, then the last 8 bytes are cut. For example, deleting
		// place 0 of 3 moves 16 bytes from byte 8 to 0, and the length goes from 24 to 16.
		byte[] after = new byte[(int) ((countIndex() - index - 1) * 8)];
		rfBTree.seek(index * 8 + 8);
		rfBTree.readFully(after);
		rfBTree.seek(index * 8);
		rfBTree.write(after);
		rfBTree.setLength(rfBTree.length() - 8);
	}
}
