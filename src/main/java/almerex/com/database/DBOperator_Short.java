/*
 * Holds the RandomAccessFile handed to the constructor in a public field.
 */
package almerex.com.database;

import java.io.RandomAccessFile;

public class DBOperator_Short {
	public RandomAccessFile rfData;
	public DBOperator_Short(RandomAccessFile rfData) {
		super();
		this.rfData = rfData;
	}
}
