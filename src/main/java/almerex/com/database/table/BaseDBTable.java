package almerex.com.database.table;

import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class BaseDBTable {
	public RandomAccessFile rfData;
	public RandomAccessFile rfBTree;
	public String path;

	// the index file holds one 8-byte row offset a place
	public long getOffsetByIndex(long index) throws IOException {
		// Place 3 is at byte 24; reading past the end throws EOFException.
		rfBTree.seek(index * 8);
		return rfBTree.readLong();
	}

	public abstract void deleteFile();
}
