/*
 * Models a learning-record reply: the outer object holds S, msg and a V of type VBean, and VBean
 * carries answer totals plus two per-date lists. Every accessor stores or returns values as given,
 * without checks or copies, except getWholeTimeStr, which builds its text from wholeTime on each
 * call. The nested TimeListBean and CorrectRateListBean rows hold no link back to VBean, so
 * callers walk from V down into the lists.
 */
package com.zenretix.lorvivo.entity.personal;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

public class LearnRecordRsBean {

    private String S;
    private VBean V;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setS(String S) {
        this.S = S;
    }

    public void setV(VBean V) {
        this.V = V;
    }


    /**
     * Holds the record totals; the counts are kept separately and nothing here checks that
     * answerCorrectNum plus answerWrongNum equals totalAnswerNum or that correctRate agrees with
     * them.
     */
    public static class VBean{

        private int answerCorrectNum;
        private int id;
        private int correctRate;
        private int userId;
        private int continousDay;
        private int wholeTime;
        private String wholeTimeStr;
        private String recordTime;
        private int totalAnswerNum;
        private int answerWrongNum;
        private List<TimeListBean> timeList;
        private List<CorrectRateListBean> correctRateList;

        public int getAnswerCorrectNum() {
            return answerCorrectNum;
        }

        public int getId() {
            return id;
        }

        public int getCorrectRate() {
            return correctRate;
        }

        public int getUserId() {
            return userId;
        }

        public int getContinousDay() {
            return continousDay;
        }

        public int getWholeTime() {
            return wholeTime;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public int getTotalAnswerNum() {
            return totalAnswerNum;
        }

        public int getAnswerWrongNum() {
            return answerWrongNum;
        }

        /**
         * Returns the stored list itself, so a caller that edits it edits this bean; it is null
         * until setTimeList is called, and the same holds for getCorrectRateList.
         */
        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        public List<CorrectRateListBean> getCorrectRateList() {
            return correctRateList;
        }

        public void setAnswerCorrectNum(int answerCorrectNum) {
            this.answerCorrectNum = answerCorrectNum;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setContinousDay(int continousDay) {
            this.continousDay = continousDay;
        }

        public void setWholeTime(int wholeTime) {
            this.wholeTime = wholeTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public void setTotalAnswerNum(int totalAnswerNum) {
            this.totalAnswerNum = totalAnswerNum;
        }

        public void setAnswerWrongNum(int answerWrongNum) {
            this.answerWrongNum = answerWrongNum;
        }

        public void setTimeList(List<TimeListBean> timeList) {
            this.timeList = timeList;
        }

        public void setCorrectRateList(List<CorrectRateListBean> correctRateList) {
            this.correctRateList = correctRateList;
        }

        // Whole time in hours, at most two decimals, rounded down
        public String getWholeTimeStr() {
            // Zero skips the formatter and returns the literal "0". Otherwise wholeTime becomes a
            // double before dividing so the fraction survives: 5400 gives 1.5 and "1.5", 7199
            // gives 1.9997 truncated to "1.99", and 100 gives 0.0277 shown as "0.02". DOWN
            // truncates toward zero, so a negative total loses digits rather than growing.
            if (wholeTime != 0) {
                double time = wholeTime;
                time /= 3600;
                // getInstance uses the default locale, so separators follow it: 36000000 seconds
                // gives 10000 hours, printed "10,000" under a US locale and with another grouping
                // mark elsewhere.
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(2);
                nf.setRoundingMode(RoundingMode.DOWN);
                return nf.format(time);
            } else {
                return "0";
            }
        }

        /**
         * One row of the time list: a date string and an int watch count, both stored as set with
         * no parsing of the date.
         */
        public static class TimeListBean {

            private String date;
            private int watchTimes;

            public String getDate() {
                return date;
            }

            public int getWatchTimes() {
                return watchTimes;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setWatchTimes(int watchTimes) {
                this.watchTimes = watchTimes;
            }
        }

        /**
         * One row of the correct-rate list; like VBean it stores correctRate as given rather than
         * computing it from answerCorrectNum and selectedQuestionNum.
         */
        public static class CorrectRateListBean {

            private String date;
            private int answerCorrectNum;
            private int usedTime;
            private int selectedQuestionNum;
            private int correctRate;
            /**
             * A mutable flag exposed through isSelect and setSelect, so bean tools see it as the
             * boolean property select; it starts false.
             */
            private boolean select;

            public String getDate() {
                return date;
            }

            public int getAnswerCorrectNum() {
                return answerCorrectNum;
            }

            public int getUsedTime() {
                return usedTime;
            }

            public int getSelectedQuestionNum() {
                return selectedQuestionNum;
            }

            public int getCorrectRate() {
                return correctRate;
            }

            public boolean isSelect() {
                return select;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setAnswerCorrectNum(int answerCorrectNum) {
                this.answerCorrectNum = answerCorrectNum;
            }

            public void setUsedTime(int usedTime) {
                this.usedTime = usedTime;
            }

            public void setSelectedQuestionNum(int selectedQuestionNum) {
                this.selectedQuestionNum = selectedQuestionNum;
            }

            public void setCorrectRate(int correctRate) {
                this.correctRate = correctRate;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
