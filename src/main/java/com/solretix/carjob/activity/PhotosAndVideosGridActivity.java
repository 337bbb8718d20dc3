/*
 * Shows the device's media in a grid and, on confirm, either uploads the chosen photos or hands
 * one chosen video to VideoOperationActivity. The maxPicNumToUpload extra picks the mode: above
 * zero means photos, otherwise a single video. Photos go out one per uploadNextPhoto call, each
 * re-encoded as a temporary JPEG and posted with UploadVideoCallback. uploadIndex and
 * uploadedImages carry the run's progress between calls, and reaching the end of selectedItems
 * returns the images to the caller. The grid's contents come from LoadVideosTask, which loadMedia
 * starts, and GridScrollListener and PhotoGridItemClickListener are attached to the grid.
 */
package com.solretix.carjob.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.solretix.carjob.R;
import com.solretix.carjob.adapter.VideoAdapter;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.entity.ImageVo;
import com.solretix.carjob.entity.VideoVo;
import com.solretix.carjob.sweetalertdialoglibrary.SweetAlertDialog;
import com.solretix.carjob.util.BitmapDecoder;
import com.solretix.carjob.util.LogUtils;
import com.solretix.carjob.util.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class PhotosAndVideosGridActivity extends CarBaseActivity {

    GridView gridView;
    VideoAdapter adapter;
    VideoVo selectedVideo;
    /**
     * Photos chosen in the grid. The same list object is handed to the adapter in onCreate, and
     * uploadNextPhoto walks it by uploadIndex.
     */
    ArrayList<VideoVo> selectedItems = new ArrayList<VideoVo>();
    /**
     * Read from the intent. Zero, the default when the extra is missing, selects the single-video
     * path on confirm.
     */
    int maxPicNum;
    int pageIndex = 0;
    boolean isLoading = true;
    SweetAlertDialog progressDialog;
    /**
     * Position in selectedItems of the next photo to send, moved forward after every send or skip.
     */
    int uploadIndex = 0;
    /**
     * Cleared when a confirm run starts and returned under the "images" extra when uploadNextPhoto
     * reaches the end of selectedItems.
     */
    ArrayList<ImageVo> uploadedImages = new ArrayList<ImageVo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_and_videos_grid);
        titleLeftImage.setOnClickListener(this);
        titleRightImage.setVisibility(View.GONE);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("确定");
        titleRightText.setOnClickListener(this);
        gridView = (GridView) findView(R.id.gvPhoto);
        maxPicNum = getIntent().getIntExtra("maxPicNumToUpload", 0);
        adapter = new VideoAdapter(this, new ArrayList<VideoVo>());
        adapter.setSelectedVideos(selectedItems);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new GridScrollListener(this));
        loadMedia();

        gridView.setOnItemClickListener(new PhotoGridItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn_img:
                this.finish();
                break;
            case R.id.title_right_tv:
                if (maxPicNum > 0) {
                    if (selectedItems.size() > 0) {
                        uploadedImages.clear();
                        // The dialog is built once and reused on later confirms; its progress and
                        // text are reset each time before the first upload starts.
                        if (progressDialog == null) {
                            progressDialog = new SweetAlertDialog(PhotosAndVideosGridActivity.this)
                                    .showCancelButton(false)
                                    .showConfirmButton(false)
                                    .setTitleText("上传进度")
                                    .setProgress(0f);
                        }
                        // Not cancelable, so the user cannot dismiss it while the upload chain is
                        // running.
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        progressDialog.setProgress(0f);
                        progressDialog.setContentText("正在上传照片，请勿退出");
                        uploadNextPhoto();
                    } else {
                        showToast("您还没有选择图片");
                    }
                } else {
                    if (null != selectedVideo) {
                        // Checked in order: a duration over 45, the limit the toast names in
                        // seconds, then a file size over 1024*1024*30 = 31,457,280 bytes. Only a
                        // video passing both is opened, and a blank path skips the size check.
                        if (selectedVideo.getDuration() > 45) {
                            showToast("最多可以上传45s视频");
                        } else if (StringUtils.isNotBlank(selectedVideo.getVideoPath())
                                && new File(selectedVideo.getVideoPath()).length() > 1024 * 1024 * 30) {
                            showToast("视频大小不能大于30M");
                        } else {
                            Intent intent = new Intent(this, VideoOperationActivity.class);
                            intent.putExtra(VideoVo.class.getCanonicalName(), selectedVideo);
                            startActivityForResult(intent, 0);
                            // The grid closes right after starting the next screen, so the video
                            // operation screen is left above whatever opened this one.
                            this.finish();
                        }
                    } else {
                        showToast("您还没有选择视频");
                    }
                }
                break;
            default:
                break;
        }
    }


    // Uploads a JPEG of the next selected photo; once all are sent, returns the collected images
    public void uploadNextPhoto() {
        // End of the run, which is also the path taken when every remaining photo was skipped.
        if (uploadIndex >= selectedItems.size()) {
            progressDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("images", uploadedImages);
            this.setResult(RESULT_OK, intent);
            PhotosAndVideosGridActivity.this.finish();
        } else {
            RequestParams params = new RequestParams();
            HttpUtils http = new HttpUtils();
            VideoVo photo = selectedItems.get(uploadIndex);
            // Points at the source first, then is replaced by the temporary copy written to
            // external storage.
            File file = new File(photo.getVideoPath());
            String filename = System.currentTimeMillis() + ".jpg";
            FileOutputStream out = null;
            boolean written = false;
            try {
                // The photo is decoded and compressed at quality 100, so the upload is always a
                // JPEG whatever the source format; any exception here leaves written false.
                Bitmap bm = BitmapDecoder.decodeFile(photo.getVideoPath());
                file = new File(Environment.getExternalStorageDirectory(), filename);
                out = new FileOutputStream(file);
                written = bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // A photo that could not be read or written as a JPEG is not sent: it is skipped, as a
            // failed upload is.
            if (!written) {
                // Removes a partly written temporary file under the same timestamp name.
                new File(Environment.getExternalStorageDirectory(), filename).delete();
                showToast("照片读取失败");
                uploadIndex++;
                uploadNextPhoto();
                return;
            }
            params.addBodyParameter("file", file);
            // 提交参数
            params.addBodyParameter("por", "702");
            params.addBodyParameter("userId", CarApplication.getLoginUserId());
            LogUtils.info(file.getAbsolutePath() + file.exists() + file.length());
            // The send is asynchronous, so uploadIndex moves on before the response arrives; the
            // callback gets the photo and file name directly rather than reading the index.
            http.send("https://api.jobs.example/app_v1.0/", params, new UploadVideoCallback(this, params, filename, photo));
            uploadIndex++;
        }
    }

    final void loadMedia() {
        isLoading = false;
        new LoadVideosTask(this).execute();
    }
}
