package com.selravel.network.bean;

/** The callback of the sync calls: a {@link BaseSubscriber} that the caller overrides as needed. */
public class ApiCallback<T> extends BaseSubscriber<T> {
}
