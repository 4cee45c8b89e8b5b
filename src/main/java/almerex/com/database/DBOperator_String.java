/*
 * Compares a string with the readUTF record stored at a file offset; a null argument matches only
 * an empty stored string.
 */
package almerex.com.database;

import java.io.IOException;
import java.io.RandomAccessFile;

public class DBOperator_String {
	public RandomAccessFile rfData;
	public boolean compare(long offset, String value) throws IOException {
		rfData.seek(offset);
		if(value==null) {
			if(rfData.readUTF().equals(""))return true;
			else return false;
		}else {
			if(value.equals(rfData.readUTF())) {
				return true;
			}
			return false;
		}
	}
	public DBOperator_String(RandomAccessFile rfData) {
		super();
		this.rfData = rfData;
	}
}
