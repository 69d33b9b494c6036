/*
 * Groups the prices for the stretch between two stop sequence values, keeping the price items as
 * an untyped list.
 */
package cn.jalrovia.hcp.bean;

import java.util.List;

public class TrainPrice extends BaseBean {
	private String startTrainSeq;
	private String reachTrainSeq;
	/**
	 * Stays null until setTrainPriceItems runs, because parse never sets it.
	 */
	private List trainPriceItems;

	/**
	 * Ignores field 0 and reads fields 1 and 2 into the start and reach sequences; "p`1`5" gives 1
	 * and 5.
	 */
	public static TrainPrice parse(String str) {
		String[] datas = str.split("`");
		TrainPrice trainPrice = new TrainPrice();
		trainPrice.setStartTrainSeq(datas[1]);
		trainPrice.setReachTrainSeq(datas[2]);
		return trainPrice;
	}

	public String getStartTrainSeq() {
		return startTrainSeq;
	}

	public void setStartTrainSeq(String startTrainSeq) {
		this.startTrainSeq = startTrainSeq;
	}

	public void setTrainPriceItems(List trainPriceItems) {
		this.trainPriceItems = trainPriceItems;
	}

	public String getReachTrainSeq() {
		return reachTrainSeq;
	}

	public void setReachTrainSeq(String reachTrainSeq) {
		this.reachTrainSeq = reachTrainSeq;
	}

	public List getTrainPriceItems() {
		return trainPriceItems;
	}

	@Override
	public String toString() {
		return "TrainPrice [startTrainSeq=" + startTrainSeq
				+ ", reachTrainSeq=" + reachTrainSeq + ", trainPriceItems="
				+ trainPriceItems + "]";
	}

}
