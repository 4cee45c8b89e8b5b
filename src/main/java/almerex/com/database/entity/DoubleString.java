/*
 * Pairs a hash key and a range key as untyped objects.
 */
package almerex.com.database.entity;

public class DoubleString {
	public Object hashKey;
	public Object rangeKey;

	public void trace() {
		System.out.println("hashKey(" + hashKey + ")\t" + "rangeKey(" + rangeKey + ")");
	}
}
