package com.solretix.carjob.entity;

/**
 * Reply of the demo request; nothing beyond BaseVo is read.
 */
public class InitVo extends BaseVo {

}
