/*
 * Models one train with its route, times, seat features and lists for stops and prices, built from
 * a backtick-separated record by parse. status2, distance, type and trainPrices have no setters
 * here and appear only in toString.
 */
package cn.jalrovia.hcp.bean;

import java.util.ArrayList;
import java.util.List;

public class Train extends BaseBean {
	private String trainNo;
	private String start;
	private String reach;
	private String startTime;
	private String reachTime;
	private String lishi;
	private String seatFeature;
	private String status2;
	private Integer distance;
	private TrainType type;
	private String reachCode;
	private String startCode;
	private String startName;
	private String reachName;
	private String trainClass;
	/**
	 * Starts empty, so getTrainItems returns non-null unless setTrainItems is given null.
	 */
	private List trainItems = new ArrayList();
	private List trainPrices = new ArrayList();

	/**
	 * Field 0 of the split is skipped; fields 1 to 7 fill trainNo, start, reach, startTime,
	 * reachTime, lishi and seatFeature. Example: "x`G1`A`B`08:00`12:00`04:00`f" gives trainNo G1
	 * and reachTime 12:00. Fewer than eight fields throws ArrayIndexOutOfBoundsException, and
	 * because split drops trailing empty strings, an empty last field also counts as missing. The
	 * code and name fields stay null.
	 */
	public static Train parse(String str) {
		String[] datas = str.split("`");
		Train train = new Train();
		train.setTrainNo(datas[1]);
		train.setStart(datas[2]);
		train.setReach(datas[3]);
		train.setStartTime(datas[4]);
		train.setReachTime(datas[5]);
		train.setLishi(datas[6]);
		train.setSeatFeature(datas[7]);
		return train;
	}

	public String getStartCode() {
		return startCode;
	}

	public void setStartCode(String startCode) {
		this.startCode = startCode;
	}

	public void setTrainItems(List trainItems) {
		this.trainItems = trainItems;
	}

	public String getReachCode() {
		return reachCode;
	}

	public void setReachCode(String reachCode) {
		this.reachCode = reachCode;
	}

	public void setStartName(String startName) {
		this.startName = startName;
	}

	public void setReachName(String reachName) {
		this.reachName = reachName;
	}

	public String getStartName() {
		return startName;
	}

	public void setTrainNo(String trainNo) {
		this.trainNo = trainNo;
	}

	public String getReachName() {
		return reachName;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getTrainNo() {
		return trainNo;
	}

	public void setReach(String reach) {
		this.reach = reach;
	}

	public String getStart() {
		return start;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getReach() {
		return reach;
	}

	public void setReachTime(String reachTime) {
		this.reachTime = reachTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setLishi(String lishi) {
		this.lishi = lishi;
	}

	public String getReachTime() {
		return reachTime;
	}

	public void setSeatFeature(String seatFeature) {
		this.seatFeature = seatFeature;
	}

	public String getLishi() {
		return lishi;
	}

	public void setTrainClass(String trainClass) {
		this.trainClass = trainClass;
	}

	public String getSeatFeature() {
		return seatFeature;
	}

	public List getTrainItems() {
		return trainItems;
	}

	public String getTrainClass() {
		return trainClass;
	}

	@Override
	public String toString() {
		// Prints status2 under the label status.
		return "Train [trainNo=" + trainNo + ", start=" + start + ", reach="
				+ reach + ", startTime=" + startTime + ", reachTime="
				+ reachTime + ", lishi=" + lishi + ", seatFeature="
				+ seatFeature + ", status=" + status2 + ", distance="
				+ distance + ", type=" + type + ", trainItems=" + trainItems
				+ ", trainPrices=" + trainPrices + "]";
	}

}
