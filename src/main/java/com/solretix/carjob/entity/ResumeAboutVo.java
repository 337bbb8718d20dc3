package com.solretix.carjob.entity;

/**
 * Declared by MyNewResumeVo; no caller reads a member.
 */
public class ResumeAboutVo {

}
