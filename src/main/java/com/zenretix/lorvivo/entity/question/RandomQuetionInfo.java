/*
 * Carries a string field S and a list of VBean entries. Each entry is a flat question record with
 * option texts a to g, answers, counters and ids. Unlike QuestionLib, nothing here trims input or
 * strips markup. The only adjustment is that the string getters of VBean turn null into an empty
 * string.
 */
package com.zenretix.lorvivo.entity.question;

import java.util.List;

public class RandomQuetionInfo {

    private String S;
    /**
     * The list is stored and returned as the same reference, never copied, and is null until
     * setVBean is called.
     */
    private List<VBean> V;

    public String getS() {
        return S;
    }

    /**
     * The field V is exposed under the property name VBean rather than V.
     */
    public List<VBean> getVBean() {
        return V;
    }

    public void setS(String S) {
        this.S = S;
    }

    public void setVBean(List<VBean> V) {
        this.V = V;
    }




    /**
     * An inner class, not static, so each instance is tied to an enclosing RandomQuetionInfo and
     * must be created through one, as in outer.new VBean(). Its getters only read fields and never
     * write back.
     */
    public class VBean {

        private String a;
        private int answeredCount;
        private String b;
        private String c;
        private int chapterId;
        private int collectionCount;
        private int correctRate;
        private String d;
        private int difficulty;
        private String e;
        private String f;
        private String g;
        /**
         * A long here, whereas QuestionLib keeps its id as an Integer.
         */
        private long id;
        private int isPublic;
        private String isSituation;
        private String obAnswer;
        private String questionTitle;
        private int questionTypeId;
        /**
         * An int here, whereas QuestionLib keeps its score as a double.
         */
        private int score;
        private int state;
        private String subAnswer;

        public String getA() {
            // A null reads as an empty string, but the field keeps null. Every string getter in
            // this class works the same way.
            return a == null ? "" : a;
        }

        public int getAnsweredCount() {
            return answeredCount;
        }

        public String getB() {
            return b == null ? "" : b;
        }

        public String getC() {
            return c == null ? "" : c;
        }

        public int getChapterId() {
            return chapterId;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public int getCorrectRate() {
            return correctRate;
        }

        public String getD() {
            return d == null ? "" : d;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public String getE() {
            return e == null ? "" : e;
        }

        public String getF() {
            return f == null ? "" : f;
        }

        public String getG() {
            return g == null ? "" : g;
        }

        public long getId() {
            return id;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public String getIsSituation() {
            return isSituation == null ? "" : isSituation;
        }

        public String getObAnswer() {
            return obAnswer == null ? "" : obAnswer;
        }

        public String getQuestionTitle() {
            return questionTitle == null ? "" : questionTitle;
        }

        public int getQuestionTypeId() {
            return questionTypeId;
        }

        public int getScore() {
            return score;
        }

        public int getState() {
            return state;
        }

        public String getSubAnswer() {
            return subAnswer == null ? "" : subAnswer;
        }

        /**
         * The setters store values unchanged, including null, which the getters then mask.
         */
        public void setA(String a) {
            this.a = a;
        }

        public void setAnsweredCount(int answeredCount) {
            this.answeredCount = answeredCount;
        }

        public void setB(String b) {
            this.b = b;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setChapterId(int chapterId) {
            this.chapterId = chapterId;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        public void setD(String d) {
            this.d = d;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public void setE(String e) {
            this.e = e;
        }

        public void setF(String f) {
            this.f = f;
        }

        public void setG(String g) {
            this.g = g;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public void setIsSituation(String isSituation) {
            this.isSituation = isSituation;
        }

        public void setObAnswer(String obAnswer) {
            this.obAnswer = obAnswer;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public void setQuestionTypeId(int questionTypeId) {
            this.questionTypeId = questionTypeId;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSubAnswer(String subAnswer) {
            this.subAnswer = subAnswer;
        }
    }
}
