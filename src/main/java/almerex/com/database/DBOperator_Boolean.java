/*
 * Keeps the RandomAccessFile passed to the constructor in a public field.
 */
package almerex.com.database;

import java.io.RandomAccessFile;

public class DBOperator_Boolean {
	public RandomAccessFile rfData;

	public DBOperator_Boolean(RandomAccessFile rfData) {
		super();
		this.rfData = rfData;
	}

}
