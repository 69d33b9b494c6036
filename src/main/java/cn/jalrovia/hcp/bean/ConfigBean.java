/*
 * Carries the update configuration the activities read: an update message, a URL and the isUpdate
 * flag, a recommendation message and URL, two ad flags, and isD with its dUrl. The activities use
 * a default prompt for an empty msg, and hide or relabel actions for an empty url or reUrl.
 */
package cn.jalrovia.hcp.bean;

import java.io.Serializable;

/**
 * 更新配置
 * 
 */
public class ConfigBean implements Serializable {
	private String reMsg;
	private String reUrl;
	private String msg;
	private String url;
	/**
	 * Set through setUpdate; neither activity offers an update unless it is true.
	 */
	private boolean isUpdate;
	private boolean isShowAd1;
	private boolean isShowAd2;
	private boolean isD;
	private String dUrl;
	
	public String getReMsg() {
		return reMsg;
	}
	public void setReMsg(String reMsg) {
		this.reMsg = reMsg;
	}
	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
	public String getReUrl() {
		return reUrl;
	}
	public void setReUrl(String reUrl) {
		this.reUrl = reUrl;
	}
	public void setShowAd1(boolean isShowAd1) {
		this.isShowAd1 = isShowAd1;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setShowAd2(boolean isShowAd2) {
		this.isShowAd2 = isShowAd2;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setD(boolean isD) {
		this.isD = isD;
	}
	public void setDUrl(String dUrl) {
		this.dUrl = dUrl;
	}
	public boolean isUpdate() {
		return isUpdate;
	}
	public boolean isShowAd1() {
		return isShowAd1;
	}
	public boolean isShowAd2() {
		return isShowAd2;
	}
	public boolean isD() {
		return isD;
	}
	public String getDUrl() {
		return dUrl;
	}
	@Override
	public String toString() {
		return "ConfigBean [reMsg=" + reMsg + ", reUrl=" + reUrl + ", msg="
				+ msg + ", url=" + url + ", isUpdate=" + isUpdate
				+ ", isShowAd1=" + isShowAd1 + ", isShowAd2=" + isShowAd2
				+ ", isD=" + isD + ", dUrl=" + dUrl + "]";
	}
	
}
