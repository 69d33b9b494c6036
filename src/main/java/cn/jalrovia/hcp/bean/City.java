/*
 * Holds a city's code, name, pinyin and jpin. Only code and name have accessors, and toString also
 * prints the inherited id and times.
 */
package cn.jalrovia.hcp.bean;

public class City extends BaseBean {
	private String code;
	private String name;
	private String pinyin;
	private String jpin;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return "City [code=" + code + ", name=" + name + ", pinyin=" + pinyin
				+ ", jpin=" + jpin + ", id=" + id + ", createTime="
				+ createTime + ", updateTime=" + updateTime + "]";
	}
	
	
}
