/*
 * Persists and reads the app's local state through one ACache instance bound to the application
 * context, plus two flags read from MMKV. Each getter and setter pair shares a fixed string key;
 * most records go in as objects, while problem and book lists go in as JSON text and several flags
 * as plain strings. Map-valued records (bookmarks, video downloads, done question ids, share
 * flags) are read, changed and written back whole under their key. Purchase checks parse the
 * stored user's order config string, whose segments are split by '|' and whose fields are split by
 * ','.
 */
package com.zenretix.lorvivo.util.data;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zenretix.lorvivo.base.AppConstants;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.course.Course;
import com.zenretix.lorvivo.entity.course.CourseNew;
import com.zenretix.lorvivo.entity.course.Item;
import com.zenretix.lorvivo.entity.course.OrderDetails;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.live.VideoDown;
import com.zenretix.lorvivo.entity.personal.APPSHARE;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.entity.question.Book;
import com.zenretix.lorvivo.entity.question.Bookmarks;
import com.zenretix.lorvivo.entity.question.ProfessionSaveLocalBean;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.util.json.JsonData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class LocalDataUtils {

    /**
     * Created lazily by getInstance; every caller shares its pService cache.
     */
    private static LocalDataUtils mInstance;
    /**
     * Key under which the logged-in User object is stored; isLogin treats any object readable here
     * as logged in.
     */
    public static final String KEY_USER_INF0 = "Emaccount";

    /**
     * Backing cache for every key except the MMKV flags; it is public, so other code can read and
     * write it directly too.
     */
    public ACache pService = null;

    private LocalDataUtils() {
        // Uses the application context, so the cache is not tied to any single screen.
        pService = ACache.get(BaseApplication.getContext());
    }

    /**
     * 获得单例索引
     *
     * @return LocalDataUtils
     */
    public static LocalDataUtils getInstance() {
        // The outer test skips locking once the instance exists; the inner test stops two threads
        // that both passed the outer one from each building an instance.
        if (mInstance == null) {
            synchronized (LocalDataUtils.class) {
                if (mInstance == null) {
                    mInstance = new LocalDataUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * For any course whose id is not 491, setChoose(false) is called on the Course read for the
     * default major before this course is stored; id 491 leaves that object untouched.
     */
    public void setDeftCourse(Course Deftlog) {
        if (Deftlog.getId() != 491) {
            Course deftMajor = getDeftMajor();
            if (deftMajor != null)
                deftMajor.setChoose(false);
        }
        pService.put("DefaultCourse", Deftlog);
    }

    public Course getDeftCourse() {
        return (Course) pService.getAsObject("DefaultCourse");
    }

    /**
     * 获取本地存储的推送DeviceToken
     *
     * @return String
     */
    public String getUmDeviceToken() {
        return (String) pService.getAsObject("DeviceToken");
    }

    /**
     * 本地存储推送的DeviceToken
     *
     * @param umDeviceToken umDeviceToken
     */
    public void setUmDeviceToken(String umDeviceToken) {
        pService.put("DeviceToken", umDeviceToken);
    }

    /**
     * 存入登录用户的详细信息对象
     *
     * @param Emlog Emlog
     */
    public void saveUserInfo(User Emlog) {
        pService.put(KEY_USER_INF0, Emlog);
    }

    public void removeKey(String key) {
        pService.remove(key);
    }

    /**
     * Parses the JSON list under SaveProblem and drops duplicates, as judged by SaveProblem's
     * equals and hashCode, keeping first-seen order. Returns an empty list when nothing is stored
     * and null if reading or parsing throws.
     */
    public List<SaveProblem> getsetProblem() {

        List<SaveProblem> Problem = new ArrayList<SaveProblem>(0);
        try {
            String set = pService.getAsString("SaveProblem");
            if (set != null) {
                Problem = new JsonData().jsonToList(set, new TypeToken<List<SaveProblem>>() {
                }.getType());
            }
            if (Problem != null) {
                LinkedHashSet<SaveProblem> set1 = new LinkedHashSet<SaveProblem>(Problem);
                Problem.clear();
                Problem.addAll(set1);
            }
            return Problem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Appends one problem: the stored list is deduplicated, the new item is added at the end and
     * the whole list is rewritten as JSON. If getsetProblem returned null after an error, the
     * stored list becomes just this item. An item equal to one already stored is still written,
     * and getsetProblem drops it on the next read.
     */
    public void setProblem(SaveProblem Problema) {
        List<SaveProblem> Problem = new ArrayList<SaveProblem>(0);

        List<SaveProblem> saved = getsetProblem();
        if (saved != null) {
            LinkedHashSet<SaveProblem> setproblem = new LinkedHashSet<SaveProblem>(saved);
            saved.clear();
            Problem.addAll(setproblem);
        }
        Problem.add(Problema);
        removeKey("SaveProblem");
        String s = JsonData.jsonToString(Problem);
        pService.put("SaveProblem", s);
    }

    /**
     * A null list is stored as an empty string rather than removing the key.
     */
    public void setBookList(List<Book> sBook) {
        removeKey("BooksList");
        String s = "";
        if (sBook != null)
            s = JsonData.jsonToString(sBook);
        pService.put("BooksList", s);
    }

    /**
     * 书签设置点
     */
    public void setBookmarks(Integer courseId, Integer chapter) {
        // Reads the stored Bookmarks, a single object whose map goes from course id to chapter, or
        // starts a new one when nothing or a null map is stored.
        Bookmarks bookmarks = null;
        LinkedHashMap<Integer, Integer> booMap = null;
        Object asObject = pService.getAsObject("Bookmarks");
        if (asObject != null) {
            bookmarks = (Bookmarks) asObject;
            booMap = bookmarks.getBooMap();
        }
        if (booMap == null) {
            booMap = new LinkedHashMap<Integer, Integer>();
            bookmarks = new Bookmarks();
        } else {
            // Removing first makes the following put append the key, so map order follows the
            // latest update; a plain put on an existing key would keep its original position.
            if (booMap.get(courseId) != null)
                booMap.remove(courseId);
        }
        booMap.put(courseId, chapter);
        bookmarks.setBooMap(booMap);
        removeKey("Bookmarks");
        pService.put("Bookmarks", bookmarks);
    }

    /**
     * 取得书签
     */
    public int getBookmarks(Integer courseId) {
        // Returns 0 both when nothing is stored and when the course has no bookmark.
        Object asObject = pService.getAsObject("Bookmarks");
        if (asObject == null) {
            return 0;
        } else {
            Bookmarks bookmarks = (Bookmarks) asObject;
            LinkedHashMap<Integer, Integer> booMap = bookmarks.getBooMap();
            if (booMap.get(courseId) != null) {
                return booMap.get(courseId);
            } else {
                return 0;
            }
        }
    }

    public void setFeedList(String feedList) {
        pService.put("FeedList", feedList);
    }

    /**
     * Never returns null: a missing FeedList gives an empty builder. Each call builds a new
     * builder, so edits to it are not stored until setFeedList is called.
     */
    public StringBuilder getFeedList() {
        if (null == pService.getAsString("FeedList"))
            return new StringBuilder();
        return new StringBuilder(pService.getAsString("FeedList"));
    }

    public User getUserInfo() {
        return (User) pService.getAsObject(KEY_USER_INF0);
    }

    /**
     * Login state depends only on whether a User object can be read under KEY_USER_INF0.
     */
    public boolean isLogin() {
        if (getUserInfo() != null)
            return true;
        else
            return false;
    }

    /**
     * Looks for courseid.mp4 in four directories in a fixed order: chapter files, hidden files,
     * chapter cache, hidden cache, and returns the first that exists. If none exists it returns
     * the path in the hidden cache directory, so callers must still check exists().
     */
    public static File getVideoFile(String courseid) {
        File file = null;
        file = new File(AppConstants.CHAPTER_VIDEO_FILES_DIR, courseid + ".mp4");
        if (!file.exists()) {
            file = new File(AppConstants.HIDDEN_VIDEO_FILES_DIR, courseid + ".mp4");
        }
        if (!file.exists()) {
            file = new File(AppConstants.CHAPTER_VIDEO_CACHE_DIR, courseid + ".mp4");
        }
        if (!file.exists()) {
            file = new File(AppConstants.HIDDEN_VIDEO_CACHE_DIR, courseid + ".mp4");
        }
        return file;
    }

    /**
     * Never returns null: with no stored city it returns a fixed fallback bean, which is not
     * saved.
     */
    public CityLocalBean getDefaultCity() {
        CityLocalBean object = (CityLocalBean) pService.getAsObject("defaultCity");
        if (object == null) {
            object = new CityLocalBean("广东", "G", 20, 2);
        }

        return object;

    }

    /**
     * Null is ignored, so the stored default city cannot be cleared through this method.
     */
    public void setDefaultCity(CityLocalBean cityLocalBean) {
        if (cityLocalBean != null)
            pService.put("defaultCity", cityLocalBean);
    }

    /**
     * Id 0 is ignored. Ids in quesId are comma separated; each one not already among the stored
     * ids is appended with a trailing comma. For example, stored "12,13," plus "13,14" gives
     * "12,13,14,".
     */
    public void saveDidChaptId(int id, String quesId) {
        if (id != 0) {
            LinkedHashMap<Integer, String> objects = null;
            Object asObject = pService.getAsObject("SaveDidid");
            objects = new LinkedHashMap<Integer, String>();
            if (asObject != null) {
                objects = (LinkedHashMap<Integer, String>) asObject;
            }
            if (objects.size() != 0) {
                // If the chapter has no entry, or quesId is null, the entry is replaced by quesId
                // exactly as given, with no trailing comma added; a null quesId therefore stores
                // null.
                if (objects.get(id) != null && quesId != null) {
                    String s1 = "";
                    String old = objects.get(id);
                    // The trailing comma makes every stored id end in ','. With the leading comma
                    // added below, the search for ",13," matches only the whole id 13 and not 113
                    // or 130.
                    if (!old.isEmpty() && !old.endsWith(",")) old += ",";
                    String split[] = quesId.split(",");
                    if (split.length > 0) {
                        for (int i1 = 0; i1 < split.length; i1++)
                            if (!("," + old).contains("," + split[i1] + ",")) {
                                s1 += split[i1] + ",";
                            }
                    }
                    objects.put(id, old + s1);
                } else {
                    objects.put(id, quesId);
                }
            } else {
                objects.put(id, quesId);
            }
            // The whole map is written back under SaveDidid on every call with a non-zero id.
            pService.put("SaveDidid", objects);
        }
    }

    /**
     * Returns the comma-separated ids saved for chapter id, or null when none are stored.
     */
    public String getDidChaptId(int id) {
        LinkedHashMap<Integer, String> objects = null;
        Object asObject = pService.getAsObject("SaveDidid");
        if (asObject != null) {
            objects = (LinkedHashMap<Integer, String>) asObject;
            if (objects.get(id) != null) {
                return objects.get(id);
            }
        }
        return null;
    }


    /**
     * 章节视频下载信息本地存储
     *
     * @param chapterId 章节id
     * @param vide      VideoDown
     */
    public void setVideodown(int chapterId, VideoDown vide) {
        // Follows the same pattern as setBookmarks: one VideoDown wrapper holds a map from chapter
        // id to VideoDown. An existing chapter is removed before put, so it moves to the end of
        // the map's order.
        VideoDown vi = null;
        LinkedHashMap<Integer, VideoDown> vmap = null;
        Object asObject = pService.getAsObject("VideoDown");
        if (asObject != null) {
            vi = (VideoDown) asObject;
            vmap = vi.getVmap();
        }
        if (vmap == null) {
            vmap = new LinkedHashMap<Integer, VideoDown>();
            vi = new VideoDown();
        } else {
            if (vmap.get(chapterId) != null)
                vmap.remove(chapterId);
        }
        vmap.put(chapterId, vide);
        vi.setVmap(vmap);
        pService.put("VideoDown", vi);
    }

    /**
     * 章节视频下载信息本地读取
     *
     * @param chapterId 章节id
     */
    public VideoDown getVideodown(int chapterId) {
        // Returns null when nothing is stored or when the chapter has no entry.
        LinkedHashMap<Integer, VideoDown> vmap = null;
        Object asObject = pService.getAsObject("VideoDown");
        if (asObject != null) {
            VideoDown v = (VideoDown) asObject;
            vmap = v.getVmap();
            if (vmap.get(chapterId) != null)
                return vmap.get(chapterId);
            else
                return null;
        } else {
            return null;
        }
    }

    public void setIsOnly(String isonly) {
        pService.put("IsOnly", isonly);
    }

    public String getIsOnly() {
        return pService.getAsString("IsOnly");
    }

    public void setsession(String islogin) {
        pService.put("Session", islogin);
    }

    public String getsession() {
        return pService.getAsString("Session");
    }

    /**
     * 收藏
     */
    public List<QuestionLib> getCollection() {
        List<QuestionLib> QuestionLib = new ArrayList<QuestionLib>(0);
        try {
            // If reading or parsing throws, the empty list created above is returned. Duplicates
            // are dropped in first-seen order only when the parsed list is not null.
            String s = pService.getAsString("QuestionLib");
            QuestionLib = new JsonData().jsonToList(s, new TypeToken<List<QuestionLib>>() {
            }.getType());
            if (QuestionLib != null) {
                LinkedHashSet<QuestionLib> mLibSet = new LinkedHashSet<QuestionLib>(QuestionLib);
                QuestionLib.clear();
                QuestionLib.addAll(mLibSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return QuestionLib;
    }

    /**
     * A missing or empty value reads as the string "default", so a stored empty string looks the
     * same as no value.
     */
    public String getValueForApplication(String key) {
        String s = pService.getAsString(key);
        if (TextUtils.isEmpty(s))
            s = "default";
        return s;
    }

    public void setValueForApplication(String key, String values) {
        pService.put(key, values);
    }

    /**
     * 判断该科目是否购买过*
     */
    public boolean isCourseBuy(String code) {
        // True when any '|'-separated segment of the stored user's order config contains code as a
        // substring. For example, config "3,a,1|5,b,2" with code "5" matches the second segment.
        // It is false for an empty code, no user, no order details or an empty config.
        if (TextUtils.isEmpty(code))
            return false;
        User user = getUserInfo();
        if (user == null) {
            return false;
        }
        OrderDetails orderDetails = user.getOrderDetails();
        if (orderDetails == null) {
            return false;
        }
        if (TextUtils.isEmpty(orderDetails.getConfig())) {
            return false;
        }

        String[] split = orderDetails.getConfig().split("\\|");
        // A config made only of '|' characters splits into an empty array.
        if (split.length == 0) {
            return false;
        }
        for (String s : split) {
            if (s.contains(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断该科目是否购买了资料
     */
    public String getBuyMateriaProper(OrderDetails orderDetails, String subject) {
        // Each segment is read as first,middle,last. The first field is compared with each
        // comma-separated entry of subject, and for the first match the text between the first and
        // last comma is returned. For example, segment "5,abc,2" with subject "3,5" gives "abc".
        // Any Throwable, such as from a null config or subject or a segment with no comma, yields
        // null.
        try {

            if (orderDetails == null || orderDetails.getConfig().equals("")) {
                return null;
            }
            String[] st = orderDetails.getConfig().split("\\|");
            String[] ss = subject.split(",");
            String res = null;
            for (String s : st) {
                res = s.substring(0, s.indexOf(","));
                for (String wh : ss) {
                    if (wh.equals(res)) {
                        return s.substring(s.indexOf(",") + 1, s.lastIndexOf(","));
                    }
                }
            }
        } catch (Throwable t) {

        }
        return null;
    }

    /**
     * 判断该科目是否购买了资料*
     */
    public Map<String, Integer> getMateriaBuy(int subject) {
        // For the first segment whose first field equals subject, returns a one-entry map from the
        // middle field to the last field parsed as an int. For example, "5,abc,2" with subject 5
        // gives {abc=2}. Returns null when there is no user, no order details, no config or no
        // match. A first field that is not a number throws NumberFormatException.
        if (getUserInfo() == null)
            return null;
        OrderDetails orderDetails = getUserInfo().getOrderDetails();
        if (orderDetails == null) {
            return null;
        }
        if (StringUtils.isEmpty(orderDetails.getConfig())) {
            return null;
        }
        String[] split = orderDetails.getConfig().split("\\|");
        Map<String, Integer> resMap = new HashMap<>();
        String res = null;
        for (String s : split) {
            res = s.substring(0, s.indexOf(","));
            if (res != null && Integer.valueOf(res).equals(subject)) {
                resMap.put(s.substring(s.indexOf(",") + 1, s.lastIndexOf(",")),
                        Integer.parseInt(s.substring(s.lastIndexOf(",") + 1)));
                return resMap;
            }
        }
        return null;
    }


    // <分享>
    public void setConfigShare(int educationId, int istrue) {
        // Adds or updates educationId in the stored APPSHARE map. An empty stored map is replaced
        // by a new map holding only this entry, and the object is then written back.
        APPSHARE obj = (APPSHARE) pService.getAsObject("ConfigShare");
        Map<Integer, Integer> SharShap = new HashMap<Integer, Integer>();
        if (obj != null) {
            if (obj.getShmap().size() != 0) {
                obj.getShmap().put(educationId, istrue);
            } else {
                SharShap.put(educationId, istrue);
                obj.setShmap(SharShap);
            }
        } else {
            obj = new APPSHARE();
            SharShap.put(educationId, istrue);
            obj.setShmap(SharShap);
        }
        pService.put("ConfigShare", obj);
    }

    /**
     * Returns 0 when nothing is stored for educationId.
     */
    public int getConfigShare(int educationId) {
        APPSHARE obj = (APPSHARE) pService.getAsObject("ConfigShare");
        if (obj != null && obj.getShmap() != null && obj.getShmap().get(educationId) != null) {
            return obj.getShmap().get(educationId);
        }
        return 0;
    }


    /**
     * The key is the category number as text, so category 3 is stored under "3"; a null category
     * stores nothing.
     */
    public void setHomeCourseItem(Integer category, Item item) {
        if (category != null)
            pService.put(String.valueOf(category), item);
    }


    /**
     * 保存定位城市
     */
    public void setLocationCity(CityLocalBean cityLocalBean) {
        pService.put("locationCity", cityLocalBean);
    }

    public CityLocalBean getLocationCity() {
        return (CityLocalBean) pService.getAsObject("locationCity");
    }


    /**
     * Reads two ints from the default MMKV store. The result is true only when HotCourse is 1 and
     * isType is 2, so with neither key written (defaults 0 and 1) it is false.
     */
    public boolean isHotCourseAndZkMajor() {
        return MMKV.defaultMMKV().decodeInt("HotCourse", 0) == 1
                && MMKV.defaultMMKV().decodeInt("isType", 1) == 2;
    }


    /**
     * Uses the key "getDeftMajor", which is separate from the DefaultCourse record used by
     * setDeftCourse.
     */
    public void setDeftMajor(Course Deftlog) {
        pService.put("getDeftMajor", Deftlog);
    }

    public Course getDeftMajor() {
        return (Course) pService.getAsObject("getDeftMajor");
    }

    /**
     * 专业选择
     * The profession and sub-courses last saved from the profession choice; null before the first
     * save.
     */
    public void setProfessionChoose(ProfessionSaveLocalBean professionChoose) {
        pService.put("ProfessionChoose", professionChoose);
    }

    public ProfessionSaveLocalBean getProfessionChoose() {
        return (ProfessionSaveLocalBean) pService.getAsObject("ProfessionChoose");
    }

    /**
     * 专业列表
     * Stored as a list object, read back as the same list.
     */
    public void setCourseList(List<Course> courseList) {
        // Copies the list into an ArrayList, a concrete Serializable list; a null courseList
        // throws NullPointerException.
        pService.put("CourseList", new ArrayList<Course>(courseList));
    }

    /**
     * Never returns null; before any list is stored it is empty.
     */
    public List<Course> getCourseList() {
        Object asObject = pService.getAsObject("CourseList");
        if (asObject == null) {
            return new ArrayList<Course>();
        }
        return (List<Course>) asObject;
    }

    /**
     * The sub-courses of the self-study exam (course 491) as CourseNew items. Never returns null;
     * nothing in the app stores this list yet, so it reads empty.
     */
    public List<CourseNew> getCourseNewList() {
        Object asObject = pService.getAsObject("CourseNewList");
        if (asObject == null) {
            return new ArrayList<CourseNew>();
        }
        return (List<CourseNew>) asObject;
    }
}
