package com.minovex.promotion.bean;

import java.io.Serializable;

/** One promoted app: the store link it opens, the image and the name shown for it. */
public class AppModel implements Serializable {

    public String url;
    public String image;
    public String title;
}
