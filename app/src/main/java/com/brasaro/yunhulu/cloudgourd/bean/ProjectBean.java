package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * The detail record of a project-application (C11) order.
 */
public class ProjectBean extends PatentDetailBean {
}
