/*
 * Sends an HTTP or HTTPS request and returns the response body. Map entries are URL-encoded into a
 * "k=v&k=v" string, sent in the URL for GET or as the body for POST, with fixed browser-like
 * headers. HTTPS connections get a TLS context built from TrustAllCertificates and the platform's
 * default hostname verifier. `requestText` reads the whole stream into one string and returns ""
 * when anything fails.
 */
package cn.jalrovia.hcp.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class HttpUtils {
	private static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
	/**
	 * One trust manager is created when the class loads and is shared by every HTTPS call.
	 */
	private static X509TrustManager trustManager = new TrustAllCertificates();
	private static X509TrustManager[] trustManagers = { trustManager };

	/**
	 * 打开一个URL连接
	 */
	@SuppressWarnings("rawtypes")
	public static InputStream openRequest(String url, Map query, Boolean post,
			String host, String referer, String cookie) throws IOException,
			KeyManagementException, NoSuchAlgorithmException {
		StringBuilder params = new StringBuilder("");
		// Entries with null values are skipped and the last '&' is removed; for example, {a:"x y"}
		// gives "a=x+y".
		if (query != null && !query.isEmpty()) {
			@SuppressWarnings("unchecked")
			Set<Map.Entry<String, String>> entrySet = query.entrySet();
			for (Map.Entry entry : entrySet) {
				if (entry.getValue() != null) {
					params.append((String) entry.getKey()).append('=');
					params.append(URLEncoder.encode((String) entry.getValue(),
							"UTF-8"));
					params.append('&');
				}
			}
			params.deleteCharAt(params.length() - 1);
		}

		byte[] body = params.toString().getBytes();

		DebugLog.debug("HttpClient", "Params:" + params.toString());
		// `post` must be non-null, since it is unboxed here. GET adds the parameters after '&' if
		// the URL already has a '?', and after '?' otherwise.
		if (!post && StringUtils.isNotEmpty(params.toString())) {
			if (url.contains("?")) {
				url += "&" + params.toString();
			} else {
				url += "?" + params.toString();
			}
		}
		DebugLog.debug("HttpClient", "Url:" + url);
		URL u = new URL(url);
		HttpURLConnection connection;
		if (url.startsWith("https")) {
			connection = (HttpsURLConnection) u.openConnection();
		} else {
			connection = (HttpURLConnection) u.openConnection();
		}

		if (connection instanceof HttpsURLConnection) {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// The empty KeyManager array means no client certificate is offered.
			sslContext.init(new KeyManager[0], trustManagers,
					new SecureRandom());
			SSLSocketFactory socketFactory = sslContext.getSocketFactory();
			((HttpsURLConnection) connection)
					.setSSLSocketFactory(socketFactory);
			((HttpsURLConnection) connection)
					.setHostnameVerifier(hostnameVerifier); // 校验证书中的Host
		}

		connection.setInstanceFollowRedirects(true);
		// Only the connect timeout is set, so reading waits according to the connection's default.
		connection.setConnectTimeout(50000);
		connection.setRequestProperty("Accept", "*/*");
		connection.setRequestProperty("Connection", "keep-alive");
		connection
				.setRequestProperty(
						"User-Agent",
						"Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/27.0.1453.94 Safari/537.36");
		connection.setRequestProperty("Accept-Language", "zh-cn,zh;q=0.8");

		// Every URL except those containing the checked string is sent with the gb2312 form
		// Content-Type.
		if (!url.contains("https://netpay.cmbchina.com/netpayment")) {
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded;charset=gb2312");
		}

		if (StringUtils.isNotEmpty(cookie)) {
			connection.setRequestProperty("Cookie", cookie);
		}
		// 不输出 Cookie 的内容
		DebugLog.debug("HttpClient", "Cookie set:" + StringUtils.isNotEmpty(cookie));

		if (StringUtils.isNotEmpty(host)) {
			DebugLog.debug("HttpClient", "Host:" + host);
			connection.setRequestProperty("Host", host);
		}

		if (StringUtils.isNotEmpty(referer)) {
			DebugLog.debug("HttpClient", "Referer:" + referer);
			connection.setRequestProperty("Referer", referer);
		}

		// The method and `setDoOutput` must be set before `getOutputStream()`, because opening the
		// stream connects and the method can no longer change after that.
		if (post) {
			DebugLog.debug("HttpClient", "Method:POST");
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.flush();
			out.close();

		} else {
			DebugLog.debug("HttpClient", "Method:GET");
			connection.setRequestMethod("GET");
		}

		// The message string is built before `debug` checks `disabled`, so `getResponseCode()`
		// always runs and sends the request, even with logging off.
		DebugLog.debug("HttpClient", "ResponseCode:"
				+ connection.getResponseCode());
		// HttpURLConnection throws IOException here for error statuses, and the caller owns and
		// must close the stream.
		return connection.getInputStream();
	}

	@SuppressWarnings("rawtypes")
	public static String requestText(String url, Map params, Boolean post,
			String host, String referer, String cookie) {
		String response = "";

		// Any failure is only sent to `DebugLog.error`, which is silent while `disabled` is true.
		try {
			InputStream is = openRequest(url, params, post, host, referer,
					cookie);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line;
			response = "";
			// Lines are joined with no separators, and the reader uses the platform's default
			// charset. An exception partway through returns the text read so far.
			while ((line = br.readLine()) != null) {
				response += line;
			}

			// The streams are closed only when reading succeeds; an exception skips these calls.
			br.close();
			isr.close();
			is.close();
			DebugLog.debug("HttpClient", "Response:" + response);

		} catch (Exception e) {
			DebugLog.error("HttpClient", "", e);
		}
		return response;
	}
}
