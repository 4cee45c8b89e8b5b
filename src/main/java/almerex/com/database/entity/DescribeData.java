/*
 * Holds one column descriptor in the shape ProcessDescribe reads and writes, and prints it as one
 * tab-separated line: a type label with size, the column name fetched from a string table by id,
 * view id, row offset and the default value decoded by type. Decoding reads DefaultData as
 * big-endian, the byte order DataOutput writes.
 */
package almerex.com.database.entity;

import almerex.com.database.table.DBTable1PrimaryKey_NoDes;

import java.io.IOException;
import java.util.Arrays;

public class DescribeData {
	/**
	 * Key passed to getStringByOffset to find the column name.
	 */
	public long ColumnId_StringName;
	public int OffsetRow;
	public int ViewId;
	public byte Type;
	public int Size;
	public byte[] DefaultData;
	
	/**
	 * Joins the first eight bytes high byte first; masking with 0xff stops sign extension, so
	 * bytes 0,0,0,0,0,0,1,2 give 258.
	 */
	private long longFromDefaultData() {
		return ((long)(DefaultData[0]&0xff)<<56)+((long)(DefaultData[1]&0xff)<<48)
				+((long)(DefaultData[2]&0xff)<<40)+((long)(DefaultData[3]&0xff)<<32)
				+((long)(DefaultData[4]&0xff)<<24)+((long)(DefaultData[5]&0xff)<<16)
				+((long)(DefaultData[6]&0xff)<<8)+(DefaultData[7]&0xff);
				
	}
	/**
	 * Four-byte version: bytes 0,0,1,255 give 511.
	 */
	private int intFromDefaultData() {
		return((DefaultData[0]&0xff)<<24)+((DefaultData[1]&0xff)<<16)+((DefaultData[2]&0xff)<<8)+(DefaultData[3]&0xff);
	}
	public void trace(DBTable1PrimaryKey_NoDes dbString) {
		trace("", dbString);
	}
	/**
	 * If the name lookup fails, the stack trace is printed and the line still prints with an empty
	 * name.
	 */
	public void trace(String prev,DBTable1PrimaryKey_NoDes dbString) {
		String columnName="";
		try {
			columnName=dbString.getStringByOffset(ColumnId_StringName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Codes without a case print nothing.
		switch (Type) {
			case -2:
				System.out.println(prev+"IPV6("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+Arrays.toString(DefaultData));
				return;
			case 1:
				System.out.println(prev+"BOOLEAN("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+DefaultData[0]);
				return;
			case 10:
				System.out.println(prev+"BYTE("+Size+")\t\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+DefaultData[0]);
				return;
			case 11:
				System.out.println(prev+"STATUS("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+DefaultData[0]);
				return;
			case 12:
				System.out.println(prev+"PERMISSION("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+DefaultData[0]);
				return;
			case 13:
				System.out.println(prev+"AVARTAR("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+DefaultData[0]);
				return;
			case 20:
				// Two bytes rebuilt and cast to short, so 255,255 prints -1.
				System.out.println(prev+"SHORT("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+(short)(((DefaultData[0]&0xff)<<8)+(DefaultData[1]&0xff)));
				return;
			case 40:
				System.out.println(prev+"INTEGER("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+intFromDefaultData());
				return;
			case 41:
				// Prints the raw int bits, not a float value; DOUBLE below likewise prints raw
				// long bits.
				System.out.println(prev+"FLOAT("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+intFromDefaultData());
				return;
			case 42:
				System.out.println(prev+"IPV4("+Size+")\t\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+intFromDefaultData());
				return;
			case 80:
				System.out.println(prev+"LONG("+Size+")\t\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+longFromDefaultData());
				return;
			case 81:
				System.out.println(prev+"DOUBLE("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+longFromDefaultData());
				return;
			case 82:
				try {
					// The default holds a long key into the string table, shown as the resolved
					// string.
					System.out.println(prev+"STRING("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+dbString.getStringByOffset(longFromDefaultData()));
				} catch (IOException e) {
					e.printStackTrace();
				}
				return;
			case 83:
				System.out.println(prev+"TIMEMILI("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+longFromDefaultData());
				return;
			case 84:
				System.out.println(prev+"USER_ID("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+longFromDefaultData());
				return;
			case 100:
				System.out.println(prev+"BINARY("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+Arrays.toString(DefaultData));
				return;
			case 101:
				System.out.println(prev+"LIST("+Size+")\t"+columnName+"\t"+ViewId+"\t"+OffsetRow+"\t"+Arrays.toString(DefaultData));
				return;
		}
	}
}
