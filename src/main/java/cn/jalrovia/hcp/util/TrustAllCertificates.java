package cn.jalrovia.hcp.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustAllCertificates implements X509TrustManager {
	public void checkClientTrusted(X509Certificate[] paramArrayOfX509Certificate,
			String paramString) {
	}

	public void checkServerTrusted(X509Certificate[] paramArrayOfX509Certificate,
			String paramString) {
	}

	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
