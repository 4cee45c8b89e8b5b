/*
 * Manages a table layout in a RandomAccessFile from a base offset: a 24-byte header (data offset,
 * default-row offset, row length, column count), one 21-byte descriptor per column (id, row
 * offset, view id, type, size), a default row, then fixed-length rows to end of file.
 * writeDescribes builds it, and the rest read or patch single fields by seeking, so every call
 * moves the shared file pointer.
 */
package almerex.com.database;

import almerex.com.database.entity.DescribeData;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ProcessDescribe {
	public RandomAccessFile rfData;
	/**
	 * Base position of the header; all positions are relative to it.
	 */
	private long offset;
	public ProcessDescribe(RandomAccessFile rfData,long offsetDescribe) {
		this.rfData=rfData;
		this.offset=offsetDescribe;
	}
	public void writeDescribes(DescribeData[] describesData) throws IOException {
		// Without columns, data and defaults both start just past the header and the file is cut
		// there.
		if(describesData==null) {
			rfData.seek(offset);
			rfData.writeLong(offset+24);
			rfData.writeLong(offset+24);
			rfData.writeInt(0);
			rfData.writeInt(0);
			rfData.setLength(offset+24);
			return;
		}else {
			// duplicate column ids: nothing is written
			int size=describesData.length;
			for(int i=0;i<size;i++) {
				for(int j=i+1;j<size;j++) {
					if(describesData[i].ColumnId_StringName==describesData[j].ColumnId_StringName) {
						return;
					}
				}
			}
			// write number describes data
			rfData.seek(offset+20);
			rfData.writeInt(size);
			// write describes to file
			int offsetRow=0;
			for(int i=0;i<size;i++) {
				DescribeData data=describesData[i];
				// Offsets are running sums written back into the caller's objects: sizes 1, 4, 8
				// give offsets 0, 1, 5 and row length 13.
				data.OffsetRow=offsetRow;
				offsetRow+=data.Size;
				rfData.writeLong(data.ColumnId_StringName);// id_name_column
				rfData.writeInt(data.OffsetRow);// offset
				rfData.writeInt(data.ViewId);
				rfData.writeByte(data.Type);// type
				rfData.writeInt(data.Size);// size	
			}
			// write default data
			for(int i=0;i<size;i++) {
				DescribeData data=describesData[i];
				if(data.DefaultData!=null) {
					// Each default lands in the default row at its column's offset; a null default
					// leaves those bytes unwritten.
					rfData.seek(offset+24+size*21+data.OffsetRow);
					rfData.write(data.DefaultData);
				}
			}
			long offsetDefault=offset+24+size*21;
			// write others;
			long offsetData=offsetDefault+offsetRow;
			// With base 0, three columns and row length 13, defaults start at 87 and data at 100;
			// the file is then cut to 100, dropping existing rows.
			rfData.seek(offset);
			rfData.writeLong(offsetData);
			rfData.writeLong(offsetDefault);
			rfData.writeInt(offsetRow);
			rfData.setLength(offsetData);
		}
	}
	public long getOffset_BeginData() throws IOException {
		rfData.seek(offset);
		return rfData.readLong();
	}
	public long getOffset_DefaultData() throws IOException {
		rfData.seek(offset+8);
		return rfData.readLong();
	}
	public int getDataLength() throws IOException {
		rfData.seek(offset+16);
		return rfData.readInt();
	}
	// describes
	public int getNumberDescribe() throws IOException {
		rfData.seek(offset+20);
		return rfData.readInt();
	}
	/**
	 * Checks the id at descriptor byte 0 and the type at byte 16 only.
	 */
	public boolean validateDescribe(int index,long idName,byte dataType) throws IOException {
		// validate name
		rfData.seek(offset+24+index*21);
		long id=rfData.readLong();
		if(id!=idName) {
			return false;
		}
		// validate type
		rfData.seek(offset+24+index*21+16);
		byte type=rfData.readByte();
		if(type!=dataType) {
			return false;
		}
		
		return true;
	}
	/**
	 * Defaults are read back to back, which matches the stored offsets since they are running sums
	 * in descriptor order; zero columns gives null.
	 */
	public DescribeData[] readDescribes() throws IOException {
		rfData.seek(offset+20);
		int sizeDescribes=rfData.readInt();
		if(sizeDescribes==0)return null;
		DescribeData[] rListDescribesData=new DescribeData[sizeDescribes];
		for(int i=0;i<sizeDescribes;i++) {
			DescribeData describeData=new DescribeData();
			describeData.ColumnId_StringName=rfData.readLong();
			describeData.OffsetRow=rfData.readInt();
			describeData.ViewId=rfData.readInt();
			describeData.Type=rfData.readByte();
			describeData.Size=rfData.readInt();
			describeData.DefaultData=new byte[describeData.Size];
			rListDescribesData[i]=describeData;
		}
		rfData.seek(getOffset_DefaultData());
		for(int i=0;i<sizeDescribes;i++) {
			rfData.read(rListDescribesData[i].DefaultData);
		}
		return rListDescribesData;
	}
	public byte[] getDefaultData() throws IOException {
		int sizeData = getDataLength();
		if(sizeData==0)return null;
		byte[] rDefaultData=new byte[sizeData];
		rfData.seek(getOffset_DefaultData());
		rfData.read(rDefaultData);
		return rDefaultData;
	}
	/**
	 * A partial trailing row counts: row length 13 and 30 data bytes give 3.
	 */
	public long countRow() throws IOException {
		int sizeRow=getDataLength();
		if(sizeRow==0)return 0;
		long rCountRow=0;
		long sizeDataLeng=rfData.length()-getOffset_BeginData();
		if((sizeDataLeng%sizeRow)==0) {
			rCountRow=sizeDataLeng/sizeRow;
		}else {
			rCountRow=sizeDataLeng/sizeRow+1;
		}
		return rCountRow;
	}
	/**
	 * DefaultData stays null for size zero, unlike readDescribes.
	 */
	public DescribeData getDescribeByIndex(int index) throws IOException {
		DescribeData rData=new DescribeData();
		rfData.seek(offset+24+index*21);
		rData.ColumnId_StringName=rfData.readLong();
		rData.OffsetRow=rfData.readInt();
		rData.ViewId=rfData.readInt();
		rData.Type=rfData.readByte();
		rData.Size=rfData.readInt();
		if(rData.Size>0) {
			rData.DefaultData=new byte[rData.Size];
			rfData.seek(getOffset_DefaultData()+rData.OffsetRow);
			rfData.read(rData.DefaultData);
		}
		return rData;
	}
	/**
	 * Returns the first matching index, or -1.
	 */
	public int findIndex_ByCoulmnId(long idColumn) throws IOException {
		int sizeDescribes = getNumberDescribe();
		for(int i=0;i<sizeDescribes;i++) {
			rfData.seek(offset+24+i*21);
			long idColumn2=rfData.readLong();
			if(idColumn==idColumn2) {
				return i;
			}
		}
		return -1;
	}
	public DescribeData findDescribe_ByCoulmnId(long idColumn) throws IOException {
		int index=findIndex_ByCoulmnId(idColumn);
		if(index==-1)return null;
		return getDescribeByIndex(index);
	}
	/**
	 * Row offset sits 8 bytes into a descriptor, view id at 12, type at 16.
	 */
	public int get_OffsetRow_ByIndex(int index) throws IOException {
		rfData.seek(offset+24+index*21+8);
		return rfData.readInt();
	}
	public void updateViewId(int index,int viewId) throws IOException {
		rfData.seek(offset+24+index*21+12);
		rfData.writeInt(viewId);
	}
	public byte get_DataType_ByIndex(int index) throws IOException {
		rfData.seek(offset+24+index*21+16);
		return rfData.readByte();
	}
	/**
	 * Type ranges: 1-9 boolean, 10-19 byte, 20-39 short, 40-79 int, 80-99 long, 100 and up byte
	 * array; zero and negatives match none.
	 */
	public boolean validateDataType_Boolean(int index) throws IOException {
		byte dataType=get_DataType_ByIndex(index);
		if(0<dataType&&dataType<10) return true;
		return false;
	}
	public boolean validateDataType_Byte(int index) throws IOException {
		byte dataType=get_DataType_ByIndex(index);
		if(9<dataType&&dataType<20) return true;
		return false;
	}
	public boolean validateDataType_Short(int index) throws IOException {
		byte dataType=get_DataType_ByIndex(index);
		if(19<dataType&&dataType<40) return true;
		return false;
	}
	public boolean validateDataType_Integer(int index) throws IOException {
		byte dataType=get_DataType_ByIndex(index);
		if(39<dataType&&dataType<80) return true;
		return false;
	}
	public boolean validateDataType_Long(int index) throws IOException {
		byte dataType=get_DataType_ByIndex(index);
		if(79<dataType&&dataType<100) return true;
		return false;
	}
	public boolean validateDataType_ByteArray(int index) throws IOException {
		byte dataType=get_DataType_ByIndex(index);
		if(99<dataType) return true;
		return false;
	}
	/**
	 * With data at 100, row length 13 and column offset 5, row 2 lands at 100+26+5=131.
	 */
	public void seekTo_Offset_Data(long indexRow,int indexCell) throws IOException {
		rfData.seek(getOffset_BeginData()+indexRow*getDataLength()+get_OffsetRow_ByIndex(indexCell));
	}
}
