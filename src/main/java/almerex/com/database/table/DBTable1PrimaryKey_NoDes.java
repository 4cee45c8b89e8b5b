/*
 * Keeps a single-string-key table in two random-access files, a data file and an index file, whose
 * names come from one path plus fixed extensions. Insert and query calls lazily build an indexing
 * helper that shares both open files and then hand the work to it. Reads decode a length-prefixed
 * UTF-8 string at a given data-file offset.
 */
package almerex.com.database.table;

import almerex.com.database.DBBase1Primary_Indexing;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;

public class DBTable1PrimaryKey_NoDes extends BaseDBTable {

	public static final String DATA_EXTENSION = ".P1D";
	public static final String INDEX_EXTENSION = ".P1I";

	private DBBase1Primary_Indexing indexing;

	// create data file
	public DBTable1PrimaryKey_NoDes(String path, long fileSize) throws FileNotFoundException {
		// Mode "rw" creates either file if it does not exist yet.
		rfData = new RandomAccessFile(path + DATA_EXTENSION, "rw");
		rfBTree = new RandomAccessFile(path + INDEX_EXTENSION, "rw");
		this.path = path;

	}

	public void initBtree() {
		// Built only once, and given the same file handles, so the table and its index move one
		// shared file pointer.
		if (indexing == null) {
			indexing = new DBBase1Primary_Indexing();
			indexing.rfBTree = rfBTree;
			indexing.rfData = rfData;
		}
	}
	
	// ===================== INSERT
	public long insertPrimaryKey(String primaryKey) throws IOException {
		// A null key returns -1 without touching either file.
		if (primaryKey == null)
			return -1;
		initBtree();
		return indexing.insertNewRow(primaryKey);
	}

	// ===================== QUERRY
	public long querryIndex(String primaryKey) throws IOException {
		if (primaryKey == null)
			return -1;
		initBtree();
		return indexing.querryIndex(primaryKey);
	}

	public long querryOffset(String primaryKey) throws IOException {
		if (primaryKey == null)
			return -1;
		initBtree();
		return indexing.querryOffset(primaryKey);
	}
	// ===================== GET

	public String getStringByOffset(long offset) throws IOException {
		// The seek is needed because indexing calls may have moved the shared file pointer.
		rfData.seek(offset);

		// A two-byte big-endian length precedes the UTF-8 bytes of each string.
		short length = rfData.readShort();

		byte[] buffer = new byte[length];
		rfData.read(buffer);

		return new String(buffer, StandardCharsets.UTF_8);
	}

	public String getStringByIndex(long index) throws IOException {
		// Turns the index into an offset with the inherited lookup, then decodes the string at
		// that offset.
		return getStringByOffset(getOffsetByIndex(index));
	}

	@Override
	public void deleteFile() {
		// Each file has its own try, so a failure on the data file still lets the index file be
		// deleted; a missing file is not an error.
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
