/*
 * Holds one device description as plain get/set properties, Serializable so it can be passed or
 * stored as a whole. Most properties are strings, so values such as memory or screen size keep
 * whatever text form the filler writes; isEmulator and isJailbroken are ints used as flags.
 */
package com.minofen.validate.model;

import java.io.Serializable;

/**
 * Device description filled by Util.getDeviceInfo: Build fields, kernel, CPU, memory, screen,
 * network type and emulator flag (1 = emulator, 0 = device; isJailbroken is always 0 on Android).
 */
public class DeviceInfo implements Serializable {
    /**
     * Every string field starts as null and each int as 0 until its setter runs, so readers must
     * allow null for any string that was not filled.
     */
    private String osType;
    private String osInfo;
    private String deviceModel;
    private String deviceManufacturer;
    private String deviceName;
    private String androidVersion;
    private String osVersion;
    private String deviceUser;
    private String deviceFamily;
    private String locate;
    private String baseBandVersion;
    private String kernelVersion;
    private String cpu;
    private String memory;
    private String screenResolution;
    private String phoneNumber;
    private String systemType;
    private String appVersion;
    /**
     * Defaults to 0, which reads as a real device until setIsEmulator is called.
     */
    private int isEmulator;
    private String connectType;
    private int isJailbroken;
    /**
     * No serialVersionUID is declared, so adding or reordering fields changes the default one and
     * older serialized copies stop deserializing.
     */
    private String sdkVersion;

    /**
     * The getters and setters below hold no logic: each returns or stores its field as is, with no
     * checks.
     */
    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsInfo() {
        return osInfo;
    }

    public void setOsInfo(String osInfo) {
        this.osInfo = osInfo;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public String getDeviceFamily() {
        return deviceFamily;
    }

    public void setDeviceFamily(String deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public String getBaseBandVersion() {
        return baseBandVersion;
    }

    public void setBaseBandVersion(String baseBandVersion) {
        this.baseBandVersion = baseBandVersion;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }

    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    /**
     * Memory comes back as text; callers must parse it themselves if they need a number.
     */
    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * No format check: any string, empty or null, is stored as given.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Returns the int flag, not a boolean; compare it with 1 to detect an emulator.
     */
    public int getIsEmulator() {
        return isEmulator;
    }

    /**
     * Any int is accepted; only 1 and 0 carry the meaning given in the class comment.
     */
    public void setIsEmulator(int isEmulator) {
        this.isEmulator = isEmulator;
    }

    public String getConnectType() {
        return connectType;
    }

    /**
     * Connect type is free text; nothing limits it to a set of network names.
     */
    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public int getIsJailbroken() {
        return isJailbroken;
    }

    /**
     * Accepts any int, the same as setIsEmulator.
     */
    public void setIsJailbroken(int isJailbroken) {
        this.isJailbroken = isJailbroken;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Like every setter here, replaces the field outright, so a later call overwrites an earlier
     * value.
     */
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
