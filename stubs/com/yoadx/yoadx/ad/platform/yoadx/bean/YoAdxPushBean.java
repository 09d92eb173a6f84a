package com.yoadx.yoadx.ad.platform.yoadx.bean;

/** Stand-in for the ad SDK's push ad config. */
public class YoAdxPushBean {
}
