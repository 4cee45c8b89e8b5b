/*
 * Pairs a hash key and a range key as raw byte arrays.
 */
package almerex.com.database.entity;

public class DoubleBytes{
	public byte[] hashKey;
	public byte[] rangeKey;
}
