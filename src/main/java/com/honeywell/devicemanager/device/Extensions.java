/*
 * Immutable record of four strings (name, group, type and serialized configuration), set once in
 * the constructor and only read through getters; null values are stored as given.
 */
package com.honeywell.devicemanager.device;

public class Extensions
{
    private String name;
    private String group;
    private String type;
    private String serializedConfig;

    public Extensions(String name, String group, String type, String serializedConfig)
    {
        this.name=name;
        this.group=group;
        this.type=type;
        this.serializedConfig=serializedConfig;
    }

    public String getName() {
        return name;
    }

    public String getGroup() {
        return group;
    }

    public String getType() {
        return type;
    }

    public String getSerializedConfig() {
        return serializedConfig;
    }
}
