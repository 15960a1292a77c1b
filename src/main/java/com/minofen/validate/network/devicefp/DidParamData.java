/*
 * Holds a device profile as plain String and Boolean fields and turns it into JSON through Gson in
 * toString, which DIDHttpClient.post writes as its request body. The getters and setters only read
 * and write single fields, and nothing here checks or normalizes a value. The class is
 * Serializable, so an instance can be passed between components as it is.
 */
package com.minofen.validate.network.devicefp;

import com.google.gson.Gson;

import java.io.Serializable;

public class DidParamData  implements Serializable{
    /**
     * Gson uses each field name as its JSON key exactly as written, so renaming a field here
     * changes the key the server receives; imei is sent as "imei" and screen_resolution as
     * "screen_resolution".
     */
    String imei;
    String mac;
    String lang;
    String screen_resolution;
    String platform;
    String manufacture;
    String device_module;
    String os_info;
    String os_version;
    String kernel_version;
    String cpu;
    String owner_info;
    String cpu_serial;
    String mem_size;
    /**
     * These are wrapper Booleans rather than booleans, so a flag that was never set stays null.
     * With Gson's default settings it is then left out of the JSON instead of being sent as false.
     */
    Boolean is_rooted;
    Boolean is_emulator;
    String timezone;
    String color_depth;
    String baseband_version;

    @Override
    public String toString() {
        // A fresh Gson with default settings is built on each call, and fields that are still null
        // are omitted from the output, so an object with nothing set gives {}.
        return new Gson().toJson(this);
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getScreen_resolution() {
        return screen_resolution;
    }

    public void setScreen_resolution(String screen_resolution) {
        this.screen_resolution = screen_resolution;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getDevice_module() {
        return device_module;
    }

    public void setDevice_module(String device_module) {
        this.device_module = device_module;
    }

    public String getOs_info() {
        return os_info;
    }

    public void setOs_info(String os_info) {
        this.os_info = os_info;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getKernel_version() {
        return kernel_version;
    }

    public void setKernel_version(String kernel_version) {
        this.kernel_version = kernel_version;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public String getOwner_info() {
        return owner_info;
    }

    public void setOwner_info(String owner_info) {
        this.owner_info = owner_info;
    }

    public String getCpu_serial() {
        return cpu_serial;
    }

    public void setCpu_serial(String cpu_serial) {
        this.cpu_serial = cpu_serial;
    }

    public String getMem_size() {
        return mem_size;
    }

    public void setMem_size(String mem_size) {
        this.mem_size = mem_size;
    }

    /**
     * Returns null, not false, when the flag has not been set.
     */
    public Boolean getIs_rooted() {
        return is_rooted;
    }

    public void setIs_rooted(Boolean is_rooted) {
        this.is_rooted = is_rooted;
    }

    public Boolean getIs_emulator() {
        return is_emulator;
    }

    public void setIs_emulator(Boolean is_emulator) {
        this.is_emulator = is_emulator;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getColor_depth() {
        return color_depth;
    }

    public void setColor_depth(String color_depth) {
        this.color_depth = color_depth;
    }

    public String getBaseband_version() {
        return baseband_version;
    }

    public void setBaseband_version(String baseband_version) {
        this.baseband_version = baseband_version;
    }
}
