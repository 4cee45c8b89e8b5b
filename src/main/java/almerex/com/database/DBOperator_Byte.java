/*
 * Reads, writes and adds signed single bytes at absolute offsets in a RandomAccessFile; each
 * method seeks first, and the add methods differ only in how they handle overflow.
 */
package almerex.com.database;

import java.io.IOException;
import java.io.RandomAccessFile;

public class DBOperator_Byte {
	public RandomAccessFile rfData;
	public byte read(long offset) throws IOException {
		rfData.seek(offset);
		return rfData.readByte();
	}
	public void write(long offset, byte value) throws IOException {
		rfData.seek(offset);
		rfData.write(value);
	}
	public byte add(long offset, byte value) throws IOException {
		byte rValue = (byte) (value+read(offset));
		write(offset, rValue);
		return rValue;
	}
	public byte addPositive(long offset, byte value) throws IOException {
		byte old= read(offset);
		byte rValue = (byte) (old+value);
		// Any negative result is replaced: old 100 plus 50 wraps to -106 and becomes 127, while
		// old 5 plus -10 becomes 0.
		if(rValue<0) {
			if(value>0&&old>0) {// cong duong tran
				rValue=Byte.MAX_VALUE;
			}else {
				rValue=0;// tru tran
			}
		}
		write(offset, rValue);
		return rValue;
	}
	public byte add_InBound(long offset, byte value) throws IOException {
		byte old= read(offset);
		byte rValue = (byte) (old+value);
		if(old>0&&value>0) {// cong duong tran
			if(rValue<=0)rValue=Byte.MAX_VALUE;
		}
		// Old -100 plus -50 wraps to 106 and becomes -128.
		if(old<0&&value<0) {// cong am tran
			if(rValue>=0)rValue=Byte.MIN_VALUE;
		}
		write(offset, rValue);
		return rValue;
	}
	public DBOperator_Byte(RandomAccessFile rfData) {
		super();
		this.rfData = rfData;
	}
	
}
