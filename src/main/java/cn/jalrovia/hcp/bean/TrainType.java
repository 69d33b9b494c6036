/*
 * Train categories with Chinese descriptions; Y and T share one description.
 */
package cn.jalrovia.hcp.bean;

public enum TrainType {
	G("高速动车"), L("普快"), Z("新空直达"), Y("新空特快"), K("新空快速"), D(
			"动车组"), C("城际高速"), T("新空特快"), P("普通列车");
	private String description;

	private TrainType(String desc) {
		this.description = desc;
	}

	/**
	 * Tests the first letter in the order D, L, Z, G, K, T, C and otherwise gives P. Example:
	 * "G101" gives G and "1461" gives P; Y is never returned.
	 */
	public static TrainType fromTrainNo(String trainNo) {
		return trainNo.startsWith("D") ? D : (trainNo.startsWith("L") ? L
				: (trainNo.startsWith("Z") ? Z : (trainNo.startsWith("G") ? G : (trainNo
						.startsWith("K") ? K : (trainNo.startsWith("T") ? T : (trainNo.startsWith("C") ? C : P))))));
	}

	public String getDescription() {
		return description;
	}
}
