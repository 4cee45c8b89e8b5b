/*
 * Keeps the RandomAccessFile handed to the constructor in a public field.
 */
package almerex.com.database;

import java.io.RandomAccessFile;

public class DBOperator_Integer {
	public RandomAccessFile rfData;

	public DBOperator_Integer(RandomAccessFile rfData) {
		super();
		this.rfData = rfData;
	}

}
