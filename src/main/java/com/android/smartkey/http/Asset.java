/*
 * Plain holder for a downloaded file or part of one: startByte and endByte mark the range that
 * data covers, totalSize is the whole file's length and fileName names it; the longs start at 0
 * and the references at null.
 */
package com.android.smartkey.http;

/**
 * A downloaded file: the byte range it covers, the whole file's size, its name and its data.
 */
public class Asset {
	private long startByte;
	private long endByte;
	private long totalSize;
	private String fileName;
	private byte[] data;

	public long getStartByte() {
		return startByte;
	}

	public void setStartByte(long startByte) {
		this.startByte = startByte;
	}

	public long getEndByte() {
		return endByte;
	}

	public void setEndByte(long endByte) {
		this.endByte = endByte;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
