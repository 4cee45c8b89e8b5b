/*
 * Holds the RandomAccessFile given to the constructor in a public field.
 */
package almerex.com.database;

import java.io.RandomAccessFile;

public class DBOperator_Float {
	public RandomAccessFile rfData;

	public DBOperator_Float(RandomAccessFile rfData) {
		super();
		this.rfData = rfData;
	}

}
