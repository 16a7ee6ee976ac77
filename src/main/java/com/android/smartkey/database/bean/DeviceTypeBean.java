package com.android.smartkey.database.bean;

/**
 * Holder for one devicetype row, whose columns are those of a devicebrand row (see DataStore).
 */
public class DeviceTypeBean extends DeviceBrandBean {
}
