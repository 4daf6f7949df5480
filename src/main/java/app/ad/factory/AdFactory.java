/*
 * Contract for a per-ad-type factory that builds a notification controller from its config and
 * reports readiness.
 */
package app.ad.factory;

import android.content.Context;

import config.AdConfig;

import notification.NotificationModel;

/**
 * 广告工厂，每个广告需要特定的工厂实现
 *
 * @param <T> 广告的配置项
 */
public interface AdFactory<T extends AdConfig> {

    /**
     * 创建组装广告的控制器
     */
    NotificationModel createController(T config, Context activity);


    boolean isReady(T config);
}
