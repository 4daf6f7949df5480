/*
 * Serializable reading-plan description, with dates and counts stored as received. Title and
 * description hold per-language strings; MultiLanguageTitle.getLocalTitleAndDesc picks the one for
 * the device language.
 */
package com.selravel.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Unknown JSON properties are skipped by Jackson, so extra server fields do not fail
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlanProject implements Serializable {
    public String name;
    /**
     * Same type as desc; each resolves to one language-specific string through
     * getLocalTitleAndDesc.
     */
    public MultiLanguageTitle title;
    public MultiLanguageTitle desc;
    public String imageUrl;
    public String thumbnailUrl;
    public String publisherInfo;
    public String publisherLink;
    public String createTime;
    public String language;
    public String startDate;
    public String completeDate;
    /**
     * Kept as a String, unlike startCount and the other counters, which are ints.
     */
    public String completedCount;
    public int duration;
    public int sect;
    public int feature;
    public int completeDays;
    public int status;
    public ArrayList<String> tag;
    public int startCount;

    @Override
    public String toString() {
        // title and desc print through MultiLanguageTitle.toString, wrapped in quotes.
        return "PlanProject{" +
                "name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", publisherInfo='" + publisherInfo + '\'' +
                ", publisherLink='" + publisherLink + '\'' +
                ", createTime='" + createTime + '\'' +
                ", language='" + language + '\'' +
                ", startDate='" + startDate + '\'' +
                ", completeDate='" + completeDate + '\'' +
                ", completedCount='" + completedCount + '\'' +
                ", duration=" + duration +
                ", sect=" + sect +
                ", feature=" + feature +
                ", completeDays=" + completeDays +
                ", status=" + status +
                ", tag=" + tag +
                ",startCount=" + startCount +
                '}';
    }
}
