/*
 * Fallback that VideoThumbnailHandler starts when a video has no thumbnail file. doInBackground
 * pulls a frame from currentVideo's URL off the main thread, and onPostExecute puts that bitmap
 * into videoThumbnail on the main thread.
 */
package com.solretix.carjob.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.solretix.carjob.util.MediaUtils;

class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final VideoThumbnailHandler handler;

    ThumbnailLoadTask(VideoThumbnailHandler videoThumbnailHandler) {
        this.handler = videoThumbnailHandler;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    protected Bitmap loadBitmap(Void... params) {
        // currentVideo is read when the background work runs, not when execute is called.
        return MediaUtils.getVideoFrame(this.handler.fragment.currentVideo.getUrl());
    }

    protected void showBitmap(Bitmap bitmap) {
        this.handler.fragment.videoThumbnail.setImageBitmap(bitmap);
    }
}
