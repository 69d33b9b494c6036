/*
 * Describes one stop of a train, parsed from a backtick-separated record. distance, numberOfDays
 * and speed have no setters and appear only in toString.
 */
package cn.jalrovia.hcp.bean;

public class TrainItem extends BaseBean {
	private String trainSeq;
	private String trainName;
	private String startTime;
	private String reachTime;
	private Integer distance;
	private String numberOfDays;
	private Integer speed;

	/**
	 * Skips field 0 and reads trainSeq, trainName, startTime and reachTime from fields 1 to 4.
	 * Example: "s`3`X`09:10`09:15" gives trainSeq 3 and reachTime 09:15. Fewer than five fields
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static TrainItem parse(String str) {
		String[] datas = str.split("`");
		TrainItem trainItem = new TrainItem();
		trainItem.setTrainSeq(datas[1]);
		trainItem.setTrainName(datas[2]);
		trainItem.setStartTime(datas[3]);
		trainItem.setReachTime(datas[4]);
		return trainItem;
	}

	public String getTrainSeq() {
		return trainSeq;
	}

	public void setTrainSeq(String trainSeq) {
		this.trainSeq = trainSeq;
	}

	public String getTrainName() {
		return trainName;
	}

	public void setTrainName(String trainName) {
		this.trainName = trainName;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setReachTime(String reachTime) {
		this.reachTime = reachTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getReachTime() {
		return reachTime;
	}

	@Override
	public String toString() {
		return "TrainItem [id=" + id + ", trainSeq=" + trainSeq
				+ ", trainName=" + trainName + ", startTime=" + startTime
				+ ", reachTime=" + reachTime + ", distance=" + distance
				+ ", numberOfDays=" + numberOfDays + ", speed=" + speed + "]";
	}

}
