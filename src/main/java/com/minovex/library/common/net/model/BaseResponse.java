package com.minovex.library.common.net.model;

import app.network2.CommonResponse;

/** A server reply (status and data), as {@link CommonResponse}, under the name the detail views use. */
public class BaseResponse<T> extends CommonResponse<T> {
}
