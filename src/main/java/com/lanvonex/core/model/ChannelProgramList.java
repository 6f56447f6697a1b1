/*
 * Pairs a channel id with its programme list, both fixed at construction and returned as given,
 * with no JSON key annotations.
 */
package com.lanvonex.core.model;

import java.util.List;

public class ChannelProgramList {
    private final String cid;
    private final List<ProgramInfo> programInfoList;

    public ChannelProgramList(String cid, List<ProgramInfo> programInfoList) {
        this.cid = cid;
        this.programInfoList = programInfoList;
    }

    public String getCid() {
        return cid;
    }

    public List<ProgramInfo> getProgramInfoList() {
        return programInfoList;
    }
}
