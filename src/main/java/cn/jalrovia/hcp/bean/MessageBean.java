/*
 * Pairs a success flag with a message; the no-argument constructor leaves isSuccess true. content
 * has no accessors.
 */
package cn.jalrovia.hcp.bean;

import java.io.Serializable;

/**
 * 信息类
 * 
 */
public class MessageBean implements Serializable {
	/** 是否处理成功 **/
	private boolean isSuccess = true;
	/** 提示消息 **/
	private String message;
	private String content;

	public MessageBean() {
	}

	/**
	 * A null success throws NullPointerException when unboxed into the primitive field.
	 */
	public MessageBean(Boolean success, String message) {
		this.isSuccess = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "MessageBean [isSuccess=" + isSuccess + ", message=" + message
				+ ", content=" + content + "]";
	}

}
