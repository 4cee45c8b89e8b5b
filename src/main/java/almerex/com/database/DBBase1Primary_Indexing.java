package almerex.com.database;

import java.io.IOException;

// index of a table whose rows are one string key each
public class DBBase1Primary_Indexing extends DBBase_Indexing {

	public long insertNewRow(String key) throws IOException {
		return insertRow(key);
	}

	public long querryIndex(String key) throws IOException {
		return findIndex(key);
	}

	public long querryOffset(String key) throws IOException {
		long index = findIndex(key);
		// Gives -1 for an absent key; otherwise gives the row's byte offset in the data file.
		return index == -1 ? -1 : getOffset(index);
	}
}
