package almerex.com.database;

import almerex.com.database.entity.DoubleString;

import java.io.IOException;

// index of a table whose rows are a hash key then a range key, in that order
public class DBBase2Primary_Indexing extends DBBase_Indexing {

	public long insertNewRow(String hashKey, String rangeKey) throws IOException {
		return insertRow(hashKey, rangeKey);
	}

	public long querryOffset(String hashKey, String rangeKey) throws IOException {
		long index = findIndex(hashKey, rangeKey);
		return index == -1 ? -1 : getOffset(index);
	}

	// the rows of the hash key, in range-key order
	public long[] querryOffset(String hashKey) throws IOException {
		// Rows sort by hash key, then range key, so all rows of one hash key sit together; begin
		// is the first of them.
		long begin = lowerIndex(hashKey);
		long end = begin;
		// Stops at the index end or at the first other hash key; an absent key gives an empty
		// array.
		while (rowHolds(end, hashKey))
			end++;
		long[] rOffsets = new long[(int) (end - begin)];
		for (int i = 0; i < rOffsets.length; i++)
			rOffsets[i] = getOffset(begin + i);
		return rOffsets;
	}

	// String is the only kind of key these rows hold
	public DoubleString getKey(long offset, Class<?> hashKeyClass, Class<?> rangeKeyClass) throws IOException {
		DoubleString rKey = new DoubleString();
		rfData.seek(offset);
		// Keys lie back to back from the offset, hash key first.
		rKey.hashKey = readKey();
		rKey.rangeKey = readKey();
		return rKey;
	}

	public boolean deleteRow(String hashKey, String rangeKey) throws IOException {
		long index = findIndex(hashKey, rangeKey);
		if (index == -1)
			return false;
		// Only the index place goes; the row's bytes stay in the data file.
		deleteIndex(index);
		return true;
	}
}
