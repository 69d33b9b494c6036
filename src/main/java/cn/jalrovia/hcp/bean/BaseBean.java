/*
 * Shared serializable base for the data beans, holding id, status, sequence and two timestamps,
 * both set to the moment of construction.
 */
package cn.jalrovia.hcp.bean;

import java.io.Serializable;
import java.util.Date;

public abstract class BaseBean implements Serializable {
	protected Integer id;
	protected Integer status;
	protected Integer sequence;
	protected Date createTime = new Date();
	protected Date updateTime = new Date();

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getSequence() {
		return sequence;
	}

	public Integer getStatus() {
		return status;
	}

}
