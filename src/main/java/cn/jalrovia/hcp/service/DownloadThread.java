/*
 * Downloads the file at the given URL on a background thread into the "kuaida" folder on external
 * storage, and reports back through the UpdateService's handler. Message code 3 reports progress,
 * code 2 carries the finished File, and code 4 carries an error text if anything throws. The
 * thread shares state with the service: it writes service.apkFile and service.progress, and it
 * reads service.isCancelled before every read, so a cancel stops the copy and deletes the partial
 * file.
 */
package cn.jalrovia.hcp.service;

import android.os.Environment;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {

	final UpdateService service;

	private final String url;

	DownloadThread(UpdateService service, String url) {
		this.service = service;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			HttpResponse response = new DefaultHttpClient()
					.execute(new HttpGet(url));
			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength(); // 获取文件大小
			InputStream is = entity.getContent();
			if (is != null) {
				File file = new File(Environment.getExternalStorageDirectory(),
						"/kuaida");
				if (!file.exists() && !file.isDirectory()) {
					file.mkdir();
				}
				// The local name is the part of the URL after the last slash, so ".../x/app.apk"
				// is saved as "app.apk". Any existing file with that name is replaced.
				service.apkFile = new File(Environment.getExternalStorageDirectory(),
						"/kuaida/" + url.substring(url.lastIndexOf("/") + 1));
				if (service.apkFile.exists()) {
					service.apkFile.delete();
				}
				service.apkFile.createNewFile();
				BufferedInputStream bis = new BufferedInputStream(is);
				FileOutputStream fos = new FileOutputStream(service.apkFile);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				long total = 0;// 记录已获取的文件长度
				byte[] buf = new byte[1024];
				int count;
				// The cancel flag is checked once per buffer of at most 1024 bytes, so a cancel
				// takes effect within one read.
				while ((count = bis.read(buf)) != -1 && !service.isCancelled) {
					bos.write(buf, 0, count);
					total += count;
					// The percentage is computed from the running total and the declared length. A
					// report goes out only when it has grown by at least 5 points since the last
					// one: with 52,000 of 1,000,000 bytes it is 5, which is sent if progress was
					// still 0.
					int currentProgress = (int) ((double) total / length * 100);
					// 每增长5%更新一次进度条
					if (currentProgress - service.progress >= 5) {
						service.progress = currentProgress;
						Message msg = service.handler.obtainMessage(3, service.progress);
						service.handler.sendMessage(msg);
					}
				}
				bos.flush();
				bos.close();
				fos.flush();
				fos.close();
				is.close();
				bis.close();
			}
			// Completion is reported only when the loop was not cancelled. After a cancel, the
			// handler gets no message at all.
			if (!service.isCancelled) {// 下载完成
				Message msg = service.handler.obtainMessage(2, service.apkFile);
				service.handler.sendMessage(msg);
			} else {// 下载取消
				service.apkFile.delete();
			}
		} catch (Exception e) {
			Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
			service.handler.sendMessage(msg);
		}
	}
}
