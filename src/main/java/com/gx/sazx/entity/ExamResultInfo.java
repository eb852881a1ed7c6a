/*
 * Serializable pair of an exam score, a double that keeps fractions, and an int total; both read 0
 * until set.
 */
package com.gx.sazx.entity;

import java.io.Serializable;

public class ExamResultInfo implements Serializable {
    private double FExameScore;
    private int FTotalScore;

    public double getFExameScore() {
        return FExameScore;
    }

    public void setFExameScore(double FExameScore) {
        this.FExameScore = FExameScore;
    }

    public int getFTotalScore() {
        return FTotalScore;
    }

    public void setFTotalScore(int FTotalScore) {
        this.FTotalScore = FTotalScore;
    }
}
