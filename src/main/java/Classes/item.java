/*
 * Holds one named value and its square; frequency and percentage stay null until assigned, since
 * the constructor leaves them unset.
 */
package Classes;

public class item {

    public String itemName;
    public Double itemValue;
    public Double SquareValue;

    public Double frequency;
    public Double percentage;
    public item(String itemName, Double itemValue, Double SquareValue) {
        this.itemName = itemName;
        this.itemValue = itemValue;
        this.SquareValue = SquareValue;
    }
}
