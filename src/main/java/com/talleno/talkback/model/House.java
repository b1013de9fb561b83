/*
 * Holds one house record as a Serializable bean. All fields are nullable wrapper or String types:
 * a Long id, string fields for building, unit, room, address, name and user id, and Integer
 * status, type and housCertificationNum. Callers create an instance empty, with only an id, or
 * with the thirteen-argument constructor, then read and change it through getters and setters.
 * toString gives a one-line text form of every field.
 */
package com.talleno.talkback.model;

import java.io.Serializable;

/**
 * 房屋表DO
 *
 */
public class House implements Serializable{
	//主键
	private Long houseId;
	private String idPic1;
	private String idPic2;
	//楼号
 	private String bid;
 	//单元号
 	private String unitName;
 	//房号
 	private String rid;
 	//房子地址
 	private String address;
 	//状态
 	private Integer status;
 	//楼名
 	private String buildingName;
 	//房号
 	private String roomName;
 	/**
 	 * Only its setter assigns this field; no constructor does, so it stays null until set.
 	 */
 	private Integer housCertificationNum;
 	//用户id
 	private String uid;
 	//名称
 	private String name;
 	//房子类型
 	private Integer type;

	/**
	 * Leaves every field null.
	 */
	public House(){
	}
	
	/**
	 * Sets only houseId; every other field stays null until its setter is called.
	 */
	public House(Long houseId){
		this.houseId=houseId;
	}

	/**
	 * Parameters come in a different order from the field declarations (address before bid, name
	 * before rid, status after uid), so callers must match positions exactly. Every field is set
	 * here except housCertificationNum.
	 */
	public House(Long houseId, String address, String bid, String idPic1,
			String idPic2, String name, String rid, Integer type, String uid,Integer status,
			String roomName,String buildingName,String unitName) {
		super();
		this.houseId = houseId;
		this.address = address;
		this.bid = bid;
		this.idPic1 = idPic1;
		this.idPic2 = idPic2;
		this.name = name;
		this.rid = rid;
		this.type = type;
		this.uid = uid;
		this.status = status;
		this.roomName = roomName;
		this.buildingName = buildingName;
		this.unitName = unitName;
	}

	public String getAddress() {
		return address;
	}

	public void setHousCertificationNum(Integer housCertificationNum) {
		this.housCertificationNum = housCertificationNum;
	}

	public void setHouseId(Long houseId) {
		this.houseId = houseId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBid() {
		return bid;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public Integer getHousCertificationNum() {
		return housCertificationNum;
	}

	public void setIdPic1(String idPic1) {
		this.idPic1 = idPic1;
	}

	public Long getHouseId() {
		return houseId;
	}

	public void setIdPic2(String idPic2) {
		this.idPic2 = idPic2;
	}

	public String getIdPic1() {
		return idPic1;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdPic2() {
		return idPic2;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getName() {
		return name;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRid() {
		return rid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUnitName() {
		return unitName;
	}

	@Override
	public String toString() {
		// Labels use snake_case for some fields and "id" for houseId, string values are quoted and
		// numbers are not, and null fields print as null, e.g. "House{id=5, address='null', ...}".
		return "House{" +
				"id=" + houseId +
				", address='" + address + '\'' +
				", bid='" + bid + '\'' +
				", id_pic1='" + idPic1 + '\'' +
				", id_pic2='" + idPic2 + '\'' +
				", name='" + name + '\'' +
				", rid='" + rid + '\'' +
				", type=" + type +
				", uid='" + uid + '\'' +
				", status=" + status +
				", room_name='" + roomName + '\'' +
				", building_name='" + buildingName + '\'' +
				", unit_name='" + unitName + '\'' +
				", housCertificationNum=" + housCertificationNum +
				'}';
	}
}
