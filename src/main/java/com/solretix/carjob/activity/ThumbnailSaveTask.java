/*
 * Grabs a frame from the video at path on a background thread. On the UI thread it then writes the
 * frame as a full-quality JPEG to external storage and records that file as the video's thumbnail.
 * doInBackground only grabs the frame; the file is written in onPostExecute.
 */
package com.solretix.carjob.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.format.DateFormat;

import com.solretix.carjob.util.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Locale;

class ThumbnailSaveTask extends AsyncTask<Void, Void, Bitmap> {
    final VideoOperationActivity activity;
    final String path;

    ThumbnailSaveTask(VideoOperationActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    protected Bitmap loadThumbnailBitmap(Void... params) {
        return MediaUtils.getVideoFrame(path);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return loadThumbnailBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        saveThumbnail(bitmap);
    }

    protected void saveThumbnail(Bitmap bitmap) {
        // The name is built from the current time down to the second, so two saves within the same
        // second write to the same file.
        String name = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory(), name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
            // The thumbnail path is set only if compress does not throw. A null bitmap throws
            // here, so the path stays unset.
            activity.video.setThumbnailPath(file.getAbsolutePath());
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // The stream is flushed and closed even if writing fails. If opening the file fails,
            // out stays null and this step is skipped.
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
