/*
 * Builds a small database in the folder given as the first argument. A string table names two
 * columns, a describe file stores their definitions and prints them back, and a two-key table is
 * queried by hash key. All three are deleted at the end.
 */
import almerex.com.database.ProcessDescribe;
import almerex.com.database.entity.DescribeData;
import almerex.com.database.table.DBTable1PrimaryKey_NoDes;
import almerex.com.database.table.DBTable2PrimaryKey_NoDes;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

// java -cp target/classes example/Example.java <folder>
public class Example {
	/**
	 * Size is taken from the default data's length, so the two always agree here.
	 */
	static DescribeData describe(long columnId, byte type, byte[] defaultData) {
		DescribeData data = new DescribeData();
		data.ColumnId_StringName = columnId;
		data.Type = type;
		data.Size = defaultData.length;
		data.DefaultData = defaultData;
		return data;
	}

	public static void main(String[] args) throws IOException {
		String folder = args[0] + File.separator;
		DBTable1PrimaryKey_NoDes stringTable = new DBTable1PrimaryKey_NoDes(folder + "strings", 0);
		// Each insert returns the key's offset in the string table, and these offsets serve as
		// column ids below.
		long id = stringTable.insertPrimaryKey("id");
		long name = stringTable.insertPrimaryKey("name");
		long nobody = stringTable.insertPrimaryKey("nobody");

		File describeFile = new File(folder + "users.dat");
		try (RandomAccessFile rfData = new RandomAccessFile(describeFile, "rw")) {
			ProcessDescribe process = new ProcessDescribe(rfData, 0);
			// The name column's 8-byte default is the offset of "nobody", so it points back into
			// the string table.
			process.writeDescribes(new DescribeData[] {
					describe(id, (byte) 40, ByteBuffer.allocate(4).putInt(1).array()),
					describe(name, (byte) 82, ByteBuffer.allocate(8).putLong(nobody).array()) });
			// trace gets the string table so it can turn column ids and string defaults back into
			// text.
			for (DescribeData data : process.readDescribes())
				data.trace(stringTable);
		}

		DBTable2PrimaryKey_NoDes visits = new DBTable2PrimaryKey_NoDes(folder + "visits", 0);
		visits.insertNewRow("bob", "2026-03");
		visits.insertNewRow("anna", "2026-02");
		visits.insertNewRow("anna", "2026-01");
		// Only anna's two rows come back, in range-key order, so the last-inserted row comes
		// first.
		for (long offset : visits.querryOffset("anna"))
			visits.getKey(offset).trace();

		stringTable.deleteFile();
		visits.deleteFile();
		describeFile.delete();
	}
}
