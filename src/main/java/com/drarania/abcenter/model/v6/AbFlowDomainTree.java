package com.drarania.abcenter.model.v6;

import java.util.List;

/**
 * A flow domain: a share of the users (its buckets) set apart under a domain tag.
 */
public class AbFlowDomainTree {
    private String id;
    private String domainTag;
    private List<String> flowDomainBucketList;

    public String getId() {
        return id;
    }

    public String getDomainTag() {
        return domainTag;
    }

    public List<String> getFlowDomainBucketList() {
        return flowDomainBucketList;
    }
}
