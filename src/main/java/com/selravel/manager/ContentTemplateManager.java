/*
 * Builds WebViews whose HTML is a shared template wrapped around the given content. The template
 * JSON is read from the app's internal file if present, otherwise from the bundled asset. It is
 * parsed into ContentTemplate, and its template string is cached in static fields on first use.
 * getWebViewByContent is the entry point and reaches the template through addTemplate and
 * getTemplate.
 */
package com.selravel.manager;

import android.content.Context;
import android.webkit.WebView;

import com.minovex.library.base.GsonUtil;
import com.selravel.base.App;
import com.selravel.manager.model.ContentTemplate;
import com.selravel.widget.DevotionWebView;
import com.socks.library.KLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ContentTemplateManager {
    private ContentTemplateManager() {
    }

    private static ContentTemplateManager contentTemplateManager;
    private static String templateJson;
    private static ContentTemplate contentTemplate;
    private static String template;

    public static ContentTemplateManager getInstance() {
        if (contentTemplateManager == null) {
            contentTemplateManager = new ContentTemplateManager();
            return contentTemplateManager;
        } else {
            return contentTemplateManager;
        }
    }

    private void updateTemplateIfNeed() {
        loadLocalTemplate();
    }

    /**
     * 加载本地模版
     */
    private void loadLocalTemplate() {
        // The internal file takes priority over the asset copy; if reading it throws, templateJson
        // keeps whatever value it had before parsing.
        File file = App.mContext.getFileStreamPath("templet.json");
        if (file == null || !file.exists()) {
            templateJson = GsonUtil.readAssetFile(App.mContext, "web/templet.json");
            KLog.json("template", "load asset template:" + templateJson);
        } else {
            try (FileInputStream inputStream = App.mContext.openFileInput("templet.json");
                 InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                 BufferedReader buffreader = new BufferedReader(inputStreamReader)) {
                String line = buffreader.readLine();
                StringBuilder stringBuilder = new StringBuilder();
                // Lines are appended without their line breaks, so the joined text is a single
                // line.
                while (line != null) {
                    stringBuilder.append(line);
                    line = buffreader.readLine();
                }
                templateJson = stringBuilder.toString();
                KLog.json("template", "load local template:" + templateJson);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        contentTemplate = GsonUtil.fromJson(templateJson, ContentTemplate.class);
        template = contentTemplate.template;
    }

    /**
     * 获取模版 ，判断是否需要更新模版
     */
    private String getTemplate() {
        // Only a non-null cached template stops reloading; when parsing yields a null template,
        // every call reads and parses the JSON again.
        if (template != null) {
            return template;
        } else {
            this.updateTemplateIfNeed();
            return template;
        }
    }

    /**
     * 添加模版
     */
    private String addTemplate(String content) {
        // Every "{{}}" in the template is replaced, e.g. template "<div>{{}}</div>" with content
        // "Hi" gives "<div>Hi</div>"; with no template the content is loaded bare.
        return getTemplate() != null ? getTemplate().replace("{{}}", content) : content;
    }

    /**
     * 获取webview ，同时加载了模板
     */
    public WebView getWebViewByContent(Context context, String content) {
        WebView webView = DevotionWebView.getWebView(context);
        // The content is passed as-is with an explicit UTF-8 encoding, so it is not read as URL-encoded.
        webView.loadDataWithBaseURL(null, addTemplate(content), "text/html", "UTF-8", null);
        return webView;
    }
}
