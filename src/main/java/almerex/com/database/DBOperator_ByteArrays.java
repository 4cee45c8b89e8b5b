/*
 * Checks whether the record at a file offset, a four-byte big-endian length followed by that many
 * bytes, equals a given array; null matches only a stored length of zero.
 */
package almerex.com.database;

import java.io.IOException;
import java.io.RandomAccessFile;

public class DBOperator_ByteArrays {
	public RandomAccessFile rfData;
	public boolean compare(long offset, byte[] value) throws IOException {
		rfData.seek(offset);
		if(value==null) {
			if(rfData.readInt()==0)return true;
			else return false;
		}else {
			int length=rfData.readInt();
			if(length!=value.length)return false;
			for(int i=0;i<length;i++) {
				if(value[i]!=rfData.readByte()) {
					return false;
				}
			}
			return true;
		}
	}
	public DBOperator_ByteArrays(RandomAccessFile rfData) {
		super();
		this.rfData = rfData;
	}
}
