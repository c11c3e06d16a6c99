/*
 * Holds app-wide settings in public static fields, filled at startup from two JSON files in
 * assets. It also has helpers that turn stored user-logo paths into full URLs and that resolve the
 * current project ID. init must run before the fields are read: it initializes the platform,
 * records the cache path, and lets Gson write both JSON files into the static fields. It then
 * takes APP_ID from the cached project if there is one and sets API_URL from RAW_API. A failure
 * while loading is printed and swallowed, leaving whatever was loaded before it.
 */
package com.nd.hy.android.educloud.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.educloud.cache.ProjectCache;
import com.nd.hy.android.educloud.model.Project;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Config {

    /**
     * passport
     */
    public static String REG_DEFAULT_TYPE;
    public static String REG_ACCOUNT_TYPE;
    public static String ACCOUNT_TYPE = "帐号";
    public static boolean NO_DIGITS;

    /**
     * 视频质量
     */
    public static int VIDEO_QUALITY = 0;
    public static int VIDEO_TYPE = 1;
    public static boolean VIDEO_CONFERENCE;

    public static int DOCUMENT_TYPE = 1;

    public static int CLIENT_ID;

    public static String APP_CLIENT;

    /**
     * 解决方案
     */
    public static String SOLUTION = null;
    public static String PLAT_CODE;
    public static String APP_DEFAULT_ID;
    public static String FEEDBACK_APPKEY;
    /**
     * init overwrites this with RAW_API after loading, so a JSON value given for it does not
     * survive a successful init.
     */
    public static String API_URL;
    public static String RAW_API;
    public static String PIC_API;
    public static boolean SYNC_TO_AUC;
    public static String AUC_API;
    public static String CACHE_PATH;
    public static String APP_ID;
    public static String PPD_APP_ID;
    public static String PPD_SERVER_PUBLIC_KEY;
    public static String PPD_CLIENT_PRIVATE_KEY;
    /**
     * Holds a %s placeholder and must be formatted before use, as must INDEX_BOTTOM_TITLE.
     */
    public static String PASSPORT_URL = "http://account.example/custom/%s/m/forget";
    public static String INDEX_TOP_SUB_TITLE = "";
    public static String INDEX_BOTTOM_TITLE = "http://learning.example/point/home?projectid=%s";
    public static String INDEX_BOTTOM_TIP;
    public  static  boolean INDEX_CAN_REG=false;
    /**
     * 内容信息
     */
    public static String ABOUT_CONTENT;
    public static String ABOUT_BOTTOM_TIP;

    public static boolean ND_LOGIN = false;

    //监测是否使用monkeyRunner
    public static boolean IS_MONKEY_RUNNER = false;

    /**
     * 积分排名规则
     */
    public static String RANK_RULE_URL_1;
    public static String RANK_RULE_URL_2;
    public static String RANK_RULE_URL_3;
    public static String RANK_RULE_URL_4;
    public static String RANK_RULE_URL_5;
    public static String RANK_RULE_URL_6;

    /**
     * 积分获取规则
     */
    public static String POINT_RULE_URL;

    //应用分享 是否开启
    public static boolean APPLICATION_SHARE = true;

    /**
     * Fixed to NORMAL; it supplies the two asset file names that loadConfigs opens.
     */
    private static Platform platform = Platform.NORMAL;

    public static void init(Context context, String cache_path) {
        platform.init(context);
        CACHE_PATH = cache_path;
        try {
            // Loading comes first so that RAW_API and the other fields hold their JSON values
            // before the lines below read them.
            loadConfigs();
            if (ProjectCache.getProject() != null) {

                // A cached project overrides any APP_ID given in the JSON.
                APP_ID = String.valueOf(ProjectCache.getProject().getProjectId());

            }
            // Skipped if loading throws, in which case API_URL keeps its earlier value.
            API_URL = RAW_API;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Platform getPlatform() {
        return platform;
    }

    public static String getSolution() {
        // Maps an empty SOLUTION to null, so callers only need a null check.
        if (TextUtils.isEmpty(SOLUTION)) {
            return null;
        }

        return SOLUTION;
    }

    //从assets中的api配置和app配置填充静态字段
    private static void loadConfigs() throws IOException {

        // The app config is read second, so a key present in both files ends up with the app
        // config's value.
        initApiConfig(AppContextUtil.getContext().getAssets().open(platform.getApiConfig()), Config.class);
        initApiConfig(AppContextUtil.getContext().getAssets().open(platform.getAppConfig()), Config.class);
    }

    private static void initApiConfig(InputStream is, Class clazz) {
        InputStreamReader isr = new InputStreamReader(is);
        // excludeFieldsWithModifiers() with no arguments lifts Gson's default exclusion of static
        // and transient fields, so the JSON values are written into Config's static fields. The
        // instance fromJson builds is thrown away; only that side effect matters.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers().create();
        gson.fromJson(isr, clazz);
        try {
            isr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String initUserLogo(String url) {
        return convertUserLogo(url);
    }

    /**
     * Logs the converted URL at debug level and returns it unchanged.
     */
    public static String convertUserLogo(String url) {
        String pic = doConvertUserLogo(url);
        Ln.d("pic url:%s", pic);

        return pic;
    }

    /**
     * @param url 路径
     * @return 完整的图片路径
     */
    private static String doConvertUserLogo(String url) {
        String headerPath = "";

        if (TextUtils.isEmpty(url)) {
            headerPath = "";
        } else if (url.startsWith("http")) {
            //已是完整路径
            headerPath = url;
        } else if (url.startsWith("~")) {
            headerPath = replaceOne(url, "~", PIC_API);
        } else {
            headerPath = generateLogoUrl(url);
        }
        return headerPath;
    }

    private static String generateLogoUrl(String url) {

        StringBuilder sb = new StringBuilder();
        sb.append(Config.PIC_API).append("/data/uploadfile/userlogo");

        // Adds the separator only when it is missing, so "/a.png" and "a.png" produce the same
        // URL.
        if (!url.startsWith("/")) {
            sb.append('/');
        }

        sb.append(url);
        return sb.toString();
    }

    //只替换第一次出现的searchString
    private static String replaceOne(String text, String searchString, String replacement) {
        int MAX_LENGTH = 64;
        // max is fixed at 1, so only the first match is replaced and the max != 0 test always
        // passes.
        int max = 1;
        // Empty text or search string, or a null replacement, returns text untouched; so while
        // PIC_API is still null a "~" path comes back unchanged.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(searchString) && replacement != null && max != 0) {
            int start = 0;
            int end = text.indexOf(searchString, start);
            if (end == -1) {
                return text;
            } else {
                int replLength = searchString.length();
                int increase = replacement.length() - replLength;
                increase = increase < 0 ? 0 : increase;
                // This is only a capacity hint for the buffer and does not affect the result.
                increase *= max < 0 ? 16 : (max > MAX_LENGTH ? MAX_LENGTH : max);
                StringBuilder buf = new StringBuilder(text.length() + increase);

                // Trace for "~/x~y", "~", "P": end is 0, buf becomes "P", start becomes 1, max
                // drops to 0 and the loop breaks. The tail "/x~y" is then appended, giving
                // "P/x~y".
                while (end != -1) {
                    buf.append(text.substring(start, end)).append(replacement);
                    start = end + replLength;
                    --max;
                    if (max == 0) {
                        break;
                    }
                    end = text.indexOf(searchString, start);
                }

                buf.append(text.substring(start));
                return buf.toString();
            }
        } else {
            return text;
        }
    }

    public static String getProjectId() {
        Project project = ProjectCache.getProject();
        String projectId;
        // Without a cached project, falls back to APP_DEFAULT_ID, which is null if the JSON did
        // not set it.
        if (project == null) {
            projectId = Config.APP_DEFAULT_ID;
        } else {
            projectId = String.valueOf(project.getProjectId());
        }
        return projectId;
    }

    /**
     * 当前默认项目ID是否支持PPD
     */
    public static boolean supPpd() {
        // Checks only the default ID from the config, never the cached project's ID.
        return Config.APP_DEFAULT_ID != null && Config.APP_DEFAULT_ID.equals("1033");
    }
}
