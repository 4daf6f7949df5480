package com.selravel.eventbus;

/**
 * 刷新readFragment进度
 */

public class UpdateReadProgressEvent {
}
