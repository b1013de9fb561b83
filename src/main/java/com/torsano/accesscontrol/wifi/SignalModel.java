/*
 * Decides an open result by comparing the average of a sample array with the threshold given at
 * construction. isOpen builds its parameters, overwrites the samples in place and then averages
 * them.
 */
package com.torsano.accesscontrol.wifi;

import java.util.HashMap;

public class SignalModel {

    public int type;

    public int threshold;

    public SignalModel(int type, int threshold) {
        this.type = type;
        this.threshold = threshold;
    }


    /**
     * openDoorThreshold is the constructor threshold for every type. Type 2 sets derivedThreshold
     * to -3.7; every other type sets it to 0.0.
     */
    private HashMap<String, Double> buildParams(String fileName, int status) {
        HashMap<String, Double> params = new HashMap<>();
        int derivedThreshold = 0;
        if (type == 2) {
            derivedThreshold = -37;
            params.put("openDoorThreshold", (double) threshold);
        } else {
            params.put("openDoorThreshold", (double) threshold);
        }

        params.put("derivedThreshold", derivedThreshold / 10.0);
        params.put("pace", 0.001);
        return params;
    }

    /**
     * Sets every element except the last two to the threshold and the second-to-last to 0.01 below
     * it; the last element is left as passed. For threshold 5 and four samples, the array becomes
     * [5, 5, 4.99, x].
     */
    private void applyThreshold(double[] dis, HashMap<String, Double> params) {
        double threshold = params.get("openDoorThreshold");
        for (int i = 0; i < dis.length - 2; i++) {
            dis[i] = threshold;
        }
        if (dis.length - 2 >= 0) {
            dis[dis.length - 2] = threshold - 0.01;
        }
    }

    // 均值是否不小于阈值
    private boolean isAverageAbove(double[] dis, double threshold) {
        double sum = 0;
        for (double aDis : dis) {
            sum += aDis;
        }

        // An empty array gives 0/0, which is NaN, so the comparison is false.
        return (sum / dis.length) >= threshold;
    }

    /**
     * The caller's array is modified. After applyThreshold, only its last element decides the
     * result. With threshold 5 and four samples the result is true when that element is at least
     * 5.01, and with one sample it is compared with the threshold directly.
     */
    public boolean isOpen(long[] lastTime, double[] dis) {
        HashMap<String, Double> params = buildParams("modelP.properties", 1);
        applyThreshold(dis, params);
        return isAverageAbove(dis,params.get("openDoorThreshold"));
    }
}
