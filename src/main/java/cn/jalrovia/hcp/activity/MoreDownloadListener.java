/*
 * Update prompt handler for the More page; it keeps UpdateDownloadListener's behaviour unchanged:
 * confirm downloads, cancel dismisses.
 */
package cn.jalrovia.hcp.activity;

import cn.jalrovia.hcp.widget.UpdateDialog;

class MoreDownloadListener extends UpdateDownloadListener {

	MoreDownloadListener(MoreActivity activity, String downloadUrl, UpdateDialog dialog) {
		super(activity, downloadUrl, dialog);
	}
}
