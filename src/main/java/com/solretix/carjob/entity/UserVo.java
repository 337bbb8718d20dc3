package com.solretix.carjob.entity;

/**
 * Declared by PersonalInfoVo; no caller reads a member.
 */
public class UserVo {

}
