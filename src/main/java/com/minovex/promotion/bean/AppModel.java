package com.minovex.promotion.bean;

import java.io.Serializable;

/** One promoted app: the store link it opens and the image shown for it. */
public class AppModel implements Serializable {

    public String url;
    public String image;
}
