/*
 * Holds an id and a source number; StatisticsTracker serializes it with Gson into a point's biCode
 * string.
 */
package com.study.common.statistics;

final class StatisticExtra {
	private int biFrom;
	private String id;

	public int getBiFrom() {
		return biFrom;
	}

	public String getId() {
		return id;
	}

	public void setBiFrom(int biFrom) {
		this.biFrom = biFrom;
	}

	public void setId(String id) {
		this.id = id;
	}


	StatisticExtra(){

	}

	StatisticExtra(String id, int biFrom){
		this.id = id;
		this.biFrom = biFrom;
	}
}
