/*
 * Wraps one serializable double score.
 */
package com.zenretix.lorvivo.entity.personal;

import java.io.Serializable;

public class UserColligationScore implements Serializable {

    private static final long serialVersionUID = -7078678270887322948L;

    private double finalColligationScore;

    public double getFinalColligationScore() {
        // Since -0.0 == 0.0 is true, this rewrites a stored negative zero as positive zero; every
        // other value is returned as set.
        if (finalColligationScore == 0.0) {
            finalColligationScore = 0.0;
        }
        return finalColligationScore;
    }

    public void setFinalColligationScore(double finalColligationScore) {
        this.finalColligationScore = finalColligationScore;
    }

}
