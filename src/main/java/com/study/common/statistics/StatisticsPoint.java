/*
 * Mutable record of one data point: type code, short value, timestamp and an optional code string.
 * StatisticsTracker builds it with the three-argument constructor and sets biCode only when there
 * is extra data, so otherwise biCode stays null.
 */
package com.study.common.statistics;

public class StatisticsPoint {
	private int biType;
	private short biValue;
	private String biCode;
	private long biTime;
	
	public String getBiCode() {
		return biCode;
	}
	public long getBiTime() {
		return biTime;
	}
	public int getBiType() {
		return biType;
	}
	public short getBiValue() {
		return biValue;
	}
	public void setBiCode(String biCode) {
		this.biCode = biCode;
	}
	public void setBiTime(long biTime) {
		this.biTime = biTime;
	}
	public void setBiType(int biType) {
		this.biType = biType;
	}
	public void setBiValue(short biValue) {
		this.biValue = biValue;
	}
	
	public StatisticsPoint(){
		
	}
	
	public StatisticsPoint(int biType, short biValue, long biTime){
		this.biType = biType;
		this.biValue = biValue;
		this.biTime = biTime;
	}
}
