/*
 * Holds a parsed sub-course response: a String S and a list of VBean. Each VBean has an id, a
 * name, an itemsIds string, a courseId, an int orderIndex and a list of SubCoursesBean. Each of
 * those carries its own id, a subCourseId, a subCourseName and a chapterCount. The classes only
 * store and return values, and lists stay null until set.
 */
package com.zenretix.lorvivo.entity.course;

import java.util.List;

public class GetSubCourseFromNetBean {

    private String S;
    private List<VBean> V;

    public String getS() {
        return S;
    }

    public List<VBean> getV() {
        return V;
    }

    public void setS(String S) {
        this.S = S;
    }

    public void setV(List<VBean> V) {
        this.V = V;
    }

    public static class VBean {

        private int id;
        private String name;
        /**
         * itemsIds is one String and is not split here. How multiple ids are encoded in it is up
         * to the code that reads it.
         */
        private String itemsIds;
        private int courseId;
        /**
         * orderIndex is an int here, so ordering by it is numeric. In CourseMaterialBean the field
         * of the same name is a String.
         */
        private int orderIndex;
        private List<SubCoursesBean> subCourses;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getItemsIds() {
            return itemsIds;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        public List<SubCoursesBean> getSubCourses() {
            return subCourses;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setItemsIds(String itemsIds) {
            this.itemsIds = itemsIds;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public void setSubCourses(List<SubCoursesBean> subCourses) {
            this.subCourses = subCourses;
        }

        /**
         * SubCoursesBean keeps both id and subCourseId as separate ints. They are never derived
         * from each other, so code that maps it to CourseNew or Course has to choose which one to
         * copy.
         */
        public static class SubCoursesBean {

            private int id;
            private int subCourseId;
            private String subCourseName;
            private int chapterCount;

            public int getId() {
                return id;
            }

            public int getSubCourseId() {
                return subCourseId;
            }

            public String getSubCourseName() {
                return subCourseName;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSubCourseId(int subCourseId) {
                this.subCourseId = subCourseId;
            }

            public void setSubCourseName(String subCourseName) {
                this.subCourseName = subCourseName;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }
        }
    }
}
