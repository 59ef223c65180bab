/*
 * Groups items by name under an era, with public sums and a Euclidean field that nothing here
 * computes.
 */
package Classes;

import java.util.HashMap;

public class era {

    public String eraName;
    public Double sumOfAllSquareItems = 0.0;

    public Double sumOfAllItems = 0.0;
    public double Euclidean;

    public HashMap<String, item> items;


    public era(String eraName) {
        this.items = new HashMap<>();
        this.eraName = eraName;
    }
}
