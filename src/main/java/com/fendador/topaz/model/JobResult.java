package com.fendador.topaz.model;

import java.util.Date;
import java.util.List;

/**
 * The readings of a job: one row per angle (named like "r45as15") in labCh ([L, a, b, C, h]) and
 * spectralValues (31 reflectances, 400-700 nm). result is the mean of the samples.
 */
public class JobResult {
    private List<String> angles;
    private Job job;
    private Reading result;
    private List<Reading> samples;
    private Date timestamp;

    public List<String> getAngles() {
        return angles;
    }

    public Reading getResult() {
        return result;
    }

    public static class Reading {
        private float[][] labCh;
        private double[][] spectralValues;
        private double temperature;
        private Date timestamp;

        public float[][] getLabCh() {
            return labCh;
        }

        public double[][] getSpectralValues() {
            return spectralValues;
        }
    }
}
