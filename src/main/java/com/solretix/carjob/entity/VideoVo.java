/*
 * Holds one media entry as an int id, three strings and an int duration, set and read through
 * plain getters and setters; only duration starts at a value other than the Java default.
 */
package com.solretix.carjob.entity;

import java.io.Serializable;

/**
 * A local video or photo (MediaStore id, file path, thumbnail path, duration in seconds, size in
 * bytes) and, after upload, the attachment id the server replied with (por 702).
 * duration stays -1 for photos, which hides the video badge in the grid.
 */
public class VideoVo implements Serializable {

	/**
	 * An int that starts at 0 until set.
	 */
	private int id;
	private String videoPath;
	private String thumbnailPath;
	private int duration = -1;
	/**
	 * Size is held as a string, so arithmetic on it needs parsing by the caller.
	 */
	private String size;
	/**
	 * Stays null until setAttachmentId is called.
	 */
	private String attachmentId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getAttachmentId() {
		return attachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}
}
