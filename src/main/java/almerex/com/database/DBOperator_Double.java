/*
 * Stores the RandomAccessFile given to the constructor in a public field.
 */
package almerex.com.database;

import java.io.RandomAccessFile;

public class DBOperator_Double {
	public RandomAccessFile rfData;

	public DBOperator_Double(RandomAccessFile rfData) {
		super();
		this.rfData = rfData;
	}

}
