/*
 * Holds one project entry as five strings, start, end, name, title and duty, each set and read
 * unchanged; the dates are free text, and nothing checks their order or format.
 */
package com.solretix.carjob.entity;

public class MyResumeProjectExperienceItemVo {

	private String start;
	private String end;
	private String name;
	private String title;
	private String duty;

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}
}
