package com.minovex.library.common.data.model;

/** Base of the server's data models (a candle's state); its subclasses add the fields. */
public class BaseModel {
}
