/*
 * Downloads the update package on a background thread into the public Downloads folder and reports
 * to MainActivity through its handler. Message 1 is sent after each read to refresh progress, 2
 * when the stream ends so installation starts, and 3 on an I/O failure. The target file, progress
 * value and cancel flag all live on the activity and are shared across threads. The progress
 * dialog is dismissed once the try block has finished, whichever way it ends.
 */
package com.nordemex.training.ui;

import android.os.Environment;

import com.nordemex.file.FileUtils;
import com.nordemex.training.ZyoApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadThread extends Thread
{
	
	ApkDownloadThread(MainActivity activity)
	{
		this.activity = activity;
	}

	final MainActivity activity;
	
	@Override
	public void run()
	{
		try
		{
			// When external storage is not mounted nothing is downloaded, and the thread only
			// dismisses the dialog.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				activity.apkFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS,
						ZyoApplication.appId + ".apk");
				// A file left from an earlier download is deleted first, so the new bytes never
				// mix with old ones.
				if (activity.apkFile.exists())
				{
					FileUtils.deleteRecursive(activity.apkFile);
				}
				URL url = new URL(activity.apkPath);
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				conn.connect();
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();

				FileOutputStream fos = new FileOutputStream(activity.apkFile);
				int count = 0;
				byte buf[] = new byte[1024];

				do
				{
					int numread = is.read(buf);
					count += numread;
					// Percentage is bytes read so far over the server-reported length. For
					// example, 512000 of 2048000 bytes gives 0.25 × 100 = 25.
					activity.downloadProgress = (int)(((float)count / length) * 100);
					//更新进度
					activity.handler.sendEmptyMessage(1);
					if (numread <= 0)
					{
						//下载完成通知安装
						activity.handler.sendEmptyMessage(2);
						break;
					}
					// The cancel flag is tested only after each write, so a cancel takes effect
					// after at most one more 1024-byte block.
					fos.write(buf, 0, numread);
				} while (!activity.downloadCancelled);//点击取消就停止下载.

				fos.close();
				is.close();
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// The part already written is no package; the user is told the download failed.
			FileUtils.deleteRecursive(activity.apkFile);
			activity.handler.sendEmptyMessage(3);
		}

		//取消下载对话框显示
		activity.progressDialog.dismiss();
	}
	
}
