/*
 * Tests three operators on one scratch file: byte cells that add with or without clamping, byte
 * arrays stored as an int length and then the bytes, and strings written by writeUTF.
 */
package almerex.com.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DBOperatorTest {
	@TempDir
	File folder;

	/**
	 * A new temp folder is made for each test, so every test opens an empty file.
	 */
	RandomAccessFile open() throws IOException {
		return new RandomAccessFile(new File(folder, "cells"), "rw");
	}

	@Test
	public void byteAddsAndClamps() throws IOException {
		DBOperator_Byte operator = new DBOperator_Byte(open());
		operator.write(0, (byte) 100);
		assertEquals(110, operator.add(0, (byte) 10));
		assertEquals(110, operator.read(0));
		// addPositive keeps the sum within 0 to 127: 110 + 100 stops at 127, and 5 - 10 stops at
		// 0.
		assertEquals(Byte.MAX_VALUE, operator.addPositive(0, (byte) 100));
		operator.write(0, (byte) 5);
		assertEquals(0, operator.addPositive(0, (byte) -10));
		operator.write(0, (byte) 100);
		// add_InBound clamps at both ends and stores the result: 100 + 100 gives 127, and -100 -
		// 100 gives -128.
		assertEquals(Byte.MAX_VALUE, operator.add_InBound(0, (byte) 100));
		operator.write(0, (byte) -100);
		assertEquals(Byte.MIN_VALUE, operator.add_InBound(0, (byte) -100));
		assertEquals(Byte.MIN_VALUE, operator.read(0));
	}

	@Test
	public void byteArraysCompare() throws IOException {
		RandomAccessFile rfData = open();
		// Layout: length 2 at offset 0, the bytes at 4 and 5, then an empty entry whose length
		// sits at 6, which matches null.
		rfData.writeInt(2);
		rfData.write(new byte[] { 1, 2 });
		rfData.writeInt(0);
		DBOperator_ByteArrays operator = new DBOperator_ByteArrays(rfData);
		assertTrue(operator.compare(0, new byte[] { 1, 2 }));
		assertFalse(operator.compare(0, new byte[] { 1, 3 }));
		assertFalse(operator.compare(0, new byte[] { 1 }));
		assertFalse(operator.compare(0, null));
		assertTrue(operator.compare(6, null));
	}

	@Test
	public void stringCompares() throws IOException {
		RandomAccessFile rfData = open();
		// writeUTF puts a 2-byte length first, so "cat" spans offsets 0 to 4 and the empty string
		// starts at 5, where null matches.
		rfData.writeUTF("cat");
		rfData.writeUTF("");
		DBOperator_String operator = new DBOperator_String(rfData);
		assertTrue(operator.compare(0, "cat"));
		assertFalse(operator.compare(0, "dog"));
		assertFalse(operator.compare(0, null));
		assertTrue(operator.compare(5, null));
	}
}
