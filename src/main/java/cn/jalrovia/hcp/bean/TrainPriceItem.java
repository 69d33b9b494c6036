/*
 * One price for one seat class.
 */
package cn.jalrovia.hcp.bean;

public class TrainPriceItem extends BaseBean {
	private SeatType seatType;
	private Double price;

	/**
	 * A non-numeric field 1 or 2 throws NumberFormatException, and an unknown id leaves seatType
	 * null. Example: "x`3`120.5" gives YIDENG at 120.5.
	 */
	public static TrainPriceItem parse(String str) {
		String[] datas = str.split("`");
		TrainPriceItem item = new TrainPriceItem();
		item.setSeatType(SeatType.fromId(Integer.parseInt(datas[1])));
		item.setPrice(Double.valueOf(datas[2]));
		return item;
	}

	public SeatType getSeatType() {
		return seatType;
	}

	public void setSeatType(SeatType seatTypeId) {
		this.seatType = seatTypeId;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Double getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return "TrainPriceItem [seatType=" + seatType + ", price=" + price
				+ "]";
	}

}
