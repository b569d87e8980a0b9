/*
 * Holds a string S and a list of VBean entries, each carrying an account string, an integer dlId
 * and a name string dlName.
 */
package com.zenretix.lorvivo.entity.home;

import java.util.List;

public class AgencyInfoRsBean {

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

    /**
     * Not Serializable, and dlId is a primitive int, so an entry without a value reads 0 and
     * cannot be told apart from a real id of 0.
     */
    public static class VBean {

        private String account;
        private int dlId;
        private String dlName;

        public String getAccount() {
            return account;
        }

        public int getDlId() {
            return dlId;
        }

        public String getDlName() {
            return dlName;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setDlId(int dlId) {
            this.dlId = dlId;
        }

        public void setDlName(String dlName) {
            this.dlName = dlName;
        }
    }
}
