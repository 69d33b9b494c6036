/*
 * Lists seat classes, each with a numeric id from 1 to 11, a short code and a Chinese label.
 */
package cn.jalrovia.hcp.bean;

public enum SeatType {
	SHANGWU(1, "9", "商务座"), TEDENG(2, "P", "特等座"), YIDENG(3, "M", "一等座"), ERDENG(
			4, "O", "二等座"), GAOJI(5, "6", "高级软卧"), RUANWO(6, "4", "软卧"), YINGWO(
			7, "3", "硬卧"), RUANZUO(8, "2", "软座"), YINGZUO(9, "1", "硬座"), WUZUO(
			10, "", "无座"), QITA(11, "", "其他");
	private Integer id;
	private String shortCode;
	private String label;

	private SeatType(Integer id, String shortCode, String label) {
		this.id = id;
		this.shortCode = shortCode;
		this.label = label;
	}

	/**
	 * Scans the constants in declaration order and returns the first matching id, or null when
	 * none matches; fromId(3) gives YIDENG.
	 */
	public static SeatType fromId(Integer id) {
		SeatType tr = null;
		for (SeatType type : SeatType.values()) {
			if (type.id == id) {
				tr = type;
				break;
			}
		}
		return tr;
	}

	public String getLabel() {
		return label;
	}

	public Integer getId() {
		return id;
	}

}
