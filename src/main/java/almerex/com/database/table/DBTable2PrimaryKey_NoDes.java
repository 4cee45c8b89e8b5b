package almerex.com.database.table;

import almerex.com.database.DBBase2Primary_Indexing;
import almerex.com.database.entity.DoubleString;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;

/**
 * Keeps a table keyed by a hash key plus a range key in a data file and an index file, opened in
 * "rw" mode. Calls lazily build an indexing helper that shares both file handles. A null hash key
 * ends each call early, and a null range key becomes an empty string.
 */
public class DBTable2PrimaryKey_NoDes extends BaseDBTable {

	public static final String DATA_EXTENSION = ".P2D";
	public static final String INDEX_EXTENSION = ".P2I";
	private DBBase2Primary_Indexing indexing;

	public DBTable2PrimaryKey_NoDes(String path, long fileSize) throws FileNotFoundException {
		rfData = new RandomAccessFile(path + DATA_EXTENSION, "rw");
		rfBTree = new RandomAccessFile(path + INDEX_EXTENSION, "rw");
		this.path = path;
	}

	public void initBtree() {
		if (indexing == null) {
			indexing = new DBBase2Primary_Indexing();
			indexing.rfBTree = rfBTree;
			indexing.rfData = rfData;
		}
	}
	
	// ===================== INSERT ===========================

	public long insertNewRow(String hashKey, String rangeKey) throws IOException {
		if (hashKey == null)
			return -1;
		if (rangeKey == null)
			rangeKey = "";
		initBtree();
		return indexing.insertNewRow(hashKey, rangeKey);
	}
	
	// ===================== QUERRY ===========================
	public long querryOffset(String hashKey, String rangeKey) throws IOException {
		if (hashKey == null)
			return -1;
		if (rangeKey == null)
			rangeKey = "";
		initBtree();
		return indexing.querryOffset(hashKey, rangeKey);

	}

	public DoubleString getKey(long offest) throws IOException {
		initBtree();
		// Both stored keys are read back as String values.
		return indexing.getKey(offest, String.class, String.class);
	}
	
	/**
	 * With only a hash key the result is an array of offsets, and a null key gives null rather
	 * than -1.
	 */
	public long[] querryOffset(String hashKey) throws IOException {
		if (hashKey == null)
			return null;
		initBtree();
		return indexing.querryOffset(hashKey);
	}

	// ===================== DELETE ===========================
	public boolean deleteRow(byte[] hashKey, byte[] rangeKey) throws IOException {
		if (hashKey == null)
			return false;
		initBtree();
		// Byte keys are decoded as UTF-8 first, so they match rows inserted with the String
		// methods.
		return indexing.deleteRow(new String(hashKey, StandardCharsets.UTF_8),
				rangeKey == null ? "" : new String(rangeKey, StandardCharsets.UTF_8));
	}

	@Override
	public void deleteFile() {
		// Each deletion is tried on its own, so one failure does not stop the other.
		try {
			Files.deleteIfExists(FileSystems.getDefault().getPath(path + DATA_EXTENSION));
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			Files.deleteIfExists(FileSystems.getDefault().getPath(path + INDEX_EXTENSION));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
