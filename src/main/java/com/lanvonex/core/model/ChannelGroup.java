/*
 * Holds a named group of channels, read by Gson from the "name" and "channels" keys.
 */
package com.lanvonex.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contains a list of channels for a specific name.
 */
public class ChannelGroup {

    @SerializedName("name")
    private final String name;

    @SerializedName("channels")
    private final List<Channel> channelList;

    public ChannelGroup(String name, List<Channel> channelList) {
        this.name = name;
        this.channelList = channelList;
    }

    /**
     * Returns the held list itself, so changes made through it affect this group.
     */
    public List<Channel> getChannelList() {
        return channelList;
    }

    public String getName() {
        return name;
    }
}
