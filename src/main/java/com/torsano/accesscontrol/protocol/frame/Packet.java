package com.torsano.accesscontrol.protocol.frame;

import java.io.Serializable;

public class Packet implements Serializable {

	/**
	 * @param data
	 *            数据
	 * */
	public Packet(Object data, int type, int index, String senderDeviceId) {
		this.data = data;
		this.type = type;
		this.index = index;
		// The sender device id is kept in text, so getText returns it until setText replaces it.
		this.text = senderDeviceId;
	}

	/**
	 * Boxed, so byteTag and byteFlag stay null until set; callers unboxing them must check first.
	 */
	public Byte byteTag;

	public Byte byteFlag;

	public int type = -1;
	public int index = -1;

	public Object data;
	public String text;

	public Byte getByteTag() {
		return byteTag;
	}

	public void setByteFlag(byte byteFlag) {
		this.byteFlag = byteFlag;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setByteTag(Byte byteTag) {
		this.byteTag = byteTag;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public Object getData() {
		return data;
	}

	public Byte getByteFlag() {
		return byteFlag;
	}

	/**
	 * The device number the advertisement carries, kept in text.
	 */
	public String getDeviceNo() {
		return text;
	}

	/**
	 * The plug (machine) number behind the device, kept in index; -1 when there is none.
	 */
	public int getPlugId() {
		return index;
	}

}
