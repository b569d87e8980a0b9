/*
 * Gathers the request endpoints into one class of string constants that callers read directly.
 * Nothing is computed, stored per instance or changed at run time. The fields fall into loose runs
 * by feature: login and codes, course lookup, practice and challenges, video records, reports and
 * reviews, collections, payment and social replies. A note above a field describes that field
 * only, so fields without a note do not share their neighbour's.
 */
package com.zenretix.lorvivo.base;

/**
 * Endpoint strings used for requests. Most are relative paths beginning with "/"; RetrievePassword
 * is the exception, a complete https URL with its query string already built in, so it is not a
 * path to join to anything. Every field is a public static final String set from a literal, so it
 * is a compile-time constant that Java copies into each class that reads it. After changing a
 * value, recompile those classes too, or they keep the old text.
 */
public class ApiConstant {

    /**
     * 登陆
     */
    public final static String EduLoginMeth = "/tiku/user/appUserlogin.do";

    /**
     * 登陆获取验证码
     */
    public final static String GetMessageCode = "/tiku/sms/sendVerifiyCodeForAppQrcodeZXZBKTNoLogin.do";
    /**
     * 获取考试时间
     */
    public final static String GetCountDown = "/app/course/getExamTimeNoLogin.do";
    /**
     * 获取全国各省专业分类
     */
    public final static String GetProvinceInformation = "/zk/Major/getProvinceListNoLogin.do";

    /**
     * 获取筛选课程
     */
    public final static String GetZkSubcourseProvince = "/tiku/course/getCourseLevelByidNoLogin.do";
    /**
     * 获取搜索结果
     */
    public final static String GetSearchCourseResult = "/app/course/getOfficialItemsBySearchNoLogin.do";
    /**
     * 获取筛选数据
     */
    public final static String GetZkHomeAllInformation = "/app/course/getOfficialMajorInfoNoLogin.do";
    /**
     * 获取课程
     */
    public final static String GetZkCourseList = "/tiku/course/getItemsByAttrIdNoLogin.do";

    /**
     * 注册/忘记密码/修改登录密码 H5
     */
    public final static String RetrievePassword = "https://m.edu-portal.example/appRegist/registAndEdit.html?" +
            "id=0&" +
            "flag=2";// 密码找回
    /**
     * 闪验登陆
     */
    public final static String LoginByShanYan = "/app/user/dlUserFlashlogin.do";
    /**
     * 验证码登陆
     */
    public final static String LoginByMessageCode = "/tiku/user/userSMSloginNoLogin.do";
    /**
     * 首页 列表
     */
    public final static String EduAppLive = "/tiku/app/getVideoTeachListNoLogin.do";
    /**
     * This value has no leading "/", unlike the paths around it, so code that joins it to another
     * string gets exactly these characters with no separator added here. The 首页 列表 note above
     * belongs to EduAppLive, not to this field.
     */
    public final static String EduAppLiveurl = "tiku/mtcloud/userAccessUrlNoLogin.do";
    /**
     * 视频直播课接口
     */
    public final static String EduAppUserLive = "/tiku/mtcloud/setVideoTeachUserNoLogin.do";
    /**
     * 视频提交状态
     */
    public final static String EduAppYY = "/tiku/app/submitVideoTeachLog.do";
    /**
     * 视频提交留言
     */
    public final static String EduAppText = "/tiku/app/submitVideoTeachCustom.do";
    /**
     * 考试一级列表
     */
    public final static String EduCourseList = "/tiku/app/getItemListNoLogin.do";
    /**
     * 获取专业下的课程
     */
    public final static String EduGetCoruseMeth = "/tiku/course/getInitAndCustomCoursesNoLogin.do";
    /**
     * It has no note of its own, because 获取专业下的课程 applies to EduGetCoruseMeth. Its path differs
     * from GetZkSubcourseProvince only by the "Byid" segment, so the two are easy to swap when
     * editing.
     */
    public final static String EduGetCoruseMethNew = "/tiku/course/getCourseLevelNoLogin.do";
    /**
     * 获取专业下的课程
     */
    public final static String EduGetProvinceCoruseMethNew = "/tiku/course/getSubcourseByProvinceIdNoLogin.do";

    /**
     * 设置当前课程body封装json
     */
    public final static String EduSetCoruseMeth = "/tiku/course/setDefaultCourse.do";

    /**
     * 每天一练列表body封装json
     */
    public final static String EduDayList = "/tiku/app/getAppDailyPracticeNoLogin.do";

    /**
     * 每天练习答题提交body封装json
     */
    public final static String EduSubmitday = "/tiku/app/submitAppDailyPracticeForAppNoLogin.do";

    /**
     * 每天练习错误反馈
     */
    public final static String EduFeedback = "/tiku/questionLib/recoveryQuestionNoLogin.do";


    /**
     * 学习进度body封装json
     */
    public final static String EdProcess = "/tiku/app/getAppSignFlowByCourseIdNoLogin.do";

    /**
     * 挑战body封装json
     */
    public final static String EduChangeList = "/tiku/app/getAppChallengeList.do";

    /**
     * 提交挑战body封装json
     */
    public final static String EduSubmitChall = "/tiku/app/submitAppChallengeForApp.do";

    /**
     * 通过科目获取课程包括视频和其他资料
     */
    public final static String EduDiavideoListCopy = "/tiku/app/getVideoInfoBySubcourseIdNewNoLogin.do";

    /**
     * It shares the /tiku/userCollection prefix with the next field and with EdueditUserCollection
     * further down. The note above belongs to EduDiavideoListCopy only.
     */
    public final static String EdugetUserCollections = "/tiku/userCollection/getUserCollectionsNoLogin.do";
    /**
     * The action name getSubcourseCountNoLogin.do also appears under /tiku/wrongReview in
     * EdugGtWrongReviewCount, so only the prefix tells the two paths apart.
     */
    public final static String EdugetSubcourseCount = "/tiku/userCollection/getSubcourseCountNoLogin.do";


    /**
     * 视频观看记录
     */
    public final static String EduVidoesjl = "/tiku/video/saveUserVideoRecord.do";
    /**
     * It is paired with EduVidoesjl: the same /tiku/video prefix but a different action, and only
     * this one ends in NoLogin.do. Both stay defined, so callers pick one by name and editing
     * either leaves the other untouched.
     */
    public final static String EduVidoesjlNew = "/tiku/video/saveUserVideoWatchRecordNoLogin.do";

    /**
     * 获取直播列表NoLogin
     */
    public final static String EduLiveNoLogin = "/tiku/app/getVideoTeachByCourseAttrIdNoLogin.do";
    /**
     * 全真模拟列表body封装json
     */
    public final static String EduCompromList = "/tiku/app/getAppQuestionListNoLogin.do";

    /**
     * This is the third /tiku/userCollection path, beside EdugetUserCollections and
     * EdugetSubcourseCount.
     */
    public final static String EdueditUserCollection = "/tiku/userCollection/editUserCollectionForAppNoLogin.do";

    /**
     * 天天榜列表body封装json
     */
    public final static String EduRankingList = "/tiku/app/getAppRankingList.do";

    /**
     * 新闻库列表body封装json
     */
    public final static String EduNesw = "/tiku/app/getAppNewsListOfDailiNoLogin.do";

    /**
     * 编辑用户管理body封装json
     */
    public final static String EduEditUserMeth = "/tiku/user/editUser.do";
    /**
     * It has no note and sits under the 编辑用户管理 note only by position. Its path uses the
     * /tiku/infoLib prefix rather than /tiku/user.
     */
    public final static String EdeditInfox = "/tiku/infoLib/editInfoLib.do";

    /**
     * Compare HomeGetVideoListMore at the end of the class: both are /tiku/app paths, but only
     * this one ends in NoLogin.do.
     */
    public final static String EduLiveVidoesList = "/tiku/app/getVideoByCourseIdNoLogin.do";

    /**
     * 获取答题库信息body封装json
     */
    public final static String EduGetReportSummary = "/tiku/report/getReportSummary.do";

    /**
     * 获取错题库信息body封装json
     */
    public final static String EduGetWrongReviews = "/tiku/wrongReview/getWrongReviews.do";

    /**
     * 删除错题
     */
    public final static String EduDelWrongReview = "/tiku/wrongReview/deleteWrongReviews.do";

    /**
     * 获取排行榜body封装json
     */
    public final static String EduXkwMoneyList = "/tiku/app/getXkwMoneyAppRankingList.do";

    /**
     * 题库获取body封装json
     */
    public final static String EduGetQuestionMeth = "/tiku/questionLib/getQuestionListByIdsNoLogin.do";

    /**
     * 存储个人复习进度body封类json
     */
    public final static String EduSaveUserCurrentMeth = "/tiku/currentState/saveUserCurrentStateForAppSubmitNoLogin.do";
    /**
     * 获取科目分类学习情况body封类json
     */
    public final static String EduGetUserSummryMeth = "/tiku/didRecord/getUserDidSummryByDoTypeNoLogin.do";

    /**
     * Edbanxing and AddCourse share the /front/banxing prefix and differ only in the action name,
     * so an edit to one does not carry over to the other.
     */
    public final static String Edbanxing = "/front/banxing/getBanXingItemInfosNoLogin.do";
    /**
     * The field name and the path text (getBanXingAndItemInfosNoLogin.do) differ, so search by the
     * path string when tracing requests.
     */
    public final static String AddCourse = "/front/banxing/getBanXingAndItemInfosNoLogin.do";

    /**
     * This field and EdugetBooks below use different prefixes, /tiku/app and /tiku/book, and only
     * this one ends in NoLogin.do.
     */
    public final static String EdugetTypeBooks = "/tiku/app/getAppBookListNoLogin.do";

    public final static String EdugetBooks = "/tiku/book/getBooks.do";

    public final static String GetMyCourseAndProgress = "/tiku/app/getMyCourseAndStudyProgressNoLogin.do";

    public final static String EdChapterweight = "/tiku/plain/getPlainNoLogin.do";
    /**
     * This field and EdugGetPaperReport further down are both /tiku/report paths ending in ByPage.
     * Neither carries a note.
     */
    public final static String GetQuestionRecord = "/tiku/report/getSubcourseReportDetialByPageNoLogin.do";


    //更新做题记录
    public final static String AddAppLogNoLogin = "/tiku/app/addApplogNoLogin.do";
    /**
     * The 更新做题记录 note above covers AddAppLogNoLogin alone; this field and the four after it have
     * no note.
     */
    public final static String EdugGetPaperReport = "/tiku/report/getChapterPaperReportDetialByPage.do";
    /**
     * It uses the same /tiku/didRecord prefix as EduGetUserSummryMeth.
     */
    public final static String EdugGetRedoQuestion = "/tiku/didRecord/getRedoQuestionIdTypes.do";
    public final static String EduGetPaperByMeth = "/tiku/paper/getPaperQuestionIdTypesNoLogin.do";
    /**
     * EduCComtList further down uses the same /tiku/app prefix with its own path,
     * getAppCommentByCourseIdNoLogin.do.
     */
    public final static String EduAddCComt = "/tiku/app/submitAppComment.do";
    /**
     * Of the /tiku/social paths here, this is the only one whose action starts with "add". The
     * others are EduGetUserSocialList, EduGetReplyList and EduReplyUserSocial.
     */
    public final static String EduAddUserSocial = "/tiku/social/addUserSocialForApp.do";






    /**
     * Unlike EduGetChapterpracticeMeth two lines down, this path names subcourse ids and ends in
     * NoLogin.do, so the two are separate strings.
     */
    public final static String GetAllCourseQuestionNoLogin = "/tiku/course/getChapterQuestionBySubCourseIdsNoLogin.do";//课程章节的题以及每章的题数

    public final static String EduGetChapterpracticeMeth = "/tiku/course/getChapterQuestionIdTypes.do";//课程章节的题的id

    public final static String EduCComtList = "/tiku/app/getAppCommentByCourseIdNoLogin.do";//课程评论列表

    //阿里支付
    public final static String AliToPay = "/alipay/app/toPay.do";
    //微信支付
    public final static String WechatToPay = "/weixin/pay/toPay.do";
    //微信预支付
    public final static String EdWeixin = "/front/daili/getDailiDomainByIdNoLogin.do";


    public final static String GetRandomQuestion = "/tiku/questionLib/getQuestionNoLogin.do";//获取随机出的题

    public final static String EdugGtWrongReviewCount = "/tiku/wrongReview/getSubcourseCountNoLogin.do";//获取我的错题记录

    public final static String GetUserLastWatch = "/tiku/user/selectUserLastWatchNoLogin.do";//获取最近浏览过的课程

    public final static String GetAllAuditionCourseNew = "/tiku/app/getVideosAndMateriaProperByItemsIdNoLogin.do";//获取试听课

    //获取每天的学习任务
    public final static String GetMyLearnRecord = "/tiku/currentState/getUserCurrentStateNoLogin.do";

    //添加点赞
    public final static String EduAddDiggUp = "/tiku/app/submitDiggUp.do";

    //我的卓刊获取会话点赞记录
    public final static String EduGetUserSocialList = "/tiku/social/getUserSocialList.do";
    //获取我的卓刊 会话的所有回复
    public final static String EduGetReplyList = "/tiku/social/getReplyList.do";

    //我的卓刊 回复信息
    public final static String EduReplyUserSocial = "/tiku/social/replyUserSocial.do";

    //获取专家的建议
    public final static String EduGetExpertsSuggest = "/live/oneline/getExpertsSuggestNoLogin.do";


    /**
     * Adding a field after this one needs no other change, since nothing here indexes or counts
     * the fields.
     */
    public final static String HomeGetVideoListMore = "/tiku/app/getItemInfoByCourseId.do";
}
