/*
 * Stores the RandomAccessFile handed to the constructor in a public field.
 */
package almerex.com.database;

import java.io.RandomAccessFile;

public class DBOperator_Long {
	public RandomAccessFile rfData;

	public DBOperator_Long(RandomAccessFile rfData) {
		super();
		this.rfData = rfData;
	}

}
