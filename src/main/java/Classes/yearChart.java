/*
 * Pairs a year name with a numeric value, which starts at 0.0 until assigned.
 */
package Classes;

public class yearChart {



    public String yearName;
    public double yearValue;
    public yearChart(String yearName) {
        this.yearName = yearName;

    }

}
