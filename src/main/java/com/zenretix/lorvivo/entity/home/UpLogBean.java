/*
 * Bundles device and log details for one log entry. The values are fixed at construction, since
 * the class has no setters or getters, and toString is its only method that shows them.
 */
package com.zenretix.lorvivo.entity.home;

public class UpLogBean {

    private String androidVersion;
    private String version;
    private String model;
    private String logTime;
    private String address;
    private String parameter;


    /**
     * This constructor leaves parameter null, so toString prints parameter='null'.
     */
    public UpLogBean(String androidVersion, String version, String model, String logTime, String address) {
        this.androidVersion = androidVersion;
        this.version = version;
        this.model = model;
        this.logTime = logTime;
        this.address = address;
    }

    public UpLogBean(String androidVersion, String version, String model, String logTime, String address, String parameter) {
        this.androidVersion = androidVersion;
        this.version = version;
        this.model = model;
        this.logTime = logTime;
        this.address = address;
        this.parameter = parameter;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null'. The label
        // starts with lowercase upLogBean, not the class name.
        return "upLogBean{" +
                "androidVersion='" + androidVersion + '\'' +
                ", version='" + version + '\'' +
                ", model='" + model + '\'' +
                ", logTime='" + logTime + '\'' +
                ", address='" + address + '\'' +
                ", parameter='" + parameter + '\'' +
                '}';
    }
}
