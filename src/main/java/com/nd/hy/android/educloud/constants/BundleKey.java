/*
 * Collects the string keys used to store and read values in Android Bundles, so the writing side
 * and the reading side share one spelling. Each constant is only a name; what is stored under it,
 * and its type, are decided by the code that uses it. Keys match on the whole, case-sensitive
 * string value. So two constants with the same value address the same entry, and constants whose
 * values differ only in case or form address different ones.
 */
package com.nd.hy.android.educloud.constants;

/**
 * Bundle 集中管理
 */
public class BundleKey {

    /**
     * 用户ID
     */
    public final static String USER_ID = "userId";
    /**
     * 原始密码
     */
    public final static String KEY_PASSWORD = "password";
    /**
     * 用户名
     */
    public final static String KEY_USERNAME = "username";
    /**
     * 临时用户
     */
    public final static String KEY_TEMPUSER = "tempUser";
    /**
     * 积分类型
     * 全部 
     * 当月
     */
    public final static String KEY_ALL_ID = "key_area_all_id";

    /**
     * Only the string value identifies the entry. Renaming a constant is harmless, but changing a
     * value splits every writer and reader that relied on the old one.
     */
    public static final String ALERT_CONTENT = "alert_content";
    public static final String QUIZ_INFO = "quizInfo";
    public static final String BKEY_COURSE_ID = "courseId";
    public static final String IS_DOWNLOADED = "isDownloaded";
    public static final String BKEY_RESOURCE_ID = "resourceId";
    public static final String COURSE_TYPE_INFO = "courseTypeInfo";
    public static final String BKEY_CATALOG_ID = "catalogId";
    /**
     * Same value as KEY_MESSAGE below, so both name one entry and a Bundle cannot hold separate
     * values under them.
     */
    public static final String BKEY_MESSAGE = "message";
    public static final String BKEY_MESSAGE_ID = "messageId";
    public static final String MODULEID = "moduleId";
    public static final String TRAIN_ID = "trainId";
    public static final String QUIZ_REPLY_INFO = "quizReplyInfo";
    public static final String DICUSS_MODULE = "discuss_module";
    public static final String COMMON_TITLE = "common_title";
    public static final String COURSE_DETAIL = "course_detail";
    public static final String PAGER_INDEX = "pager_index";
    public static final String COURSE_FIRST_LEVEL_ID = "course_first_level_id";
    /**
     * KEY_SELECTED_ID's value starts with this one, but keys match whole strings, so the two never
     * clash.
     */
    public static final String KEY_SELECTED = "key_selected_index";
    public static final String KEY_SELECTED_ID = "key_selected_index_id";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_VALUE = "key_value";
    public static final String KEY_URL = "url";
    public static final String KEY_CODE = "code";
    /**
     * Shares "message" with BKEY_MESSAGE; writing under either replaces what the other stored.
     */
    public static final String KEY_MESSAGE = "message";
    /**
     * Distinct from KEY_ALL_ID's "key_area_all_id", even though the names are close.
     */
    public static final String KEY_SELECT_ALL_ID = "key_area_select_all_id";
    public static final String KEY_AREA_ID = "key_area_id";
    public static final String KEY_PROVINCE_VALUE = "key_province_value";
    public static final String REGISTER_MOBILE = "register_mobile";
    public static final String REGISTER_VERIFY_CODE = "register_verify_code";
    public static final String REGISTER_PROJECT_INFO = "register_project_info";
    public static final String COMMON_URL = "common_url";
    public static final String BKEY_RESOURCE_TITLE = "resourceTitle";
    public static final String BKEY_EXERCISE_INFO = "exerciseInfo";

    public static final String EXERCISE_CONDITION = "exerciseCondition";
    public static final String CURRENT_EXPERT = "current_expert";
    public static final String CURRENT_COURSE = "current_course";
    public static final String COMMON_TAB_CLASSIFY_DATA = "common_tab_classify_data";
    public static final String COMMON_TAB_CLASSIFY_TYPE = "common_tab_classify_type";
    /**
     * The value's spelling differs from the constant name, so pass the constant rather than
     * retyping the string.
     */
    public static final String CURR_COMMON_ARTICLE = "cuur_common_article";
    public static final String CONTENT_ID = "content_id";
    /**
     * Upper-case value; "input_content" would be a different key.
     */
    public static final String INPUT_CONTENT = "INPUT_CONTENT";
    public static final String START_WITH_MINI = "startWithMini";
    public static final String IMAGE_URLS = "image_urls";
    public static final String KEY_ARTICLE_ID="article_id";
    public static final String INDEX = "curIndex";
    public static final String USER_INFO = "user_info";
    public static final String NEW_AVATAR_PATH = "new_avatar_path";
    public static final String REPLY_COMMENT = "reply_comment";
    public static final String IS_DEL_COMMENT = "is_del_comment";
    public static final String COMMENT_TYPE = "comment_type";
    /**
     * Stored under the plain key "content", not under the constant's name.
     */
    public static final String NOTE_CONTENT = "content";
    public static final String PHOTO_URI = "photo_uri";
    public static final String JUMP_FLAG = "jump_flag";
    public static final String REGISTER_RESULT = "register_result";
    public static final String HOME_AREA = "home_area";
    public static final String REGISTER_TYPE = "registerType";
    /**
     * Same string as Events.REGISTER_USER_AGREEMENT but declared separately, so changing one
     * leaves the other as it is.
     */
    public static final String REGISTER_USER_AGREEMENT = "registerUserAgreement";
    public static final String PARTY_TYPE = "party_type";

    //homeTown--事迹详细实体
    public static final String HOMETOWN_OBJ = "homeTownDetail";

    public static final String BLUR_VIEW = "blurView";
    public static final String SHARE_AND_COLLECT_TYPE = "share_and_collect_type";

    public static final String FULL_SCREEN = "full_screen";
    public static final String NOTE_INFO = "noteInfo";
    /**
     * The value is "laset_study_record"; use the constant rather than retyping it.
     */
    public static final String LAST_STUDY_RECORD = "laset_study_record";
    public static final String HOME_TYPE = "home_type";
    public static final String VIDEO_RECORD = "video_record";
    public static final String IS_FROM_COURSE = "isFromCourse";
    public static final String KEY_REORDER_TO_FRONT = "broughtToFront";
    public static final String KEY_NEW_TASK = "newTask";
    public static final String KEY_SINGLE_TOP = "singleTop";
    public static final String FROM_COURSE_STUDY = "from_course_study";
    public static final String FROM_LOGIN = "from_login";
    public static final String FROM_RECOMMEND = "from_recommend";


    public static final String IS_THIRD_LOGIN = "isThirdLogin";
    /**
     * The value "INPUT_DATE_TIME" does not follow the constant name, and it differs in case from
     * INPUT_DATE's "input_date".
     */
    public static final String INPUT_INTE_DATE_TIME = "INPUT_DATE_TIME";
    public static final String SHARE_AND_COLLECT_CALLBACK = "share_and_collect_callback";
    public static final String EXERCISE_STUDY_PROGRESS_CALLBACK = "exercise_study_progress_callback";
    public static final String IS_FIRST_SIGN = "isFirstSign";
    public static final String RANK_RULE_TYPE = "rank_rule_type";
    public static final String IS_INDUSTRY_USER_EXPIRE = "isIndustryUserExpire";//行业版用户信息是否过期
    public static final String CROP_URI = "crop_uri";
    public static final String USER_ID_CARD = "user_id_card";
    public static final String KEY_CHOICE_EVENT_BUS = "key_choice_event_bus";
    public static final String NOTICE_ID = "notice_id";
    public static final String TASK_INFO = "task_info";
    public static final String CURR_INDEX = "curr_index";//学习计划首页:当前页面的下标
    public static final String PLAN_SIZE = "plan_size";  //学习计划首页:所有计划栏目的大小
    public static final String PLAN_INFO = "plan_info";   //学习计划首页:计划实体

    public static final String CURR_SPECIAL_TOPIC = "curr_special_topic";
    /**
     * "RESOURCE_ID" is a different key from BKEY_RESOURCE_ID's "resourceId", so data written under
     * one is not found under the other.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String STUDY_PLAN_ITEM = "study_plan_item";  //学习计划首页item
    public static final String RANK_PLAN_ID = "rank_plan_id";

    /**
     * The value is the short "hasTitle", without the prefix the constant name suggests.
     */
    public static final String DICUSS_HAS_TITLE = "hasTitle";

    public static final String TOTAL_COUNT = "totalCount";
    public static final String INPUT_DATE = "input_date";
    public static final String INPUT_YEAR = "input_year";
    public static final String INPUT_MONTH = "input_month";
    public static final String KEY_MY_DISCUSS_TYPE = "my_discuss_type";

}
